/*
 * Reads the stored login for the configured host through LoginProperties and returns its username
 * and password under keyLoginUserName and keyLoginPassword. retrieve is overridden, so no BMC
 * session is used and getData just returns null.
 */
package com.mycompany.smcredfish.services.retrieval.login;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.HashMap;
import java.util.Map;

public class LoginRetrieval extends SMCRedfishDeal {

    public LoginRetrieval(RetrievalParams params) {
        super(params);
    }


    /**
     * The username key.
     */
    private final static String keyLoginUserName = "keyLoginUserName";

    /**
     * The password key.
     */
    private final static String keyLoginPassword = "keyLoginPassword";

    @Override
    public Map<String, Object> retrieve() throws Exception {
        Map<String, Object> propsMap = new HashMap<String, Object>();
        LoginInfo loginInfo = LoginProperties.read(this.params.getHost());
        // When nothing is stored for the host the map comes back empty, so callers see neither key
        // instead of an error.
        if (loginInfo != null) {
        	
        	propsMap.put(keyLoginUserName, loginInfo.getUsername());
        	
        	propsMap.put(keyLoginPassword, loginInfo.getPassword());
        }

        return propsMap;
    }

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {return null;}


}
