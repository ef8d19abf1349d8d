/*
 * Sets the chassis identify light to blinking or off through DoAction's static calls, using the
 * stored login for the request's host. A uidState of on makes the light blink, and off turns it
 * off. The returned TreeMap has one entry, result: Y when the action returns, N when it throws.
 * That error is logged, not rethrown.
 */
package com.mycompany.smcredfish.services.retrieval.chassis;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.actions.DoAction;
import com.velvera.smcredfish4j.data.actions.chassis.UIDControl;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChassisUIDControl extends SMCRedfishDeal {
  private static final String keyResult = "result";
  private static final Log logger = LogFactory.getLog(ChassisUIDControl.class);
  protected static final String RESET_DONE = "Y";
  protected static final String RESET_ERROR = "N";
  private String uidState;

  public ChassisUIDControl(RetrievalParams params, String uidState) {
	super(params);
	this.uidState = uidState;
  }
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {

	// The cached shared session is logged out and dropped from the map. The action below
	// authenticates through DoAction instead.
	client.logoutSession();
	clients.remove(getIp());
	    
	LoginInfo loginInfo = LoginProperties.read(params.getHost());
	// DoAction settings are static, so they are set right before each action, under DoAction's lock.
	synchronized (DoAction.class) {
	  DoAction.setHost("https://" + params.getBmcIp());
	  DoAction.setUsername(loginInfo.getUsername());
	  DoAction.setPassword(loginInfo.getPassword());
	    
	  Map<String, Object> propsMap = new TreeMap<String, Object>();
	  try {
		// A null uidState throws here and is caught, which gives N. Failures before this try
		// block, such as reading the login, still propagate.
		if(uidState.equals("on")){
		  UIDControl.Blinking();
		}
		else if(uidState.equals("off")){
		  UIDControl.Off();
		}
		propsMap.put(keyResult, RESET_DONE);
	  } catch (Exception ex) {
		logger.error(ex);
		propsMap.put(keyResult, RESET_ERROR);
	  }
	  return propsMap;
	}
  }
}
