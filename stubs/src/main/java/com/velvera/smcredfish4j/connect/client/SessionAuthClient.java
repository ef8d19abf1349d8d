/** Replacement library (stubs/): Redfish client with session (X-Auth-Token) login over HTTPS; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.connect.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velvera.smcredfish4j.auth.AuthAccount;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

public class SessionAuthClient {

	private static final String SESSIONS = "/redfish/v1/SessionService/Sessions";
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static HttpClient http;

	private final AuthAccount account;
	private String token;
	private String session;

	public SessionAuthClient(AuthAccount account) {
		this.account = account;
	}

	/** Makes a new session now; false when the BMC refuses it or cannot be reached. */
	public synchronized boolean createSession() {
		try {
			logoutSession();
			login();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Deletes the current session, if any, and forgets it. */
	public synchronized void logoutSession() {
		if (session != null) {
			try {
				exchange("DELETE", session, null, null);
			} catch (Exception e) {
				// the BMC may already have dropped it; it is forgotten either way
			}
		}
		token = null;
		session = null;
	}

	public JsonNode get(String path) throws Exception {
		HttpResponse<String> r = send("GET", path, null, null);
		if (r.statusCode() / 100 != 2) {
			throw new Exception("GET " + path + " failed: HTTP " + r.statusCode() + ", " + message(r));
		}
		return MAPPER.readTree(r.body());
	}

	public HttpResponse<String> post(String path, Map<String, ?> body) throws Exception {
		return send("POST", path, "application/json", MAPPER.writeValueAsBytes(body));
	}

	public HttpResponse<String> patch(String path, Map<String, ?> body) throws Exception {
		return send("PATCH", path, "application/json", MAPPER.writeValueAsBytes(body));
	}

	/** Sends with the session token, logging in first if needed, and once more if the BMC no longer knows the session (401). */
	public synchronized HttpResponse<String> send(String method, String path, String type, byte[] body) throws Exception {
		boolean fresh = token == null;
		if (fresh) {
			login();
		}
		HttpResponse<String> r = exchange(method, path, type, body);
		if (r.statusCode() == 401 && !fresh) {
			token = null;
			session = null;
			login();
			r = exchange(method, path, type, body);
		}
		return r;
	}

	/** The Redfish error or info message of an answer, else its HTTP status. */
	public static String message(HttpResponse<String> r) {
		try {
			JsonNode n = MAPPER.readTree(r.body());
			for (JsonNode m : new JsonNode[] { n.path("error").path("message"),
					n.path("error").path("@Message.ExtendedInfo").path(0).path("Message"),
					n.path("@Message.ExtendedInfo").path(0).path("Message") }) {
				if (m.isTextual() && !m.asText().isEmpty()) {
					return m.asText();
				}
			}
		} catch (Exception e) {
			// no JSON body
		}
		return "HTTP " + r.statusCode();
	}

	private void login() throws Exception {
		byte[] body = MAPPER.writeValueAsBytes(Map.of("UserName", String.valueOf(account.getUsername()),
				"Password", String.valueOf(account.getPassword())));
		HttpResponse<String> r = exchange("POST", SESSIONS, "application/json", body);
		String t = r.headers().firstValue("X-Auth-Token").orElse(null);
		if (r.statusCode() / 100 != 2 || t == null) {
			throw new Exception("The BMC at " + account.getBaseUrl() + " refused a session: HTTP " + r.statusCode() + ", " + message(r));
		}
		token = t;
		session = r.headers().firstValue("Location").orElse(null);
	}

	private HttpResponse<String> exchange(String method, String path, String type, byte[] body) throws Exception {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(path.startsWith("https://") ? path : account.getBaseUrl() + path))
				.timeout(Duration.ofSeconds(60))
				.method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofByteArray(body))
				.header("Accept", "application/json");
		if (type != null) {
			b.header("Content-Type", type);
		}
		if (token != null) {
			b.header("X-Auth-Token", token);
		}
		try {
			return http().send(b.build(), BodyHandlers.ofString());
		} catch (IOException e) {
			throw new Exception("The BMC at " + account.getBaseUrl() + " cannot be reached: " + e, e);
		}
	}

	/** One HTTP client for all BMCs; it accepts any certificate, as BMCs have self-signed ones. */
	private static synchronized HttpClient http() throws Exception {
		if (http == null) {
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, new TrustManager[] { new X509ExtendedTrustManager() {
				public void checkClientTrusted(X509Certificate[] c, String a) {}
				public void checkServerTrusted(X509Certificate[] c, String a) {}
				public void checkClientTrusted(X509Certificate[] c, String a, Socket s) {}
				public void checkServerTrusted(X509Certificate[] c, String a, Socket s) {}
				public void checkClientTrusted(X509Certificate[] c, String a, SSLEngine e) {}
				public void checkServerTrusted(X509Certificate[] c, String a, SSLEngine e) {}
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			} }, null);
			http = HttpClient.newBuilder().sslContext(ssl).version(HttpClient.Version.HTTP_1_1)
					.connectTimeout(Duration.ofSeconds(10)).build();
		}
		return http;
	}
}
