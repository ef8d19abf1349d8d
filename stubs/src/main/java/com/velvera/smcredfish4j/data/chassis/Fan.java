/** Replacement library (stubs/): a fan of a Thermal resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class Fan extends Resource {

	public Fan(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Long getReading() {
		return longNumber("Reading");
	}

	public Long getLowerThresholdFatal() {
		return longNumber("LowerThresholdFatal");
	}

	public Long getLowerThresholdCritical() {
		return longNumber("LowerThresholdCritical");
	}

	public Long getUpperThresholdCritical() {
		return longNumber("UpperThresholdCritical");
	}

	public Long getUpperThresholdFatal() {
		return longNumber("UpperThresholdFatal");
	}
}
