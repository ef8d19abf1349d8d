/** Replacement library (stubs/): POSTs {} to an action target (a reset or clear-log action); written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.actions;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Map;

public class ResetAction {

	private final SessionAuthClient client;
	private final String target;

	public ResetAction(SessionAuthClient client, String target) {
		this.client = client;
		this.target = target;
	}

	/** True when the BMC accepts the action (2xx). */
	public boolean post() throws Exception {
		return client.post(target, Map.of()).statusCode() / 100 == 2;
	}
}
