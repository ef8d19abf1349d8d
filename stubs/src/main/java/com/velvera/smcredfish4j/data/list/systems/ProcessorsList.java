/** Replacement library (stubs/): the members of a system's Processors collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.systems.Processor;

public class ProcessorsList extends DataList<Processor> {

	private static final long serialVersionUID = 1L;

	public ProcessorsList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Processor(client, n));
	}
}
