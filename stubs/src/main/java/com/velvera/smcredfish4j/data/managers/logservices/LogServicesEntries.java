/** Replacement library (stubs/): a log service together with its Entries collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.managers.logservices.LogEntriesList;

public class LogServicesEntries extends Resource {

	private JsonNode entries;

	/** odataId is the log service's id or one of its action targets (cut at "/Actions/"). */
	public LogServicesEntries(SessionAuthClient client, String odataId) {
		super(client, odataId == null ? null : ref(odataId.contains("/Actions/") ? odataId.substring(0, odataId.indexOf("/Actions/")) : odataId));
	}

	/** GETs the log service and then its Entries collection. */
	@Override
	public void link() throws Exception {
		super.link();
		String id = json.path("Entries").path("@odata.id").textValue();
		if (id == null) {
			throw new Exception("The log service " + odataId() + " has no Entries");
		}
		entries = client.get(id);
	}

	public LogEntriesList getEntriesList() {
		return new LogEntriesList(client, entries == null ? null : entries.get("Members"));
	}
}
