/*
 * Holds one BMC login, the host it belongs to with a user name and password, set only by the
 * constructor and read back through getters.
 */
package com.mycompany.smcredfish.properties.modal;

public class LoginInfo {

	private String host;
	private String username;
	private String password;

	public LoginInfo(String host, String username, String password) {
		this.host = host;
		this.username = username;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
