/*
 * Base for BMC reset jobs: it posts a reset action to the given resource, waits for the BMC to
 * accept new sessions, and reports the outcome in a one-entry map under the subclass's
 * getResetKey. The value is Y when a new session succeeds, E when it never does, and N when the
 * post itself is refused.
 */
package com.mycompany.smcredfish.services.reset;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.actions.ResetAction;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SMCRedfishReset extends SMCRedfishDeal {
  private static final Log logger = LogFactory.getLog(SMCRedfishReset.class);
  
  protected static final String RESET_DONE = "Y";
  protected static final String RESET_FAIL = "N";
  protected static final String RESET_ERROR = "E";
  
  public SMCRedfishReset(RetrievalParams params) {
    super(params);
  }
  
  public abstract String getResetKey();
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
    Map<String, Object> propsMap = new TreeMap<String, Object>();
    ResetAction resetAction = new ResetAction(client, odataId);
    boolean success = resetAction.post();
    if (success) {
      Thread.sleep(10000);
      logger.info("detect restart : " + new Date());
      boolean connected = false;
      int count = 0;
      // poll once per second until the BMC accepts a session again
      do {
        connected = isConnected();
        Thread.sleep(1000);
      } while (++count <= 120 && !connected);
      logger.info("detect restart : " + new Date());
      if(!connected){
    	  propsMap.put(getResetKey(), RESET_ERROR);
      } else{
    	  propsMap.put(getResetKey(), RESET_DONE);
      }      
    } else {
      propsMap.put(getResetKey(), RESET_FAIL);
    }
    return propsMap;
  }
}
