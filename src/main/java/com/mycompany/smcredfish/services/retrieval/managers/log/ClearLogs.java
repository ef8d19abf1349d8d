package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.services.reset.SMCRedfishReset;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * For clear logs services.
 * 
 */
public class ClearLogs extends SMCRedfishReset {

	/**
	 * Checked for "Y" in the map returned by the parent getData; it decides whether the log
	 * entries are read again.
	 */
	private static final String keyClearLogsResult = "keyClearLogsResult";

	/**
    * Constructor.
    * 
    * @param params
    *           the retrieval parameters.
    */
	public ClearLogs(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		Map<String, Object> propsMap = super.getData(client, odataId);
		if (RESET_DONE.equals(propsMap.get(getResetKey()))) {
			// Re-read the log entries after a successful clear and wait for it to finish.
			FutureTask<Boolean> readLogs = new FutureTask<Boolean>(new LogEntriesRetrieval(params));
			new Thread(readLogs).start();
			// get() blocks until LogEntriesRetrieval.call() finishes, and rethrows its failure
			// wrapped in an ExecutionException.
			if (readLogs.get()) {
				
			}
		}
		return propsMap;
	}

	@Override
	public String getResetKey() {
		return keyClearLogsResult;
	}

}
