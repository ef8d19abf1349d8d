/*
 * Stores a host-to-BMC-address table in one properties file as host.<name> keys, plus a
 * read.status flag that every write sets to 1. Each public method holds the lock object that
 * SyncMonitor returns for this class name, so reads and the whole-file rewrite do not interleave
 * across threads.
 */
package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.sync.SyncMonitor;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HostBmcProperties extends CommonProperties {
	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(HostBmcProperties.class);
	private static final String FILE_NAME = "host-bmc.properties";
	private static final String PROPS_COMMENTS = "Velvera Redfish Host And BMC Matrix";

	private static final String READ_STATUS = "read.status";
	private static final String KEY_HOST_NAME = "host.";
	private static final String READ_STATUS_YES = "1";

	private HostBmcProperties() {}

	public static boolean isAlreadyRead() {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			final Properties props = readProps(FILE_NAME);
			// Any value other than 1, including when no file exists, counts as not read.
			return READ_STATUS_YES.equals(props.get(READ_STATUS));
		}
	}

	public static String readBmcIp(final String host) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			final Properties props = readProps(FILE_NAME);
			String bmcIp = props.getProperty(KEY_HOST_NAME + host);
			// A missing or whitespace-only entry returns an empty string, never null.
			if (StringUtils.isBlank(bmcIp)) {
				bmcIp = "";
			}
			return bmcIp;
		}
	}
	public static void write(final Map<String, String> values) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			writeProperties(values);
		}
	}

	private static void writeProperties(final Map<String, String> hostNBmcIp) {
		final Properties props = new Properties();
		// A null or empty map still writes read.status=1 with no hosts, replacing any earlier
		// table.
		if (hostNBmcIp != null && !hostNBmcIp.isEmpty()) {
			String bmcIp;
			for (final Map.Entry<String, String> host : hostNBmcIp.entrySet()) {
				bmcIp = host.getValue();
				if (bmcIp == null) {
					bmcIp = "";
				}
				props.setProperty(KEY_HOST_NAME + host.getKey(), bmcIp);
			}
		}
		props.setProperty(READ_STATUS, READ_STATUS_YES);
		writeProps(FILE_NAME, props, PROPS_COMMENTS);
	}

	private static String getMonitor() {
		return HostBmcProperties.class.getName();
	}

}
