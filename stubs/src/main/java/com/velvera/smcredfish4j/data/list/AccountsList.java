/** Replacement library (stubs/): the accounts of the Accounts collection; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.list;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.DataList;
import com.velvera.smcredfish4j.data.accounts.Accounts;

public class AccountsList extends DataList<Accounts> {

	private static final long serialVersionUID = 1L;

	public AccountsList(SessionAuthClient client, JsonNode array) {
		super(array, n -> new Accounts(client, n));
	}
}
