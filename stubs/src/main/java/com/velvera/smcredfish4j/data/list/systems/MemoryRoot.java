/** Replacement library (stubs/): a system's Memory collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class MemoryRoot extends Resource {

	public MemoryRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public MemoryList getMemoryList() {
		return new MemoryList(client, node("Members"));
	}
}
