/*
 * Formats a Date as fourteen digits, year down to second, in the JVM's default time zone. A new
 * SimpleDateFormat is made per call because instances of that class must not be shared between
 * threads.
 */
package com.mycompany.smcredfish.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateParser {

	private DateParser() {}

	/**
	 * Date and time with no separators, e.g. "20261215183000".
	 */
	public static String format2Tight(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}
}
