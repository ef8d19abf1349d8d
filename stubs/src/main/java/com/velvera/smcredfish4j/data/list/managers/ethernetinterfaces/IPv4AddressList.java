/** Replacement library (stubs/): an Ethernet interface's IPv4Addresses; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv4Address;

public class IPv4AddressList extends DataList<IPv4Address> {

	private static final long serialVersionUID = 1L;

	public IPv4AddressList(JsonNode array) {
		super(array, IPv4Address::new);
	}
}
