/** Replacement library (stubs/): the members of the Chassis collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.chassis.Chassis;

public class ChassisList extends DataList<Chassis> {

	private static final long serialVersionUID = 1L;

	public ChassisList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Chassis(client, n));
	}
}
