/** Replacement library (stubs/): a manager's network protocol settings; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.attr.managers.protocol.Protocol;

public class NetworkProtocol extends Resource {

	public NetworkProtocol(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getHostName() {
		return text("HostName");
	}

	public String getFqdn() {
		return text("FQDN");
	}

	public Protocol getHttp() {
		return attr("HTTP", Protocol::new);
	}

	public Protocol getHttps() {
		return attr("HTTPS", Protocol::new);
	}

	public Protocol getSnmp() {
		return attr("SNMP", Protocol::new);
	}

	public Protocol getIpmi() {
		return attr("IPMI", Protocol::new);
	}

	public Protocol getSsh() {
		return attr("SSH", Protocol::new);
	}

	public Protocol getVirtualMedia() {
		return attr("VirtualMedia", Protocol::new);
	}

	public Protocol getKvmIp() {
		return attr("KVMIP", Protocol::new);
	}
}
