package com.mycompany.smcredfish.vcenterconn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.mvc.ServedPlugin;
import com.mycompany.smcredfish.stubs.CimStandIn;
import com.mycompany.smcredfish.stubs.ExampleHost;
import com.mycompany.smcredfish.stubs.VCenterStandIn;
import com.vmware.vim25.AlarmSpec;
import com.vmware.vim25.ExtendedEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The vCenter jobs, called as the plug-in's pages call them, against the vCenter and ESXi CIM
 * stand-ins.
 */
public class VCenterJobsTest {

	private static VCenterStandIn vcenter;
	private static CimStandIn cim;
	private static ServedPlugin plugin;
	/** A session that vCenter does not know. */
	private static ServedPlugin stranger;
	private static String serviceUrl;

	@BeforeClass
	public static void start() throws Exception {
		int port = ServedPlugin.freePort();
		vcenter = VCenterStandIn.start("127.0.0.1", port);
		cim = CimStandIn.start("127.0.0.3", vcenter, vcenter.getCimIPv4Address("127.0.0.3"));
		serviceUrl = "https://127.0.0.1:" + port + "/sdk";
		plugin = new ServedPlugin(ExampleHost.userSessionService("VSPHERE.LOCAL\\Administrator", serviceUrl,
				"52a1c0ffee01", "52b2d00d-0001"));
		stranger = new ServedPlugin(ExampleHost.userSessionService("nobody", serviceUrl, "0000", "0000"));
	}

	@AfterClass
	public static void stop() throws Exception {
		plugin.close();
		stranger.close();
		cim.stop();
		vcenter.stop();
	}

	@Test
	public void privilegesAreTheGrantsOfTheSessionsUser() throws Exception {
		// Privileges come as name@Y/N pairs joined by ";". The chassis order is not fixed, so only
		// the count and the members are checked.
		List<String> chassis = Arrays.asList(plugin.get("getChassisPrivileges").body().split(";"));
		assertEquals(2, chassis.size());
		assertTrue(chassis.toString(), chassis.containsAll(Arrays.asList("chassis-info@Y", "chassis-power@N")));
		assertEquals("login@Y", plugin.get("getLoginPrivileges").body());
	}

	/**
	 * The SSLHandshakeException must come from the plain connection after a vCenter call has
	 * worked. This shows the plug-in's trust in vCenter's certificate reached no other connection
	 * in the process. A failing first assert throws AssertionError, which fails the test.
	 */
	@Test(expected = SSLHandshakeException.class)
	public void vCentersCertificateIsAcceptedForVCenterAloneNotTheWholeProcess() throws Exception {
		assertEquals("login@Y", plugin.get("getLoginPrivileges").body());
		((HttpURLConnection) new URL(serviceUrl).openConnection()).getResponseCode();
	}

	@Test
	public void aSessionVCenterDoesNotKnowGivesAnError() throws Exception {
		// An unknown session gives a body starting "[error]" and naming vCenter's NotAuthenticated
		// fault, not a failed request.
		String answer = stranger.get("getUserPrivileges").body();
		assertTrue(answer, answer.startsWith("[error]") && answer.contains("NotAuthenticated"));
	}

	@Test
	public void bmcResetCreatesAnAlarmAndAnEventInVCenter() throws Exception {
		assertEquals("Y", plugin.post("triggerBmcResetAlarm", "title", "BMC reset", "message", "BMC of host 7 was reset").body());

		// The latest alarm's name is "[SMCI", 14 digits, 5 word characters and "]", followed by
		// the title.
		AlarmSpec alarm = vcenter.getAlarms().get(vcenter.getAlarms().size() - 1);
		assertTrue(alarm.getName(), alarm.getName().matches("\\[SMCI\\d{14}\\w{5}\\]BMC reset"));
		assertEquals("BMC of host 7 was reset", alarm.getDescription());
		ExtendedEvent event = (ExtendedEvent) vcenter.getEvents().get(vcenter.getEvents().size() - 1);
		// The event type is SMCI plus getEventName's "BmcReset", and the message equals the
		// alarm's description. The event sits on the type of object the alarm watches.
		assertEquals("SMCIBmcReset", event.getEventTypeId());
		assertEquals("BMC of host 7 was reset", event.getMessage());
		assertEquals(event.getManagedObject().getType(), alarm.getExpression().getObjectType());
	}

	@Test
	public void aFailingAlarmGivesTheFailure() throws Exception {
		// A failed alarm is reported in the body as the fixed text followed by the cause.
		String answer = stranger.post("triggerBmcResetAlarm", "title", "BMC reset", "message", "lost").body();
		assertTrue(answer, answer.startsWith("Failed to trigger alarms for BMC reset. ") && answer.contains("NotAuthenticated"));
	}

	@Test
	public void bmcAddressComesFromIpmiConfigOrTheHostsCimServiceAndIsThenKept() throws Exception {
		assertEquals("127;0;0;1:8443", plugin.get("echoBmcIp", "hostip", "127;0;0;2").body());
		assertEquals(1, cim.getRequests().size());
		assertEquals("127;0;0;1:8443", plugin.get("echoBmcIp", "hostip", "127;0;0;3").body());
		assertEquals(1, cim.getRequests().size());
	}
}
