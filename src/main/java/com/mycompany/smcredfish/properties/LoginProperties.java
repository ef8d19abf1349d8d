/*
 * Saves and loads login credentials per host in one properties file, keyed user.name.<host> and
 * user.password.<host>. The password is stored as the result of AES.encrypt and restored with
 * AES.decrypt. Both methods are static synchronized, so they lock on the class, and the
 * read-modify-write in write cannot overlap a read.
 */
package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.util.AES;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginProperties extends CommonProperties {
	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(LoginProperties.class);
	private static final String FILE_NAME = "login-info.properties";
	private static final String PROPS_COMMENTS = "Velvera Login Information";
	private static final String KEY_USER_NAME = "user.name.";
	private static final String KEY_USER_PASSWORD = "user.password.";
	private static AES aes;

	private LoginProperties() {
		aes = new AES();
		AES.setKey("<AES_KEY>");
	}

	public static synchronized void write(final LoginInfo loginInfo) {
		if (loginInfo == null) {
			return;
		}

		final String host = loginInfo.getHost();
		final String username = loginInfo.getUsername();
		final String password = loginInfo.getPassword();
		String encrypted = "";

		// The existing file is loaded and only this host's two keys are changed, because
		// writeProps replaces the whole file; this keeps other hosts' entries.
		final Properties props = readProps(FILE_NAME);
		props.setProperty(KEY_USER_NAME + host, StringUtils.isEmpty(username) ? "" : username);
		if (!StringUtils.isEmpty(password) || !StringUtils.isBlank(password)) {
			encrypted = AES.encrypt(loginInfo.getPassword(), "<AES_SECRET>");
		}
		// With no password an empty string is stored, which read turns back into an empty
		// password.
		props.setProperty(KEY_USER_PASSWORD + host, encrypted);
		writeProps(FILE_NAME, props, PROPS_COMMENTS);
	}

	public static synchronized LoginInfo read(final String host) {
		if (StringUtils.isBlank(host)) {
			// A blank host returns null rather than a LoginInfo.
			return null;
		}
		final Properties props = readProps(FILE_NAME);
		String username = props.getProperty(KEY_USER_NAME + host);
		if (StringUtils.isBlank(username)) {
			username = "";
		}
		String password = "";
		final String encrypted = props.getProperty(KEY_USER_PASSWORD + host);
		if (!StringUtils.isBlank(encrypted)) {
			password = AES.decrypt(encrypted, "<AES_SECRET>");
		}
		return new LoginInfo(host, username, password);
	}
}
