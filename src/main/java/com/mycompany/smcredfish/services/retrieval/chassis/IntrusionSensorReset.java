/*
 * Clears the chassis intrusion sensor through DoAction's static reset call, taking credentials
 * from the stored login for the request's host. The returned map has one entry, result: Y when the
 * reset returns, N when it throws. That error is logged, not rethrown, but failures before the
 * reset, such as reading the login, still propagate.
 */
package com.mycompany.smcredfish.services.retrieval.chassis;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.actions.DoAction;
import com.velvera.smcredfish4j.data.actions.chassis.ChassisIntrusion;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IntrusionSensorReset extends SMCRedfishDeal {
	private static final String keyResult = "result";
	private static final Log logger = LogFactory.getLog(IntrusionSensorReset.class);
	protected static final String RESET_DONE = "Y";
	protected static final String RESET_ERROR = "N";

	public IntrusionSensorReset(RetrievalParams params) {
		super(params);
	}
  
	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception
	{

		// As in ChassisUIDControl, the cached session is logged out and dropped from the map. The
		// reset goes through DoAction's static host and credentials, under DoAction's lock.
		client.logoutSession();
		clients.remove(getIp());
		    
		LoginInfo loginInfo = LoginProperties.read(params.getHost());
		synchronized (DoAction.class) {
			// The host is the BMC IP prefixed with https, as in the UID control.
			DoAction.setHost("https://" + params.getBmcIp());
			DoAction.setUsername(loginInfo.getUsername());
			DoAction.setPassword(loginInfo.getPassword());

			Map<String, Object> propsMap = new TreeMap<String, Object>();
			try {
				ChassisIntrusion.reset();
				propsMap.put(keyResult, RESET_DONE);
			} catch (Exception ex) {
				logger.error(ex);
				propsMap.put(keyResult, RESET_ERROR);
			}
			return propsMap;
		}
	}
}
