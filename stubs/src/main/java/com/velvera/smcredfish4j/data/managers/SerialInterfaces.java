/** Replacement library (stubs/): a manager's serial interface; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class SerialInterfaces extends Resource {

	public SerialInterfaces(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Boolean getInterfaceEnabled() {
		return bool("InterfaceEnabled");
	}

	public String getSignalType() {
		return text("SignalType");
	}

	public String getBitRate() {
		return text("BitRate");
	}

	public String getParity() {
		return text("Parity");
	}

	public String getDataBits() {
		return text("DataBits");
	}

	public String getStopBits() {
		return text("StopBits");
	}

	public String getFlowControl() {
		return text("FlowControl");
	}
}
