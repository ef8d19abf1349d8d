/*
 * Starts the shipped plug-in with a user session whose vCenter URL names a loopback port just
 * found free, so no vCenter answers. It checks that a privilege request still returns HTTP 200
 * with a body starting "[error]" rather than failing the request.
 */
package com.mycompany.smcredfish.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.stubs.ExampleHost;

import java.net.http.HttpResponse;

import org.junit.Test;

public class PluginContextTest {

	@Test
	public void shippedContextAnswersThroughTheControllerWhenVCenterIsUnreachable() throws Exception {
		String nowhere = "https://127.0.0.1:" + ServedPlugin.freePort() + "/sdk";
		try (ServedPlugin plugin = new ServedPlugin(
				ExampleHost.userSessionService("user", nowhere, "cookie", "key"))) {
			HttpResponse<String> response = plugin.get("getLoginPrivileges");
			assertEquals(200, response.statusCode());
			assertTrue(response.body(), response.body().startsWith("[error]"));
		}
	}
}
