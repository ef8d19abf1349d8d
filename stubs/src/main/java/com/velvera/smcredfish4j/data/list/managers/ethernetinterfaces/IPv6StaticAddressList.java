/** Replacement library (stubs/): an Ethernet interface's IPv6StaticAddresses; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6StaticAddress;

public class IPv6StaticAddressList extends DataList<IPv6StaticAddress> {

	private static final long serialVersionUID = 1L;

	public IPv6StaticAddressList(JsonNode array) {
		super(array, IPv6StaticAddress::new);
	}
}
