/** Replacement library (stubs/): an account's role, known by its RoleId; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.accounts;

public class Role {

	private final String id;

	public Role(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
