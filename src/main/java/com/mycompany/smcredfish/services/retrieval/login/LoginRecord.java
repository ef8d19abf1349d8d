/*
 * Saves a login for the configured host instead of querying a BMC. retrieve is overridden to write
 * the username and password through LoginProperties and report the outcome, so getData is not
 * reached from here and simply returns null. The result map holds keyLoginRecordResult as "Y" or
 * "N", plus keyLoginRecordError with the exception message when the save fails.
 */
package com.mycompany.smcredfish.services.retrieval.login;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginRecord extends SMCRedfishDeal {
	/**
	 * Log
	 */
	private static final Log logger = LogFactory.getLog(LoginRecord.class);

	/**
	 * The record result key.
	 */
	private static String keyLoginRecordResult = "keyLoginRecordResult";

	/**
	 * The record error key.
	 */
	private static String keyLoginRecordError = "keyLoginRecordError";

	/**
	 * record Y.
	 */
	private static String RECORD_YES = "Y";
	
	/**
	 * record N.
	 */
	private static String RECORD_NO = "N";
	
	/**
	 * The username.
	 */
	private String username;

	/**
	 * The password.
	 */
	private String password;

	/**
	 * The credentials are only held here until retrieve writes them for the host.
	 */
	public LoginRecord(RetrievalParams params, final String username, final String password) {
		super(params);
		this.username = username;
		this.password = password;
	}

	@Override
    public Map<String, Object> retrieve() throws Exception {
        Map<String, Object> propsMap = new HashMap<String, Object>();
        // The write comes before the cache removal, so if it throws, the cached client stays and
        // only the failure keys are set. No exception escapes this method despite its throws
        // clause.
        try {
            LoginProperties.write(new LoginInfo(this.params.getHost(),  this.username, this.password));
            // The BMC's cached client still holds the old login, so the next call builds a new one.
            clients.remove(this.params.getBmcIp());
            propsMap.put(keyLoginRecordResult, RECORD_YES);
        } catch (Exception e) {
            propsMap.put(keyLoginRecordResult, RECORD_NO);
            propsMap.put(keyLoginRecordError, e.getMessage());
        }

        return propsMap;
    }

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {return null;}

}
