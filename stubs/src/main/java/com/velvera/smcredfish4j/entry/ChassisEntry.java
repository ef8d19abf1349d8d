/** Replacement library (stubs/): the service root's Chassis collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.entry;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.chassis.ChassisList;

public class ChassisEntry extends Resource {

	public ChassisEntry(SessionAuthClient client) {
		super(client, null);
	}

	@Override
	public void link() throws Exception {
		linkFromRoot("Chassis");
	}

	public ChassisList getChassisesList() {
		return new ChassisList(client, node("Members"));
	}
}
