/*
 * Makes random ids of the requested length from 62 letters and digits, each picked uniformly
 * through one shared SecureRandom; length 0 gives "", and a negative length makes the
 * StringBuilder throw.
 */
package com.mycompany.smcredfish.util;

import java.security.SecureRandom;

public class IdentitfierUtil {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom random = new SecureRandom();

	private IdentitfierUtil() {}

	/**
	 * A random id of the given number of letters and digits.
	 */
	public static String getId(int length) {
		StringBuilder id = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			id.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return id.toString();
	}
}
