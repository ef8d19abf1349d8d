/** Stand-in (stubs/): a small Redfish BMC over HTTPS on loopback that serves, and changes, its own copy of bmc/bmc-data.json. */
package com.mycompany.smcredfish.stubs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * Sessions come from the data's "logins"; every other request needs a known X-Auth-Token. GET
 * serves a resource, PATCH merges JSON into it, and POST runs the actions found in the tree
 * (manager resets, log clearing, system power) and the update service's HttpPushUri.
 */
public final class BmcStandIn {

	private static final String SESSIONS = "/redfish/v1/SessionService/Sessions";
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private record Reply(int status, JsonNode body) {}

	private final HttpsServer server;
	/** Every resource by its @odata.id. */
	private final ObjectNode tree;
	/** Password by user name. */
	private final JsonNode logins;
	/** Session @odata.id by token. */
	private final Map<String, String> sessions = new HashMap<String, String>();
	private int sessionCount;
	private long outageUntil;

	private BmcStandIn(HttpsServer server, JsonNode data) {
		this.server = server;
		this.tree = (ObjectNode) data.get("resources");
		this.logins = data.get("logins");
	}

	/** Starts a BMC with a fresh copy of the data on a loopback address. */
	public static BmcStandIn start(String address, int port) throws Exception {
		JsonNode data;
		try (InputStream in = BmcStandIn.class.getResourceAsStream("/bmc/bmc-data.json")) {
			data = MAPPER.readTree(in);
		}
		HttpsServer server = StandInServer.create(address, port);
		BmcStandIn bmc = new BmcStandIn(server, data);
		server.createContext("/", bmc::handle);
		server.start();
		return bmc;
	}

	public void stop() {
		server.stop(0);
		((ExecutorService) server.getExecutor()).shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			byte[] in = ex.getRequestBody().readAllBytes();
			Reply reply;
			try {
				synchronized (this) {
					reply = serve(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
							ex.getRequestHeaders().getFirst("X-Auth-Token"), in, ex.getResponseHeaders());
				}
			} catch (JsonProcessingException e) {
				reply = error(400, "Malformed JSON body: " + e.getOriginalMessage());
			} catch (RuntimeException e) {
				reply = error(500, "Internal error: " + e);
			}
			ex.getResponseHeaders().set("OData-Version", "4.0");
			if (reply.body() == null) {
				ex.sendResponseHeaders(reply.status(), -1);
			} else {
				byte[] out = MAPPER.writeValueAsBytes(reply.body());
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				ex.sendResponseHeaders(reply.status(), out.length);
				ex.getResponseBody().write(out);
			}
		} finally {
			ex.close();
		}
	}

	private Reply serve(String method, String path, String query, String token, byte[] in, Headers out) throws IOException {
		if (method.equals("POST") && path.equals(SESSIONS)) {
			return login(MAPPER.readTree(in), out);
		}
		// Every path but session creation needs a token here, the service root included, while the
		// Redfish standard serves GET /redfish/v1 without authentication.
		if (token == null || !sessions.containsKey(token)) {
			return error(401, "A valid X-Auth-Token is required");
		}
		JsonNode res = tree.get(path);
		switch (method) {
		case "GET":
			return res == null ? error(404, "No resource at " + path) : new Reply(200, res);
		case "PATCH":
			JsonNode patch = MAPPER.readTree(in);
			if (res == null || !patch.isObject()) {
				return res == null ? error(404, "No resource at " + path) : error(400, "The PATCH body must be a JSON object");
			}
			merge((ObjectNode) res, patch);
			return new Reply(200, res);
		case "DELETE":
			// Only sessions can be deleted here, while a Redfish service also removes other
			// members this way, such as user accounts.
			if (!sessions.containsValue(path)) {
				return error(405, "Only sessions can be deleted");
			}
			sessions.values().remove(path);
			drop(SESSIONS, path);
			return new Reply(204, null);
		case "POST":
			return post(path, query, in);
		default:
			return error(405, method + " is not supported");
		}
	}

	private Reply login(JsonNode body, Headers out) {
		if (java.lang.System.currentTimeMillis() < outageUntil) {
			return error(503, "The BMC is restarting");
		}
		String user = body.path("UserName").asText();
		if (!logins.path(user).isTextual() || !logins.path(user).asText().equals(body.path("Password").asText(null))) {
			return error(401, "Invalid user name or password");
		}
		String id = SESSIONS + "/" + (++sessionCount);
		String token = UUID.randomUUID().toString().replace("-", "");
		ObjectNode session = MAPPER.createObjectNode().put("@odata.id", id).put("Id", String.valueOf(sessionCount))
				.put("Name", "User Session").put("UserName", user);
		tree.set(id, session);
		members(SESSIONS).addObject().put("@odata.id", id);
		count(SESSIONS);
		sessions.put(token, id);
		out.set("X-Auth-Token", token);
		out.set("Location", id);
		return new Reply(201, session);
	}

	private Reply post(String path, String query, byte[] in) throws IOException {
		for (Iterator<Map.Entry<String, JsonNode>> it = tree.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			JsonNode actions = e.getValue().path("Actions");
			for (JsonNode group : List.of(actions, actions.path("Oem"))) {
				for (Iterator<Map.Entry<String, JsonNode>> a = group.fields(); a.hasNext();) {
					Map.Entry<String, JsonNode> action = a.next();
					if (path.equals(action.getValue().path("target").asText())) {
						return act(action.getKey(), action.getValue(), (ObjectNode) e.getValue(), in);
					}
				}
			}
		}
		ObjectNode update = (ObjectNode) tree.get("/redfish/v1/UpdateService");
		if (update != null && path.equals(update.path("HttpPushUri").asText())) {
			return push(update, query, in);
		}
		return tree.has(path) ? error(405, "POST is not supported at " + path) : error(404, "No resource at " + path);
	}

	private Reply act(String name, JsonNode action, ObjectNode owner, byte[] in) throws IOException {
		String type = in.length == 0 ? "" : MAPPER.readTree(in).path("ResetType").asText("");
		JsonNode allowed = action.path("ResetType@Redfish.AllowableValues");
		if (!type.isEmpty() && allowed.isArray() && !allowed.toString().contains("\"" + type + "\"")) {
			return error(400, "ResetType " + type + " is not supported by " + name);
		}
		switch (name) {
		case "#Manager.Reset":
		case "#OemManager.ColdReset":
			// the BMC goes down: every session ends and none is granted for a while
			for (String id : sessions.values()) {
				drop(SESSIONS, id);
			}
			sessions.clear();
			outageUntil = java.lang.System.currentTimeMillis() + 3000;
			return new Reply(204, null);
		case "#LogService.ClearLog":
			String entries = owner.path("Entries").path("@odata.id").asText();
			for (JsonNode m : members(entries)) {
				tree.remove(m.path("@odata.id").asText());
			}
			members(entries).removeAll();
			count(entries);
			return new Reply(204, null);
		case "#ComputerSystem.Reset":
			if (type.isEmpty()) {
				return error(400, "ResetType is required");
			}
			// Any other allowed ResetType powers the system on here. On a real system,
			// PushPowerButton turns a running system off and Nmi leaves the power as it is.
			owner.put("PowerState", type.equals("ForceOff") || type.equals("GracefulShutdown") ? "Off" : "On");
			return new Reply(204, null);
		default:
			return error(400, name + " is not implemented");
		}
	}

	/** An image pushed to HttpPushUri; the query names the Target and the preserve flags. */
	private Reply push(ObjectNode update, String query, byte[] image) {
		ObjectNode params = MAPPER.createObjectNode();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			String[] p = kv.split("=", 2);
			params.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
		}
		String target = params.path("Target").asText();
		if (!update.path("HttpPushUriTargets").toString().contains("\"" + target + "\"") || target.isEmpty()) {
			return error(400, "Unknown update target " + target);
		}
		if (image.length == 0) {
			return error(400, "The " + target + " image is empty");
		}
		params.put("ImageSize", image.length);
		update.putObject("Oem").putObject("StandIn").set("LastUpdate", params);
		ObjectNode reply = MAPPER.createObjectNode();
		reply.putArray("@Message.ExtendedInfo").addObject().put("MessageId", "Base.1.8.Success")
				.put("Message", "The " + target + " image (" + image.length + " bytes) was accepted");
		return new Reply(200, reply);
	}

	private static void merge(ObjectNode into, JsonNode patch) {
		for (Iterator<Map.Entry<String, JsonNode>> it = patch.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			if (e.getValue().isObject() && into.path(e.getKey()).isObject()) {
				merge((ObjectNode) into.get(e.getKey()), e.getValue());
			} else {
				into.set(e.getKey(), e.getValue());
			}
		}
	}

	private ArrayNode members(String collection) {
		return (ArrayNode) tree.get(collection).get("Members");
	}

	private void count(String collection) {
		((ObjectNode) tree.get(collection)).put("Members@odata.count", members(collection).size());
	}

	/** Removes a member resource and its entry in the collection. */
	private void drop(String collection, String id) {
		tree.remove(id);
		ArrayNode members = members(collection);
		for (int i = members.size() - 1; i >= 0; i--) {
			if (id.equals(members.get(i).path("@odata.id").asText())) {
				members.remove(i);
			}
		}
		count(collection);
	}

	private static Reply error(int status, String message) {
		ObjectNode body = MAPPER.createObjectNode();
		body.putObject("error").put("code", "Base.1.8.GeneralError").put("message", message);
		return new Reply(status, body);
	}
}
