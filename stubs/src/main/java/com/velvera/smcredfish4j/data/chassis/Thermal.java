/** Replacement library (stubs/): a chassis' Thermal resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.chassis.FansList;
import com.velvera.smcredfish4j.data.list.chassis.TemperaturesList;

public class Thermal extends Resource {

	public Thermal(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public TemperaturesList getTemperaturesList() {
		return new TemperaturesList(client, node("Temperatures"));
	}

	public FansList getFansList() {
		return new FansList(client, node("Fans"));
	}
}
