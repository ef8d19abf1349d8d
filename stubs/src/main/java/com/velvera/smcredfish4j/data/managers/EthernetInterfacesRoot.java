/** Replacement library (stubs/): a manager's EthernetInterfaces collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.EthernetInterfacesList;

public class EthernetInterfacesRoot extends Resource {

	public EthernetInterfacesRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public EthernetInterfacesList getEthernetInterfacesList() {
		return new EthernetInterfacesList(client, node("Members"));
	}
}
