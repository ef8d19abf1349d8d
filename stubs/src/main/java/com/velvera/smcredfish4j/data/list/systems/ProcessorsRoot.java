/** Replacement library (stubs/): a system's Processors collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class ProcessorsRoot extends Resource {

	public ProcessorsRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public ProcessorsList getProcessorsList() {
		return new ProcessorsList(client, node("Members"));
	}
}
