/** Replacement library (stubs/): a Power resource's Voltages; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.chassis.Voltage;

public class VoltagesList extends DataList<Voltage> {

	private static final long serialVersionUID = 1L;

	public VoltagesList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Voltage(client, n));
	}
}
