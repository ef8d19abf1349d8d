/** Replacement library (stubs/): a temperature sensor of a Thermal resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class Temperature extends Resource {

	public Temperature(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Integer getReadingCelsius() {
		return integer("ReadingCelsius");
	}

	public Integer getLowerThresholdFatal() {
		return integer("LowerThresholdFatal");
	}

	public Integer getLowerThresholdCritical() {
		return integer("LowerThresholdCritical");
	}

	public Integer getUpperThresholdCritical() {
		return integer("UpperThresholdCritical");
	}

	public Integer getUpperThresholdFatal() {
		return integer("UpperThresholdFatal");
	}
}
