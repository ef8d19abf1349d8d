package com.mycompany.smcredfish.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mycompany.smcredfish.mvc.ServedPlugin;
import com.mycompany.smcredfish.stubs.BmcStandIn;
import com.mycompany.smcredfish.stubs.ExampleHost;
import com.velvera.smcredfish4j.auth.AuthAccount;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Redfish jobs, called as the plug-in's pages call them, against the BMC stand-in.
 */
public class RedfishJobsTest {

	/**
	 * Sent as the host of every job; nothing is started at this address here.
	 */
	private static final String HOST = "127.0.0.2";
	/**
	 * The BMC's log service id in the dashed form the pages send, which dash2Slash turns into
	 * /redfish/v1/Managers/1/LogServices/Log1.
	 */
	private static final String LOG = "-redfish-v1-Managers-1-LogServices-Log1";
	private static BmcStandIn bmc;
	private static String bmcIp;
	private static ServedPlugin plugin;

	@BeforeClass
	public static void start() throws Exception {
		int port = ServedPlugin.freePort();
		bmc = BmcStandIn.start("127.0.0.1", port);
		// Written as host:port, the form the plug-in takes as bmcIp.
		bmcIp = "127.0.0.1:" + port;
		// The session's vCenter URL is on port 1; the jobs tested here answer without vCenter.
		plugin = new ServedPlugin(ExampleHost.userSessionService("user", "https://127.0.0.1:1/sdk", "cookie", "key"));
	}

	@AfterClass
	public static void stop() throws Exception {
		plugin.close();
		bmc.stop();
	}

	@Before
	public void recordLogin() throws Exception {
		// A test that records a wrong password leaves it stored, so every test records the right
		// one first and expects "Y" back.
		assertEquals("Y", job("loginrecord", "username", "ADMIN", "password", "ADMIN").get("keyLoginRecordResult"));
	}

	private static Map<String, Object> job(String entry, String... params) throws Exception {
		return jobOn(bmcIp, entry, params);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> jobOn(String bmcIp, String entry, String... params) throws Exception {
		HttpResponse<String> response = call(bmcIp, entry, params);
		assertEquals(response.body(), 200, response.statusCode());
		return new ObjectMapper().readValue(response.body(), Map.class);
	}

	private static HttpResponse<String> call(String bmcIp, String entry, String... params) throws Exception {
		// Host and bmcIp go first, then the job's own name/value pairs.
		List<String> all = new ArrayList<>(List.of("host", HOST, "bmcIp", bmcIp));
		all.addAll(List.of(params));
		return plugin.post("retrieve/" + entry, all.toArray(new String[0]));
	}

	private static String chassis(String property) throws Exception {
		// Reads the BMC directly with a new ADMIN session, not through the plug-in, to see what a
		// job changed. at takes a JSON Pointer such as "/IndicatorLED", and a property that is not
		// there reads as "".
		SessionAuthClient client = new SessionAuthClient(AuthAccount.getAdminAccount(bmcIp, "ADMIN", "ADMIN"));
		return client.get("/redfish/v1/Chassis/1").at(property).asText();
	}

	@Test
	public void loginIsStoredAndALoginRecordedAfterAWrongOneIsUsed() throws Exception {
		// loginretrieval hands back the recorded password in clear.
		Map<String, Object> login = job("loginretrieval");
		assertEquals("ADMIN", login.get("keyLoginUserName"));
		assertEquals("ADMIN", login.get("keyLoginPassword"));

		// After a wrong password is recorded, the next job fails with HTTP 500 carrying the BMC's
		// 401, so jobs log in with what was last recorded.
		job("loginrecord", "username", "ADMIN", "password", "wrong");
		HttpResponse<String> refused = call(bmcIp, "account");
		assertEquals(500, refused.statusCode());
		assertTrue(refused.body(), refused.body().contains("refused a session: HTTP 401"));

		// Recording the right password again makes jobs succeed, with no restart of the plug-in.
		job("loginrecord", "username", "ADMIN", "password", "ADMIN");
		assertEquals(2, job("account").get("keyAccountSize"));
	}

	@Test
	public void accountsAreRowsOfNameRoleEnabledLocked() throws Exception {
		Map<String, Object> accounts = job("account");
		assertEquals(2, accounts.get("keyAccountSize"));
		// One name@role@enabled@locked row per account, with Y/N flags and rows joined by ";".
		assertEquals("ADMIN@Administrator@Y@N;operator@Operator@Y@N", accounts.get("keyAccounts"));
	}

	@Test
	public void sensorsAreVoltagesThenTemperaturesThenFans() throws Exception {
		Map<String, Object> sensors = job("sensor");
		// The size comes as the string "8". Each row is status@name@reading followed by four
		// thresholds, lowest first in this data and each with its unit. An absent sensor shows N/A
		// in every value.
		assertEquals("8", sensors.get("keySensorSize"));
		assertEquals("Enabled@12V@12.1 V@10.2 V@10.8 V@13.2 V@13.8 V", sensors.get("keySensor0"));
		assertEquals("Enabled@CPU1 Temp@45 C@5 C@10 C@90 C@95 C", sensors.get("keySensor3"));
		assertEquals("Enabled@FAN1@3200 RPM@420 RPM@560 RPM@25760 RPM@25900 RPM", sensors.get("keySensor5"));
		assertEquals("Absent@FAN3@N/A@N/A@N/A@N/A@N/A", sensors.get("keySensor7"));
	}

	@Test
	public void managerShowsItsInterfacesAndResetTarget() throws Exception {
		Map<String, Object> manager = job("managers");
		// Details are label@value pairs; keySerialSize is a number while the address list sizes
		// are strings.
		assertTrue((String) manager.get("keyManagersDetail"), ((String) manager.get("keyManagersDetail")).contains("Firmware Version@01.01.06"));
		assertEquals(1, manager.get("keySerialSize"));
		assertEquals("2", manager.get("keyEthernetIPv4AddressListSize"));
		assertEquals("2", manager.get("keyEthernetIPv6AddressListSize"));
		// The reset target comes back dashed, the same form bmcreset takes as odataId.
		assertEquals("-redfish-v1-Managers-1-Actions-Manager.Reset", manager.get("keyManagersResetODataId"));
	}

	@Test
	public void systemShowsProcessorsAndMemory() throws Exception {
		Map<String, Object> system = job("systems");
		assertEquals(1, system.get("keySystemsSize"));
		assertEquals("2", system.get("keySystemsProcessorsSize"));
		assertEquals("2", system.get("keySystemsMemorySize"));
		assertTrue(((String) system.get("keySystemsDetail")).contains("Serial Number@S123456X1"));
	}

	@Test
	public void eventServiceAnswersAnEmptyMap() throws Exception {
		// An empty JSON object, not an error.
		assertTrue(job("eventservice").isEmpty());
	}

	@Test
	public void logsAreRefreshedInTheBackgroundThenViewedInEntryOrder() throws Exception {
		Map<String, Object> log = job("mel");
		// mel answers the dashed ids of the log service and of its ClearLog action, the forms
		// refreshmel and clearmel take.
		assertEquals(LOG, log.get("keyLogEntryODataId"));
		assertEquals(LOG + "-Actions-LogService.ClearLog", log.get("keyClearLogODataId"));

		// A BMC address whose logs were never read, port 1 here, gives "X".
		assertEquals("X", jobOn("127.0.0.1:1", "viewmel", "odataId", LOG).get("keyReadingStatus"));
		// refreshmel returns an empty map at once and reads in the background, hence the polling
		// below.
		assertTrue(job("refreshmel", "odataId", LOG).isEmpty());
		Map<String, Object> view = waitForLogs(bmcIp);
		// Three entries in entry order, 1 to 3, and no keyDataInconsistency key.
		assertEquals(3, view.get("keyLogsSize"));
		assertTrue(((String) view.get("keyLogs0")).startsWith("1@"));
		assertTrue(((String) view.get("keyLogs2")).startsWith("3@"));
		assertFalse(view.containsKey("keyDataInconsistency"));
	}

	private static Map<String, Object> waitForLogs(String bmcIp) throws Exception {
		// Polls viewmel up to 50 times, 200 ms apart, about 10 s in all, until keyReadingStatus is
		// "Y", and otherwise fails the test.
		for (int i = 0; i < 50; i++) {
			Map<String, Object> view = jobOn(bmcIp, "viewmel", "odataId", LOG);
			if ("Y".equals(view.get("keyReadingStatus"))) {
				return view;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("the logs were not read");
	}

	@Test
	public void clearedLogIsReadAgainAsEmpty() throws Exception {
		// A BMC of its own, so clearing its log cannot change what the shared BMC's log test
		// reads.
		int port = ServedPlugin.freePort();
		BmcStandIn other = BmcStandIn.start("127.0.0.1", port);
		try {
			String otherIp = "127.0.0.1:" + port;
			// The login is recorded for this BMC too, since each call carries its own bmcIp.
			jobOn(otherIp, "loginrecord", "username", "ADMIN", "password", "ADMIN");
			assertEquals("Y", jobOn(otherIp, "clearmel", "odataId", LOG + "-Actions-LogService.ClearLog").get("keyClearLogsResult"));
			// waitForLogs finishes with no refreshmel call, so clearmel itself starts a new read,
			// which finds 0 entries.
			assertEquals(0, waitForLogs(otherIp).get("keyLogsSize"));
		} finally {
			other.stop();
		}
	}

	@Test
	public void bmcResetIsWaitedOut() throws Exception {
		assertEquals("Y", job("bmcreset", "odataId", "-redfish-v1-Managers-1-Actions-Manager.Reset").get("keyBMCResetResult"));
		assertEquals(2, job("account").get("keyAccountSize"));
	}

	@Test
	public void oemResetIsWaitedOut() throws Exception {
		assertEquals("Y", job("oemreset", "odataId", "-redfish-v1-Managers-1-Actions-Oem-OemManager.ColdReset").get("keyOEMResetResult"));
		assertEquals(2, job("account").get("keyAccountSize"));
	}

	@Test
	public void uidLightIsSwitchedOnAndOff() throws Exception {
		// "on" shows on the BMC as a Blinking indicator and "off" as Off.
		assertEquals("Y", job("uidctrl", "uidState", "on").get("result"));
		assertEquals("Blinking", chassis("/IndicatorLED"));
		assertEquals("Y", job("uidctrl", "uidState", "off").get("result"));
		assertEquals("Off", chassis("/IndicatorLED"));
	}

	@Test
	public void intrusionSensorIsReset() throws Exception {
		assertEquals("Y", job("intrusionSensorReset").get("result"));
		// The chassis intrusion sensor reads Normal after the reset.
		assertEquals("Normal", chassis("/PhysicalSecurity/IntrusionSensor"));
	}

	@Test
	public void powerIsSwitchedAndAnUnknownTypeIsRefused() throws Exception {
		assertEquals("Y", job("systemPowerControl", "type", "off_immediate").get("result"));
		assertEquals("Off", job("systems").get("keySystemsPowerState"));
		assertEquals("Y", job("systemPowerControl", "type", "on").get("result"));
		assertEquals("On", job("systems").get("keySystemsPowerState"));
		// An unknown type gives "N" in result rather than an error response.
		assertEquals("N", job("systemPowerControl", "type", "sleep").get("result"));
	}

	@Test
	public void updatesSendTheImageOrReportAMissingOne() throws Exception {
		File image = File.createTempFile("image", ".bin");
		File empty = File.createTempFile("empty", ".bin");
		try {
			// A four-byte image is accepted for both kinds of update.
			Files.write(image.toPath(), new byte[] { 1, 2, 3, 4 });
			assertEquals("Y", job("biosUpdate", "me", "Y", "nve", "Y", "smbios", "N", "url", image.getPath()).get("result"));
			assertEquals("Y", job("fwUpdate", "conf", "Y", "sdr", "N", "url", image.getPath()).get("result"));
			// An empty file reaches the BMC, and its 400 message "The BMC image is empty" is
			// passed through, showing that fwUpdate pushes with Target BMC.
			assertEquals("The BMC image is empty", job("fwUpdate", "conf", "Y", "sdr", "N", "url", empty.getPath()).get("result"));
			// A path naming no file, or an empty url, gives the plug-in's own message.
			assertEquals("Please provide the correct image path",
					job("biosUpdate", "me", "Y", "nve", "Y", "smbios", "N", "url", image.getPath() + ".missing").get("result"));
			assertEquals("Please provide the correct image path", job("fwUpdate", "url", "").get("result"));
		} finally {
			image.delete();
			empty.delete();
		}
	}

	@Test
	public void unknownEntryFailsThroughTheErrorHandler() throws Exception {
		// "chassis" is no known entry, so the answer is HTTP 500 with a body that names it but
		// does not contain EchoServiceImpl.
		HttpResponse<String> response = call(bmcIp, "chassis");
		assertEquals(500, response.statusCode());
		assertTrue(response.body(), response.body().contains("chassis"));
		assertFalse(response.body(), response.body().contains("EchoServiceImpl"));
	}
}
