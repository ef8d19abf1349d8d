/** Replacement library (stubs/): a chassis' Power resource; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.power;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.chassis.VoltagesList;

public class Power extends Resource {

	public Power(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public VoltagesList getVoltagesList() {
		return new VoltagesList(client, node("Voltages"));
	}
}
