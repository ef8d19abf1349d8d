/** Replacement library (stubs/): a manager's SerialInterfaces collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.managers.SerialInterfacesList;

public class SerialInterfacesRoot extends Resource {

	public SerialInterfacesRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public SerialInterfacesList getSerialInterfacesList() {
		return new SerialInterfacesList(client, node("Members"));
	}
}
