/** Replacement library (stubs/): the members of the Managers collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.managers.Managers;

public class ManagersList extends DataList<Managers> {

	private static final long serialVersionUID = 1L;

	public ManagersList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Managers(client, n));
	}
}
