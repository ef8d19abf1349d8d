/** Replacement library (stubs/): the Accounts collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.accounts;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.list.AccountsList;

public class AccountsRoot extends Resource {

	public AccountsRoot(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public AccountsList getAccountsList() {
		return new AccountsList(client, node("Members"));
	}
}
