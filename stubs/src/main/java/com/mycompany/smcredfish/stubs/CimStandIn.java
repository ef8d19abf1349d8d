/** Stand-in (stubs/): an ESXi host's CIM-XML service (HTTPS, port 5989); takes the vCenter stand-in's CIM tickets (HTTP Basic) and answers EnumerateInstances of OMC_IPMIIPProtocolEndpoint. */
package com.mycompany.smcredfish.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CimStandIn {

	public static final int PORT = 5989;
	private static final String CLASS = "OMC_IPMIIPProtocolEndpoint";

	private final HttpsServer server;
	private final String address;
	private final VCenterStandIn vcenter;
	private final String ipv4Address;
	private final List<String> requests = new CopyOnWriteArrayList<>();

	private CimStandIn(HttpsServer server, String address, VCenterStandIn vcenter, String ipv4Address) {
		this.server = server;
		this.address = address;
		this.vcenter = vcenter;
		this.ipv4Address = ipv4Address;
	}

	/** Serves the host whose inventory name is address (e.g. 127.0.0.3) on address:5989. */
	public static CimStandIn start(String address, VCenterStandIn vcenter, String ipv4Address) throws Exception {
		CimStandIn standIn = new CimStandIn(StandInServer.create(address, PORT), address, vcenter, ipv4Address);
		standIn.server.createContext("/", standIn::handle);
		standIn.server.start();
		return standIn;
	}

	public void stop() {
		server.stop(0);
		((ExecutorService) server.getExecutor()).shutdown();
	}

	/** The authenticated requests, as "method namespace:class". */
	public List<String> getRequests() {
		return requests;
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (!"POST".equals(exchange.getRequestMethod())) {
			reply(exchange, 501, null);
			return;
		}
		if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"cimom\"");
			reply(exchange, 401, null);
			return;
		}
		String id = "0";
		String answer;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
			id = first(doc, "MESSAGE").getAttribute("ID");
			Element call = first(doc, "IMETHODCALL");
			String method = call.getAttribute("NAME");
			StringBuilder namespace = new StringBuilder();
			NodeList parts = call.getElementsByTagName("NAMESPACE");
			for (int i = 0; i < parts.getLength(); i++) {
				namespace.append(i > 0 ? "/" : "").append(((Element) parts.item(i)).getAttribute("NAME"));
			}
			String className = "";
			NodeList params = call.getElementsByTagName("IPARAMVALUE");
			for (int i = 0; i < params.getLength(); i++) {
				Element param = (Element) params.item(i);
				if (param.getAttribute("NAME").equals("ClassName")) {
					className = first(param, "CLASSNAME").getAttribute("NAME");
				}
			}
			requests.add(method + " " + namespace + ":" + className);
			System.out.println("CIM stand-in " + address + ": " + method + " " + namespace + ":" + className);
			// Only EnumerateInstances is answered and every other operation gets
			// CIM_ERR_NOT_SUPPORTED, whereas a real host's CIM server also serves the other
			// intrinsic operations.
			if (!method.equals("EnumerateInstances")) {
				answer = "<ERROR CODE=\"7\" DESCRIPTION=\"CIM_ERR_NOT_SUPPORTED\"/>";
			} else if (!namespace.toString().equalsIgnoreCase("root/cimv2")) {
				answer = "<ERROR CODE=\"3\" DESCRIPTION=\"CIM_ERR_INVALID_NAMESPACE\"/>";
			} else if (!className.equalsIgnoreCase(CLASS)) {
				// Any other class gives an empty result, whereas a real CIM server returns the
				// instances of a known class and CIM_ERR_INVALID_CLASS for an unknown one.
				answer = "<IRETURNVALUE/>";
			} else {
				answer = "<IRETURNVALUE><VALUE.NAMEDINSTANCE><INSTANCENAME CLASSNAME=\"" + CLASS + "\">"
						+ key("CreationClassName", CLASS) + key("Name", "ipmi-lan-1") + key("SystemName", address)
						+ "</INSTANCENAME><INSTANCE CLASSNAME=\"" + CLASS + "\"><PROPERTY NAME=\"IPv4Address\" "
						+ "TYPE=\"string\"><VALUE>" + escape(ipv4Address) + "</VALUE></PROPERTY></INSTANCE>"
						+ "</VALUE.NAMEDINSTANCE></IRETURNVALUE>";
			}
			answer = "<IMETHODRESPONSE NAME=\"" + escape(method) + "\">" + answer + "</IMETHODRESPONSE>";
		} catch (Exception e) {
			answer = "<IMETHODRESPONSE NAME=\"\"><ERROR CODE=\"1\" DESCRIPTION=\"" + escape(e.toString())
					+ "\"/></IMETHODRESPONSE>";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
				+ "<MESSAGE ID=\"" + escape(id) + "\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP>" + answer
				+ "</SIMPLERSP></MESSAGE></CIM>";
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=\"utf-8\"");
		exchange.getResponseHeaders().set("CIMOperation", "MethodResponse");
		reply(exchange, 200, xml.getBytes(StandardCharsets.UTF_8));
	}

	private boolean authorized(String authorization) {
		if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
			return false;
		}
		String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
		int colon = pair.indexOf(':');
		return colon > 0 && pair.substring(0, colon).equals(pair.substring(colon + 1))
				&& vcenter.isTicket(pair.substring(colon + 1), address);
	}

	private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static Element first(Object parent, String tag) {
		NodeList list = parent instanceof Document d ? d.getElementsByTagName(tag) : ((Element) parent).getElementsByTagName(tag);
		if (list.getLength() == 0) {
			throw new IllegalArgumentException("no " + tag);
		}
		return (Element) list.item(0);
	}

	private static String key(String name, String value) {
		return "<KEYBINDING NAME=\"" + name + "\"><KEYVALUE VALUETYPE=\"string\">" + escape(value) + "</KEYVALUE></KEYBINDING>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
