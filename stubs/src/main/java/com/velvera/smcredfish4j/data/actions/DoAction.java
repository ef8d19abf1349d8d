/** Replacement library (stubs/): shared login and helpers of the static BMC actions; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.auth.AuthAccount;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class DoAction {

	private static String host;
	private static String username;
	private static String password;

	public static void setHost(String host) {
		DoAction.host = host;
	}

	public static void setUsername(String username) {
		DoAction.username = username;
	}

	public static void setPassword(String password) {
		DoAction.password = password;
	}

	/**
	 * With the static login: PATCHes body to the first member of the root's collection, or, when
	 * action is given, POSTs body to that member's action target. Throws when the BMC refuses.
	 */
	protected static void act(String collection, String action, Map<String, ?> body) throws Exception {
		if (host == null) {
			throw new Exception("No BMC host set");
		}
		SessionAuthClient c = new SessionAuthClient(AuthAccount.getAdminAccount(host.replaceFirst("^https://", ""), username, password));
		try {
			String id = c.get(linkOf(c, "/redfish/v1", collection)).path("Members").path(0).path("@odata.id").textValue();
			if (id == null) {
				throw new Exception("The BMC has no member in " + collection);
			}
			String target = action == null ? id : c.get(id).path("Actions").path(action).path("target").textValue();
			if (target == null) {
				throw new Exception("The BMC offers no " + action + " at " + id);
			}
			HttpResponse<String> r = action == null ? c.patch(target, body) : c.post(target, body);
			if (r.statusCode() / 100 != 2) {
				throw new Exception("The BMC refused " + body + " at " + target + ": HTTP " + r.statusCode() + ", " + SessionAuthClient.message(r));
			}
		} finally {
			c.logoutSession();
		}
	}

	/**
	 * Pushes the image file at url to the update service's HttpPushUri with the query parameters
	 * given as name, value pairs (null values left out); returns "0;message" on success, else "1;message".
	 */
	protected static String push(String bmcIp, String user, String pass, String url, String... query) throws Exception {
		byte[] image;
		try {
			image = Files.readAllBytes(Path.of(url));
		} catch (Exception e) {
			throw new Exception("Cannot read the image file " + url + ": " + e);
		}
		StringBuilder q = new StringBuilder();
		for (int i = 0; i + 1 < query.length; i += 2) {
			if (query[i + 1] != null) {
				q.append(q.length() == 0 ? "" : "&").append(query[i]).append('=').append(URLEncoder.encode(query[i + 1], StandardCharsets.UTF_8));
			}
		}
		SessionAuthClient c = new SessionAuthClient(AuthAccount.getAdminAccount(bmcIp, user, pass));
		try {
			String uri = linkOf(c, "/redfish/v1/UpdateService", "HttpPushUri");
			HttpResponse<String> r = c.send("POST", uri + (uri.contains("?") ? "&" : "?") + q, "application/octet-stream", image);
			return (r.statusCode() / 100 == 2 ? "0;" : "1;") + SessionAuthClient.message(r);
		} finally {
			c.logoutSession();
		}
	}

	/** The link or URI property of a resource; throws when it is missing. */
	private static String linkOf(SessionAuthClient c, String id, String property) throws Exception {
		JsonNode n = c.get(id).path(property);
		String link = n.isTextual() ? n.textValue() : n.path("@odata.id").textValue();
		if (link == null) {
			throw new Exception("The BMC has no " + property + " at " + id);
		}
		return link;
	}
}
