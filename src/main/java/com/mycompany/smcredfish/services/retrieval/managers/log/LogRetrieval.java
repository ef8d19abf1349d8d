/*
 * Walks the Redfish tree from the managers collection to the first manager's first log service. It
 * reports that service's attributes as one formatted detail string, together with its entries and
 * clear-action odataIds in slash2Dash form. When either collection is empty, it returns only a
 * zero service count. getData also keeps the raw entries odataId in a field, so getLogEntryODataId
 * reflects the last getData call.
 */
package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.list.managers.ManagersList;
import com.velvera.smcredfish4j.data.list.managers.logservices.LogServicesList;
import com.velvera.smcredfish4j.data.managers.Managers;
import com.velvera.smcredfish4j.data.managers.logservices.LogServices;
import com.velvera.smcredfish4j.data.managers.logservices.LogServicesRoot;
import com.velvera.smcredfish4j.entry.ManagersEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * For Log Retrieval services.
 * 
 */
public class LogRetrieval extends SMCRedfishDeal {

	/**
	 * Written only, as 0, when no manager or no log service exists. A successful read leaves this
	 * key out of the map.
	 */
	private static final String keyLogServiceSize = "keyLogServiceSize";
	private static final String keyLogAttr = "keyLogAttr";
	private static final String keyLogEntryODataId = "keyLogEntryODataId";
	private static final String keyClearLogODataId = "keyClearLogODataId";

	/**
	 * Raw, unconverted odataId of the log service, assigned during getData.
	 */
	private String logEntryODataId;

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 */
	public LogRetrieval(RetrievalParams params) {
		super(params);
	}

	public String getLogEntryODataId() {
		// Converted on each read, so it matches the value stored under keyLogEntryODataId.
		return PluginUtil.slash2Dash(logEntryODataId);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		Map<String, Object> propsMap = new HashMap<String, Object>();

		// Get managers
		ManagersEntry managers = new ManagersEntry(client);
		managers.link();

		ManagersList managersList = managers.getManagersList();
		if (PluginUtil.isCollectionEmpty(managersList)) {
			propsMap.put(keyLogServiceSize, 0);
			return propsMap;
		}
		// Only the first manager is examined.
		Managers manager = managersList.get(0);
		// Each resource is linked before its children or properties are read.
		manager.link();

		LogServicesRoot logsRoot = manager.getLogServicesRoot();
		logsRoot.link();

		LogServicesList logServiceList = logsRoot.getLogServicesList();
		if (PluginUtil.isCollectionEmpty(logServiceList)) {
			propsMap.put(keyLogServiceSize, 0);
			return propsMap;
		}

		// Likewise, only the first log service is used.
		LogServices log = logServiceList.get(0);
		log.link();

		logEntryODataId = log.getLogServicesODataId();
		propsMap.put(keyLogEntryODataId, PluginUtil.slash2Dash(log.getLogServicesODataId()));
		propsMap.put(keyClearLogODataId, PluginUtil.slash2Dash(log.getClearLogODataId()));

		// LinkedHashMap keeps the labels in insertion order for stringDetail.
		LinkedHashMap<String, String> logAttrs = new LinkedHashMap<String, String>();
		logAttrs.put("Status", log.getStatus().getState());
		logAttrs.put("Service Enabled", PluginUtil.transferBoolean(log.getServiceEnabled()));
		logAttrs.put("Max Number Of Records", String.valueOf(log.getMaxNumberOfRecords()));
		logAttrs.put("Over Write Policy", log.getOverWritePolicy());
		logAttrs.put("Date Time", log.getDatetime());
		logAttrs.put("Date Time Local Offset", log.getDatetimeLocalOffset());
		propsMap.put(keyLogAttr, PluginUtil.stringDetail(logAttrs));

		return propsMap;
	}

}
