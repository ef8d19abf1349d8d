package com.mycompany.smcredfish.services.retrieval;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.auth.AuthAccount;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SMCRedfishDeal {
  private static final Log logger = LogFactory.getLog(SMCRedfishDeal.class);
  
  /**
   * The client of this instance's retrieve.
   */
  protected SessionAuthClient client = null;
  /**
   * Shared by every instance and thread, and keyed by BMC IP. LoginRecord removes a BMC's entry
   * when it stores a new login, so the next call builds a client with that login.
   */
  protected static Map<String, SessionAuthClient> clients = Collections.synchronizedMap(new HashMap<String, SessionAuthClient>());//used in all sessions shared

  protected RetrievalParams params;
  
  public SMCRedfishDeal(RetrievalParams params) {
    this.params = params;
  }
  
  protected abstract Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception;
  
  /**
   * Returns null for null params. Any exception is logged here and then rethrown unchanged.
   */
  public Map<String, Object> retrieve() throws Exception {
    if(params == null) return null;
    try {
      LoginInfo loginInfo = LoginProperties.read(params.getHost());
      synchronized (clients) {
        if (clients.containsKey(params.getBmcIp())) {
          client = clients.get(params.getBmcIp());
        } else {
          AuthAccount admin = AuthAccount.getAdminAccount(params.getBmcIp(), loginInfo.getUsername(), loginInfo.getPassword());
          client = new SessionAuthClient(admin);
          clients.put(params.getBmcIp(), client);
        }
      }
      return getData(client, PluginUtil.dash2Slash(params.getOdataId()));
    } catch (Exception e) {
      logger.error(e);
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Builds a fresh client instead of the cached one, so it tests whether a new session can be made
   * now, and logs that session out again. Any exception counts as not connected.
   */
  public boolean isConnected() {
    try {
      LoginInfo loginInfo = LoginProperties.read(params.getHost());
      AuthAccount admin = AuthAccount.getAdminAccount(params.getBmcIp(), loginInfo.getUsername(), loginInfo.getPassword());
      SessionAuthClient client = new SessionAuthClient(admin);
      boolean connected = client.createSession();
      client.logoutSession();
      return connected;
    } catch (Exception e) {
      return false;
    }
  }
  
  protected String getIp() {
    return params == null ? null : params.getBmcIp();
  }
}
