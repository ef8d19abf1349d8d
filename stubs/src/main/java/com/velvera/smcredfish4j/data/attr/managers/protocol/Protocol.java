/** Replacement library (stubs/): one protocol of a network protocol resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.protocol;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class Protocol extends JsonData {

	public Protocol(JsonNode json) {
		super(json);
	}

	public Boolean getProtocolEnabled() {
		return bool("ProtocolEnabled");
	}

	public Integer getPort() {
		return integer("Port");
	}
}
