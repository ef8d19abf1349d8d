/*
 * Runs a firmware update on a BMC through the library's FirmwareUpdate.runSUM, in the same way as
 * the BIOS update. getData logs out and uncaches the session client, loads the stored login for
 * the host and sets it on DoAction's static fields. It then passes the BMC address, the login and
 * the conf, sdr and url values to runSUM and turns the reply into one "result" entry.
 */
package com.mycompany.smcredfish.services.retrieval.maintenace;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.actions.DoAction;
import com.velvera.smcredfish4j.data.actions.maintenance.FirmwareUpdate;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MaintenaceFirmwareUpdate extends SMCRedfishDeal {

	private static final String keyResult = "result";
	
	private static final Log logger = LogFactory.getLog(MaintenaceFirmwareUpdate.class);
	
    protected static final String RESET_DONE = "Y";
    
	private String conf;
	
	private String sdr;
	
	private String url;
	
	public MaintenaceFirmwareUpdate(RetrievalParams params, String conf,
			String sdr, String url) {
		super(params);
		this.conf = conf;
		this.sdr = sdr;
		this.url = url;
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {

		client.logoutSession();
		clients.remove(getIp());
		// Credentials come from the stored login for the host, not from the session that was just
		// logged out.
		LoginInfo loginInfo = LoginProperties.read(this.params.getHost());
		// DoAction's login is static and shared, so it is set under DoAction's lock.
		synchronized (DoAction.class) {
			DoAction.setHost("https://" + this.params.getBmcIp());
			DoAction.setUsername(loginInfo.getUsername());
			DoAction.setPassword(loginInfo.getPassword());
		}
		
		Map<String, Object> propsMap = new TreeMap<String, Object>();
            
        try {
        	
			String result = FirmwareUpdate.runSUM(this.params.getBmcIp(), loginInfo.getUsername(), loginInfo.getPassword(), this.conf, this.sdr, this.url);

			logger.info("MaintenaceFirmwareUpdate result: " + result);
			
            // "0" as the first ';' field maps to "Y". For any other code the text after the first
            // ';' is stored, e.g. "2;timeout" gives "timeout". A reply without ';' throws on index
            // 1 and the catch stores the exception message.
            if ("0".equals(result.split(";")[0])) {
                
            	propsMap.put(keyResult, RESET_DONE);
            } else {
            	
                propsMap.put(keyResult, result.split(";")[1]);
            }
        } catch (Exception ex) {
        	
        	propsMap.put(keyResult, ex.getMessage());
        }
        
		return propsMap;
	}

}
