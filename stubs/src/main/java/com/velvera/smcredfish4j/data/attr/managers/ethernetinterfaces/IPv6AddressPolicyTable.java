/** Replacement library (stubs/): a row of an IPv6 address policy table; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class IPv6AddressPolicyTable extends JsonData {

	public IPv6AddressPolicyTable(JsonNode json) {
		super(json);
	}

	public String getPrefix() {
		return text("Prefix");
	}

	public Integer getPrecedence() {
		return integer("Precedence");
	}

	public Integer getLabel() {
		return integer("Label");
	}
}
