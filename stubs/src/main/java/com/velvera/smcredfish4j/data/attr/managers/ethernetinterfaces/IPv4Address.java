/** Replacement library (stubs/): an IPv4 address of an Ethernet interface; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class IPv4Address extends JsonData {

	public IPv4Address(JsonNode json) {
		super(json);
	}

	public String getAddress() {
		return text("Address");
	}

	public String getSubnetMask() {
		return text("SubnetMask");
	}

	public String getAddressOrigin() {
		return text("AddressOrigin");
	}

	public String getGateway() {
		return text("Gateway");
	}
}
