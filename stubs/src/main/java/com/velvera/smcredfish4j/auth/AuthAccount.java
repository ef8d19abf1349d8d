/** Replacement library (stubs/): a BMC login; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.auth;

public class AuthAccount {

	private final String baseUrl;
	private final String username;
	private final String password;

	private AuthAccount(String baseUrl, String username, String password) {
		this.baseUrl = baseUrl;
		this.username = username;
		this.password = password;
	}

	/** bmcIp is a host or host:port; the BMC is reached at https://bmcIp. */
	public static AuthAccount getAdminAccount(String bmcIp, String username, String password) {
		return new AuthAccount("https://" + bmcIp, username, password);
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
