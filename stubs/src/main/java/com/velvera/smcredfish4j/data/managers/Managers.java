/** Replacement library (stubs/): a manager (the BMC); written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.attr.managers.console.Console;
import com.velvera.smcredfish4j.data.managers.logservices.LogServicesRoot;

public class Managers extends Resource {

	public Managers(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getManagerType() {
		return text("ManagerType");
	}

	public String getUuid() {
		return text("UUID");
	}

	public String getModel() {
		return text("Model");
	}

	public String getFirmwareVersion() {
		return text("FirmwareVersion");
	}

	public String getDatetime() {
		return text("DateTime");
	}

	public String getDatetimeLocalOffset() {
		return text("DateTimeLocalOffset");
	}

	public Console getGraphicalConsole() {
		return attr("GraphicalConsole", Console::new);
	}

	public Console getSerialConsole() {
		return attr("SerialConsole", Console::new);
	}

	public Console getCommandShell() {
		return attr("CommandShell", Console::new);
	}

	public SerialInterfacesRoot getSerialInterfacesRoot() {
		return linkTo("SerialInterfaces", SerialInterfacesRoot::new);
	}

	public NetworkProtocol getNetworkProtocol() {
		return linkTo("NetworkProtocol", NetworkProtocol::new);
	}

	public EthernetInterfacesRoot getEthernetInterfacesRoot() {
		return linkTo("EthernetInterfaces", EthernetInterfacesRoot::new);
	}

	public LogServicesRoot getLogServicesRoot() {
		return linkTo("LogServices", LogServicesRoot::new);
	}

	public String getManagerResetODataId() {
		return target("#Manager.Reset");
	}
}
