/** Replacement library (stubs/): the members of a manager's SerialInterfaces collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.managers.SerialInterfaces;

public class SerialInterfacesList extends DataList<SerialInterfaces> {

	private static final long serialVersionUID = 1L;

	public SerialInterfacesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new SerialInterfaces(client, n));
	}
}
