/** Replacement library (stubs/): the service root's Systems collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.entry;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.systems.SystemsList;

public class SystemsEntry extends Resource {

	public SystemsEntry(SessionAuthClient client) {
		super(client, null);
	}

	@Override
	public void link() throws Exception {
		linkFromRoot("Systems");
	}

	public SystemsList getSystemsList() {
		return new SystemsList(client, node("Members"));
	}
}
