/** Replacement library (stubs/): the members of a manager's LogServices collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.managers.logservices.LogServices;

public class LogServicesList extends DataList<LogServices> {

	private static final long serialVersionUID = 1L;

	public LogServicesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new LogServices(client, n));
	}
}
