/** Replacement library (stubs/): a user account; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.accounts;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class Accounts extends Resource {

	public Accounts(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getUsername() {
		return text("UserName");
	}

	public Role getRole() {
		return new Role(text("RoleId"));
	}

	public Boolean isEnabled() {
		return bool("Enabled");
	}

	public Boolean isLocked() {
		return bool("Locked");
	}
}
