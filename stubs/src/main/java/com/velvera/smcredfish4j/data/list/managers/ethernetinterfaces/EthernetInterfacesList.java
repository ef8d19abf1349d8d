/** Replacement library (stubs/): the members of a manager's EthernetInterfaces collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.managers.EthernetInterfaces;

public class EthernetInterfacesList extends DataList<EthernetInterfaces> {

	private static final long serialVersionUID = 1L;

	public EthernetInterfacesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new EthernetInterfaces(client, n));
	}
}
