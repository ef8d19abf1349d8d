/** Replacement library (stubs/): a manager's LogServices collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.managers.logservices.LogServicesList;

public class LogServicesRoot extends Resource {

	public LogServicesRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public LogServicesList getLogServicesList() {
		return new LogServicesList(client, node("Members"));
	}
}
