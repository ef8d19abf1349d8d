/*
 * Static string helpers for the services, keeping no state. They swap separator characters in
 * values and OData ids, turn booleans into "Y"/"N", and join rows and label/value maps into the
 * "@"- and ";"-separated text the pages read.
 */
package com.mycompany.smcredfish.util;

import com.mycompany.smcredfish.enume.VCenterPrivileges;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * String forms shared by the services. Rows and label/value pairs are joined with ";" and the
 * fields within one with "@", as the privilege answers are; a null field is written as "".
 */
public class PluginUtil {

	private PluginUtil() {}

	/**
	 * Null stays null and every ";" becomes "."; swapping back with dot2Semicolon also turns dots
	 * that were there first, e.g. "a.b;c" goes to "a.b.c" and returns as "a;b;c".
	 */
	public static String semicolon2Dot(String value) {
		return StringUtils.replace(value, ";", ".");
	}

	public static String dot2Semicolon(String value) {
		return StringUtils.replace(value, ".", ";");
	}

	/**
	 * OData ids travel with "-" in place of "/"; null stays null.
	 */
	public static String slash2Dash(String odataId) {
		return StringUtils.replace(odataId, "/", "-");
	}

	/**
	 * Reverses slash2Dash, e.g. "-redfish-v1-Managers-1-LogServices-Log1" becomes
	 * "/redfish/v1/Managers/1/LogServices/Log1"; a dash inside a segment name becomes a slash as
	 * well.
	 */
	public static String dash2Slash(String odataId) {
		return StringUtils.replace(odataId, "-", "/");
	}

	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * "Y" for true, "N" for false or null.
	 */
	public static String transferBoolean(Boolean value) {
		return Boolean.TRUE.equals(value) ? "Y" : "N";
	}

	/**
	 * The fields of one row, e.g. "a@b@c".
	 */
	public static String stringMaster(String... fields) {
		// Each null field becomes "" before the join, so ("a", null, "c") gives "a@@c", and no
		// fields at all give "".
		List<String> values = new ArrayList<String>();
		for (String field : fields) {
			values.add(StringUtils.defaultString(field));
		}
		return StringUtils.join(values, VCenterPrivileges.PARAM_SEPERATOR_MOUSE);
	}

	/**
	 * Rows of fields, e.g. "a@b;c@d".
	 */
	public static String stringAll(List<List<String>> rows) {
		List<String> values = new ArrayList<String>();
		// A null row throws, and an empty row adds an empty field: [[a, b], []] gives "a@b;",
		// while an empty list of rows gives "".
		for (List<String> row : rows) {
			values.add(stringMaster(row.toArray(new String[0])));
		}
		return StringUtils.join(values, VCenterPrivileges.PARAM_SEPERATOR_SEMICOLON);
	}

	/**
	 * Label/value pairs in the map's order, e.g. "Name@BMC;State@Enabled".
	 */
	public static String stringDetail(Map<String, String> details) {
		List<String> values = new ArrayList<String>();
		// Entry order comes from the map, so a LinkedHashMap keeps insertion order and a HashMap
		// does not; a null value gives "Name@".
		for (Map.Entry<String, String> detail : details.entrySet()) {
			values.add(stringMaster(detail.getKey(), detail.getValue()));
		}
		return StringUtils.join(values, VCenterPrivileges.PARAM_SEPERATOR_SEMICOLON);
	}

	/**
	 * The items joined with ", "; null gives "".
	 */
	public static String stringListData(List<String> items) {
		// StringUtils.join writes null elements as empty strings, so [a, null] gives "a, ".
		return items == null ? "" : StringUtils.join(items, ", ");
	}
}
