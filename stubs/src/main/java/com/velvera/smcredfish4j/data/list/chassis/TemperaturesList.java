/** Replacement library (stubs/): a Thermal resource's Temperatures; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.chassis.Temperature;

public class TemperaturesList extends DataList<Temperature> {

	private static final long serialVersionUID = 1L;

	public TemperaturesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Temperature(client, n));
	}
}
