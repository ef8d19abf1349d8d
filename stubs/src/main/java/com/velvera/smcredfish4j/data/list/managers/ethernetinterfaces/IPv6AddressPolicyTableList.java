/** Replacement library (stubs/): an Ethernet interface's IPv6AddressPolicyTable; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6AddressPolicyTable;

public class IPv6AddressPolicyTableList extends DataList<IPv6AddressPolicyTable> {

	private static final long serialVersionUID = 1L;

	public IPv6AddressPolicyTableList(JsonNode array) {
		super(array, IPv6AddressPolicyTable::new);
	}
}
