/** Replacement library (stubs/): the service root's Managers collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.entry;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.managers.ManagersList;

public class ManagersEntry extends Resource {

	public ManagersEntry(SessionAuthClient client) {
		super(client, null);
	}

	@Override
	public void link() throws Exception {
		linkFromRoot("Managers");
	}

	public ManagersList getManagersList() {
		return new ManagersList(client, node("Members"));
	}
}
