/** Replacement library (stubs/): an IPv6 address of an Ethernet interface; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class IPv6Address extends JsonData {

	public IPv6Address(JsonNode json) {
		super(json);
	}

	public String getAddress() {
		return text("Address");
	}

	public String getAddressOrigin() {
		return text("AddressOrigin");
	}

	public Integer getPrefixLength() {
		return integer("PrefixLength");
	}

	public String getAddressState() {
		return text("AddressState");
	}
}
