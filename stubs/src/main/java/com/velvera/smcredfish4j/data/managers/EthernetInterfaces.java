/** Replacement library (stubs/): a manager's Ethernet interface; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.VLAN;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv4AddressList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressPolicyTableList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6StaticAddressList;

import java.util.List;

public class EthernetInterfaces extends Resource {

	public EthernetInterfaces(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public Boolean getInterfaceEnabled() {
		return bool("InterfaceEnabled");
	}

	public String getMacAddress() {
		return text("MACAddress");
	}

	public Integer getSpeedMbps() {
		return integer("SpeedMbps");
	}

	public Boolean getAutoNeg() {
		return bool("AutoNeg");
	}

	public Boolean getFullDuplex() {
		return bool("FullDuplex");
	}

	public Integer getMtuSize() {
		return integer("MTUSize");
	}

	public String getHostName() {
		return text("HostName");
	}

	public String getIpv6DefaultGateway() {
		return text("IPv6DefaultGateway");
	}

	public List<String> getNameServers() {
		return strings("NameServers");
	}

	public VLAN getVlan() {
		return attr("VLAN", VLAN::new);
	}

	public IPv4AddressList getIpv4AddressList() {
		return new IPv4AddressList(node("IPv4Addresses"));
	}

	public IPv6AddressPolicyTableList getIpv6AddressPolicyTableList() {
		return new IPv6AddressPolicyTableList(node("IPv6AddressPolicyTable"));
	}

	public IPv6AddressList getIpv6AddressList() {
		return new IPv6AddressList(node("IPv6Addresses"));
	}

	public IPv6StaticAddressList getIpv6StaticAddressList() {
		return new IPv6StaticAddressList(node("IPv6StaticAddresses"));
	}
}
