/*
 * Keeps one properties file per BMC address, holding a maintenance event log list and a
 * reading-status flag. The status is X when nothing is stored, N after initializeReadingStatus and
 * Y after writeLogs. Both writers build a key map and pass it to writeProperties, which replaces
 * the whole file, so initializing discards earlier logs.
 */
package com.mycompany.smcredfish.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MELProperties extends CommonProperties {
	private static final Log logger = LogFactory.getLog(MELProperties.class);
	private static final String PROPS_COMMENTS = "Maintenance Event Logs";

	private static final String KEY_READING_STATUS = "reading.status";
	private static final String KEY_LOGS_SIZE = "logs.size";
	private static final String KEY_LOG = "log.";

	private static final String NOT_YET_READING_STATUS = "X";
	private static final String READING_DONE_STATUS_YES = "Y";
	private static final String READING_DONE_STATUS_NO = "N";

	private MELProperties() {}

	/**
	 * True only for Y; X, N or null give false.
	 */
	public static boolean isLogsReady(final String status) {
		return READING_DONE_STATUS_YES.equals(status);
	}

	public static String getReadingStatus(final String bmcIp) {
		final Properties props = readProperties(bmcIp);
		final Object status = props.get(KEY_READING_STATUS);
		// When no file or key is found, the status is X.
		return status == null ? NOT_YET_READING_STATUS : (String) status;
	}
	public static List<String> getLogs(final String bmcIp) {
		final List<String> logs = new ArrayList<>();
		final Properties props = readProperties(bmcIp);
		// N returns an empty list before logs.size is read.
		if (READING_DONE_STATUS_NO.equals(props.get(KEY_READING_STATUS))) {
			return logs;
		}

		// Other statuses need logs.size: when it is absent, as with status X, parseInt throws
		// NumberFormatException.
		final int size = Integer.parseInt(props.getProperty(KEY_LOGS_SIZE));
		for (int i = 0; i < size; i++) {
			logs.add(props.getProperty(KEY_LOG + i));
		}
		return logs;
	}
	public static void initializeReadingStatus(final String bmcIp) {
		final Map<String, String> values = new HashMap<>();
		values.put(KEY_READING_STATUS, READING_DONE_STATUS_NO);
		writeProperties(bmcIp, values);
	}
	public static void writeLogs(final String bmcIp, final List<String> logs) {
		final List<String> _logs = logs == null ? new ArrayList<String>() : logs;
		final Map<String, String> values = new HashMap<>();
		// For logs [p, q, r] this writes logs.size=3, log.0 to log.2 and reading.status=Y.
		values.put(KEY_LOGS_SIZE, String.valueOf(_logs.size()));
		for (int i = 0; i < _logs.size(); i++) {
			values.put(KEY_LOG + i, _logs.get(i));
		}
		values.put(KEY_READING_STATUS, READING_DONE_STATUS_YES);
		writeProperties(bmcIp, values);
	}

	private static void writeProperties(final String bmcIp, final Map<String, String> values) {
		// An empty map writes nothing and keeps the current file.
		if (values == null || values.isEmpty()) {
			return;
		}

		final Properties props = new Properties();
		final SortedSet<String> keys = new TreeSet<>(values.keySet());
		String value;
		for (final String key : keys) {
			value = values.get(key);
			// Null values become empty strings, because Properties rejects nulls.
			if (value == null) {
				value = "";
			}
			props.setProperty(key, value);
		}
		writeProps(getFileName(bmcIp), props, PROPS_COMMENTS);
	}

	private static Properties readProperties(final String bmcIp) {
		return readProps(getFileName(bmcIp));
	}

	private static String getMonitor(final String bmcIp) {
		return MELProperties.class.getName() + bmcIp;
	}

	private static String getFileName(final String bmcIp) {
		final String _bmcIp = StringUtils.replaceEach(bmcIp, new String[]{ "." }, new String[]{ "-" });
		final String fileName = "manager-logs-" + _bmcIp + ".properties";
		logger.info("LogsProperties.getFileName: " + fileName);
		return fileName;
	}

}
