/** Replacement library (stubs/): a Thermal resource's Fans; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.chassis.Fan;

public class FansList extends DataList<Fan> {

	private static final long serialVersionUID = 1L;

	public FansList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Fan(client, n));
	}
}
