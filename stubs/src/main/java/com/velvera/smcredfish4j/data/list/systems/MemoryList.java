/** Replacement library (stubs/): the members of a system's Memory collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.systems.Memory;

public class MemoryList extends DataList<Memory> {

	private static final long serialVersionUID = 1L;

	public MemoryList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Memory(client, n));
	}
}
