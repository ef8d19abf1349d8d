/** Replacement library (stubs/): a manager's console settings; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.console;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

import java.util.List;

public class Console extends JsonData {

	public Console(JsonNode json) {
		super(json);
	}

	public Boolean getServiceEnabled() {
		return bool("ServiceEnabled");
	}

	public Integer getMaxConcurrentSessions() {
		return integer("MaxConcurrentSessions");
	}

	public List<String> getConnectTypesSupported() {
		return strings("ConnectTypesSupported");
	}
}
