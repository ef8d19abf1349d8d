/** Replacement library (stubs/): the members of a log service's Entries collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.managers.logservices.LogEntries;

public class LogEntriesList extends DataList<LogEntries> {

	private static final long serialVersionUID = 1L;

	public LogEntriesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new LogEntries(client, n));
	}
}
