/*
 * Serves the logs cached per BMC address by MELProperties instead of formatting entries itself. It
 * always reports the reading status. Once that status counts as ready, it adds the cached lines
 * under indexed keys. It then compares their count with the number of entries currently listed at
 * odataId and flags any mismatch.
 */
package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.properties.MELProperties;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.list.managers.logservices.LogEntriesList;
import com.velvera.smcredfish4j.data.managers.logservices.LogServicesEntries;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ViewLogs extends SMCRedfishDeal {

	private static final Log logger = LogFactory.getLog(ViewLogs.class);

	private static final String keyReadingStatus = "keyReadingStatus";
	private static final String keyLogs = "keyLogs";
	private static final String keyLogsSize = "keyLogsSize";
	private static final String keyDataInconsistency = "keyDataInconsistency";
	private static final String DATA_INCONSISTENCY_Y = "Y";

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 */
	public ViewLogs(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		// Keys sort as strings, so with eleven logs keyLogs10 comes before keyLogs2. Readers must
		// look keys up by index.
		Map<String, Object> propsMap = new TreeMap<String, Object>();

		String readingStatus = MELProperties.getReadingStatus(getIp());
		propsMap.put(keyReadingStatus, readingStatus);

		if (MELProperties.isLogsReady(readingStatus)) {
			List<String> logsList = MELProperties.getLogs(getIp());
			logger.info("ViewLogs.getData logsList: " + Arrays.toString(logsList == null ? null : logsList.toArray()));
			// A null cache counts as zero logs.
			int logSize = logsList == null ? 0 : logsList.size();
			propsMap.put(keyLogsSize, logSize);

			if (logSize > 0) {
				for (int i = 0; i < logSize; i++) {
					// Keys run from keyLogs0 to keyLogs(size-1).
					propsMap.put(keyLogs + i, logsList.get(i));
				}
			}

			// Flag when the cached logs no longer match the entries on the BMC.
			LogServicesEntries entries = new LogServicesEntries(client, odataId);
			entries.link();
			LogEntriesList entriesList = entries.getEntriesList();
			// A null or empty entries list counts as zero, so an empty BMC log matches an empty
			// cache.
			int entriesSize = PluginUtil.isCollectionEmpty(entriesList) ? 0 : entriesList.size();
			// For example, 5 cached lines against 7 BMC entries sets keyDataInconsistency to "Y".
			// When the counts match, the key is absent.
			if (entriesSize != logSize) {
				propsMap.put(keyDataInconsistency, DATA_INCONSISTENCY_Y);
			}
		}

		return propsMap;
	}

}
