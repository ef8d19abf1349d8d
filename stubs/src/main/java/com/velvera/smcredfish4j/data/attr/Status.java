/** Replacement library (stubs/): a Redfish Status object; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class Status extends JsonData {

	public Status(JsonNode json) {
		super(json);
	}

	public String getState() {
		return text("State");
	}

	public String getHealth() {
		return text("Health");
	}
}
