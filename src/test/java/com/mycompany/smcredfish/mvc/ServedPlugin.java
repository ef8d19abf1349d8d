package com.mycompany.smcredfish.mvc;

import com.mycompany.smcredfish.stubs.ExampleHost;
import com.vmware.vise.usersession.UserSessionService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;

/**
 * The plug-in's shipped Spring context served by the example host on a free loopback port, and
 * the requests the vSphere Client's pages make to it.
 */
public class ServedPlugin implements AutoCloseable {

	private final Server server;
	private final String base;

	public ServedPlugin(UserSessionService userSessionService) throws Exception {
		int port = freePort();
		server = ExampleHost.serve("127.0.0.1", port, userSessionService);
		base = "http://127.0.0.1:" + port + "/services/";
	}

	/**
	 * Binding port 0 lets the system pick an unused port. The socket is closed before the number
	 * is returned, so the caller can bind the port, but nothing holds it meanwhile.
	 */
	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return socket.getLocalPort();
		}
	}

	/**
	 * GET of path with the parameters given as name, value, name, value...
	 */
	public HttpResponse<String> get(String path, String... params) throws Exception {
		// The "?" is always added, so a call with no parameters asks for e.g.
		// "getLoginPrivileges?".
		return send(HttpRequest.newBuilder(URI.create(base + path + "?" + form(params))).GET());
	}

	public HttpResponse<String> post(String path, String... params) throws Exception {
		// Parameters go in the body, encoded as in get, under the form content type.
		return send(HttpRequest.newBuilder(URI.create(base + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form(params))));
	}

	private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		// A new HttpClient is made per request, and send blocks until the whole body has been read
		// into a String.
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static String form(String... params) {
		StringBuilder form = new StringBuilder();
		// Parameters must come in name, value pairs, since an odd count reads past the end and
		// throws; a null value throws in URLEncoder. Only values are URL-encoded, so ("hostip",
		// "127;0;0;2") gives "hostip=127%3B0%3B0%3B2".
		for (int i = 0; i < params.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		return form.toString();
	}

	@Override
	public void close() throws Exception {
		server.stop();
	}
}
