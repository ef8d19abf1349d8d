/** Replacement library (stubs/): an Ethernet interface's IPv6Addresses; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6Address;

public class IPv6AddressList extends DataList<IPv6Address> {

	private static final long serialVersionUID = 1L;

	public IPv6AddressList(JsonNode array) {
		super(array, IPv6Address::new);
	}
}
