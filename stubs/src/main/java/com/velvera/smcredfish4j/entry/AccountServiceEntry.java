/** Replacement library (stubs/): the service root's AccountService; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.entry;

import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.accounts.AccountsRoot;

public class AccountServiceEntry extends Resource {

	public AccountServiceEntry(SessionAuthClient client) {
		super(client, null);
	}

	@Override
	public void link() throws Exception {
		linkFromRoot("AccountService");
	}

	public AccountsRoot getAccountsRoot() {
		return linkTo("Accounts", AccountsRoot::new);
	}
}
