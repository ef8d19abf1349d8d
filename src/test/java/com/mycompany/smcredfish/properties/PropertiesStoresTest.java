/*
 * Checks the plug-in's file stores through their static methods, on a properties folder emptied
 * before every test so no test sees another's files. It covers logins kept per host, with the
 * password not stored in clear, and host-to-BMC lookups for known, blank and unknown hosts. It
 * also covers the reading status of the MEL and HEL log stores.
 */
package com.mycompany.smcredfish.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.location.LocationUtil;
import com.mycompany.smcredfish.properties.modal.LoginInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * The plug-in's stores in its properties folder: logins, host-to-BMC addresses and logs.
 */
public class PropertiesStoresTest {

	@Before
	public void emptyFolder() throws Exception {
		// cleanDirectory throws when the folder is missing, hence the exists check; the folder
		// itself is kept.
		File folder = new File(LocationUtil.getPluginFileFolderLocation());
		if (folder.exists()) {
			FileUtils.cleanDirectory(folder);
		}
	}

	@Test
	public void loginsAreKeptPerHostWithThePasswordEncrypted() throws Exception {
		LoginProperties.write(new LoginInfo("127.0.1.1", "ADMIN", "s3cret!"));
		// A second host shows that logins are kept apart per host and that an empty password comes
		// back as "", not null.
		LoginProperties.write(new LoginInfo("127.0.1.2", "operator", ""));

		LoginInfo first = LoginProperties.read("127.0.1.1");
		assertEquals("ADMIN", first.getUsername());
		assertEquals("s3cret!", first.getPassword());
		LoginInfo second = LoginProperties.read("127.0.1.2");
		assertEquals("operator", second.getUsername());
		assertEquals("", second.getPassword());
		// An unknown host gives a LoginInfo with an empty user name rather than null.
		assertEquals("", LoginProperties.read("127.0.1.3").getUsername());

		// ISO-8859-1 maps every byte to one char, so the file can be searched whatever its
		// content; the clear password must not appear in it.
		String stored = FileUtils.readFileToString(LocationUtil.getPropertiesFile("login-info.properties"),
				StandardCharsets.ISO_8859_1);
		assertFalse(stored.contains("s3cret!"));
	}

	@Test
	public void hostBmcAddressesAreReadBackAndBlankOrUnknownHostsGiveEmpty() {
		// Relies on isAlreadyRead starting false, and shows that write alone sets it to true.
		assertFalse(HostBmcProperties.isAlreadyRead());
		Map<String, String> values = new HashMap<>();
		values.put("127.0.1.1", "127.0.2.1");
		values.put("127.0.1.2", null);
		HostBmcProperties.write(values);

		assertTrue(HostBmcProperties.isAlreadyRead());
		assertEquals("127.0.2.1", HostBmcProperties.readBmcIp("127.0.1.1"));
		assertEquals("", HostBmcProperties.readBmcIp("127.0.1.2"));
		assertEquals("", HostBmcProperties.readBmcIp("127.0.1.9"));
	}

	@Test
	public void logStoresGoFromNotReadToReadingToReadWithTheLogsInOrder() {
		// Status is "X" for a BMC with no log store and "N" after initializeReadingStatus, and the
		// logs stay empty until writeLogs.
		assertEquals("X", MELProperties.getReadingStatus("127.0.2.1"));
		MELProperties.initializeReadingStatus("127.0.2.1");
		assertEquals("N", MELProperties.getReadingStatus("127.0.2.1"));
		assertTrue(MELProperties.getLogs("127.0.2.1").isEmpty());
		// Entries keep their written order 1, 2, 10; sorting as strings would have put
		// "10@Critical" before "2@Warning".
		MELProperties.writeLogs("127.0.2.1", Arrays.asList("1@OK", "2@Warning", "10@Critical"));
		assertTrue(MELProperties.isLogsReady(MELProperties.getReadingStatus("127.0.2.1")));
		assertEquals(Arrays.asList("1@OK", "2@Warning", "10@Critical"), MELProperties.getLogs("127.0.2.1"));

		// The health logs are a store of their own.
		assertEquals("X", HELProperties.getReadingStatus("127.0.2.1"));
		// The HEL status is kept apart from the MEL status for the same BMC. It also starts at "X"
		// and goes straight to "Y" on writeLogs, with no initializeReadingStatus.
		HELProperties.writeLogs("127.0.2.1", Collections.singletonList("7@OK"));
		assertEquals("Y", HELProperties.getReadingStatus("127.0.2.1"));
		assertEquals(Collections.singletonList("7@OK"), HELProperties.getLogs("127.0.2.1"));
	}
}
