/** Replacement library (stubs/): a chassis; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.power.Power;

public class Chassis extends Resource {

	public Chassis(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Power getPower() {
		return linkTo("Power", Power::new);
	}

	public Thermal getThermal() {
		return linkTo("Thermal", Thermal::new);
	}
}
