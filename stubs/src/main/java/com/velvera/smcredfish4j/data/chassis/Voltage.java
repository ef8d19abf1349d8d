/** Replacement library (stubs/): a voltage sensor of a Power resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class Voltage extends Resource {

	public Voltage(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Double getReadingVolts() {
		return decimal("ReadingVolts");
	}

	public Double getLowerThresholdFatal() {
		return decimal("LowerThresholdFatal");
	}

	public Double getLowerThresholdCritical() {
		return decimal("LowerThresholdCritical");
	}

	public Double getUpperThresholdCritical() {
		return decimal("UpperThresholdCritical");
	}

	public Double getUpperThresholdFatal() {
		return decimal("UpperThresholdFatal");
	}
}
