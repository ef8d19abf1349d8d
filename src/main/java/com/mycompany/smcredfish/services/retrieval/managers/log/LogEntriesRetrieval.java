/*
 * Reads every entry of the log service at the given odataId, formats each into a single string,
 * and caches the ordered list for the BMC address through MELProperties. call() lets it run as a
 * Callable on a worker thread, as ClearLogs does after a clear. It first resets the reading
 * status, then takes the map from retrieve() and writes its values in key order.
 */
package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.properties.MELProperties;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.list.managers.logservices.LogEntriesList;
import com.velvera.smcredfish4j.data.managers.logservices.LogEntries;
import com.velvera.smcredfish4j.data.managers.logservices.LogServicesEntries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogEntriesRetrieval extends SMCRedfishDeal implements Callable<Boolean> {

	private static final Log logger = LogFactory.getLog(LogEntriesRetrieval.class);

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 */
	public LogEntriesRetrieval(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		// Entries are ordered by their numeric entry id.
		Map<String, Object> propsMap = new TreeMap<String, Object>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				// Entry ids must parse as integers. For example, ids "2" and "10" sort as 2 before
				// 10, where plain string order would put "10" first.
				int numberOne = Integer.parseInt(o1);
				int numberTwo = Integer.parseInt(o2);
				return numberOne - numberTwo;
			}

		});

		LogServicesEntries entries = new LogServicesEntries(client, odataId);
		entries.link();
		LogEntriesList entriesList = entries.getEntriesList();
		// initialize() is called before size() and get(i) are used below.
		entriesList.initialize();

		for (int i = 0; i < entriesList.size(); i++) {
			LogEntries entry = entriesList.get(i);
			// Keyed by entry id, so a repeated id keeps only the last entry read.
			propsMap.put(entry.getEntryId(), PluginUtil.stringMaster(entry.getEntryId(), entry.getEntrySeverity(),
					entry.getEntryInterface(), entry.getSensorUser(), entry.getSource(), entry.getDescription(),
					entry.getCreated()));
		}

		return propsMap;
	}

	@Override
	public Boolean call() throws Exception {
		// The reading status for this IP is reset before any fetch starts.
		MELProperties.initializeReadingStatus(getIp());
		Map<String, Object> logs = retrieve();
		// A null map writes nothing to the cache and reports false to the caller waiting on the
		// task.
		if (logs == null) {
			return false;
		}
		List<String> logsList = new ArrayList<String>();
		// Values arrive in numeric id order from the TreeMap, and each one is the String built by
		// stringMaster.
		for (Object log : logs.values()) {
			logsList.add((String) log);
		}
		MELProperties.writeLogs(getIp(), logsList);
		return true;
	}
}
