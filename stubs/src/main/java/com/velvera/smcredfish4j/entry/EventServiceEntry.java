/** Replacement library (stubs/): the service root's EventService; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.entry;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class EventServiceEntry extends Resource {

	public EventServiceEntry(SessionAuthClient client) {
		super(client, null);
	}

	/** Throws when the BMC has no event service. */
	@Override
	public void link() throws Exception {
		linkFromRoot("EventService");
	}
}
