/** Replacement library (stubs/): the members of the Systems collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.systems.System;

public class SystemsList extends DataList<System> {

	private static final long serialVersionUID = 1L;

	public SystemsList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new System(client, n));
	}
}
