/*
 * Collects display data for a BMC's management controller through a session client. getData links
 * the managers collection, then works only on its first manager: its details, three console rows,
 * the first serial interface, the network protocol settings with seven protocol rows, and the
 * first ethernet interface with its IPv4 and IPv6 address lists. Every value is flattened to
 * strings by PluginUtil helpers and stored in one map under the key constants, with list entries
 * keyed by prefix plus index. Each library object is linked, or its list initialized, before its
 * getters are read.
 */
package com.mycompany.smcredfish.services.retrieval.managers;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.constnts.odatakey.managers.NetworkProtocolKey;
import com.velvera.smcredfish4j.data.attr.ODataBasic;
import com.velvera.smcredfish4j.data.attr.Status;
import com.velvera.smcredfish4j.data.attr.managers.console.Console;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv4Address;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6Address;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6AddressPolicyTable;
import com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6StaticAddress;
import com.velvera.smcredfish4j.data.attr.managers.protocol.Protocol;
import com.velvera.smcredfish4j.data.list.managers.ManagersList;
import com.velvera.smcredfish4j.data.list.managers.SerialInterfacesList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.EthernetInterfacesList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv4AddressList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressPolicyTableList;
import com.velvera.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6StaticAddressList;
import com.velvera.smcredfish4j.data.managers.EthernetInterfaces;
import com.velvera.smcredfish4j.data.managers.EthernetInterfacesRoot;
import com.velvera.smcredfish4j.data.managers.Managers;
import com.velvera.smcredfish4j.data.managers.NetworkProtocol;
import com.velvera.smcredfish4j.data.managers.SerialInterfaces;
import com.velvera.smcredfish4j.data.managers.SerialInterfacesRoot;
import com.velvera.smcredfish4j.entry.ManagersEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagersRetrieval extends SMCRedfishDeal {

	public ManagersRetrieval(RetrievalParams params) {
		super(params);
	}
	
	/**
	 * Each key constant's value equals its name. The size keys for managers, serial and ethernet
	 * hold Integer values, while the address-list size keys hold Strings.
	 */
	private static final String keyManagersSize = "keyManagersSize";
	
	private static final String keyManagersDetail = "keyManagersDetail";
	
	private static final String keyManagersConsole = "keyManagersConsole";
	
	private static final String keySerial = "keySerial";
	
	private static final String keySerialSize = "keySerialSize";
	
	private static final String keyProtocolsDetail = "keyProtocolsDetail";
	
	private static final String keyProtocolsProtocols = "keyProtocolsProtocols";
	
	private static final String keyEthernetSize = "keyEthernetSize";
	
	private static final String keyEthernetDetail = "keyEthernetDetail";
	
	/**
	 * Used as a prefix: each address gets this text plus its index, e.g.
	 * keyEthernetIPv4AddressList0, keyEthernetIPv4AddressList1.
	 */
	private static final String keyEthernetIPv4AddressList = "keyEthernetIPv4AddressList";
	
	private static final String keyEthernetIPv4AddressListSize = "keyEthernetIPv4AddressListSize";
	
	private static final String keyEthernetIPv6AddressPolicyTableList = "keyEthernetIPv6AddressPolicyTableList";
	
	private static final String keyEthernetIPv6AddressPolicyTableListSize = "keyEthernetIPv6AddressPolicyTableListSize";
	
	private static final String keyEthernetIPv6AddressList = "keyEthernetIPv6AddressList";
	
	private static final String keyEthernetIPv6AddressListSize = "keyEthernetIPv6AddressListSize";
	
	private static final String keyEthernetIPv6StaticAddressList = "keyEthernetIPv6StaticAddressList";
	
	private static final String keyEthernetIPv6StaticAddressListSize = "keyEthernetIPv6StaticAddressListSize";
	
	private static final String keyEthernetIPv6DefaultGateway = "keyEthernetIPv6DefaultGateway";
	
	/**
	 * Set only when an ethernet interface exists, since it is put inside that branch.
	 */
	private static final String keyManagersResetODataId = "keyManagersResetODataId";
	
	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		// A HashMap, so the result keys have no order; ordering matters only inside the details
		// maps below.
		Map<String, Object> propsMap = new HashMap<String, Object>();
		
		ManagersEntry managers = new ManagersEntry(client);
		
		managers.link();
		
		ManagersList managersList = managers.getManagersList();
		
		// With no managers the map holds only keyManagersSize = 0. That key is not written on the
		// non-empty path.
		if (managersList.size() == 0) {
			
			propsMap.put(keyManagersSize, 0);
			
			return propsMap;
		}
		
		// Only the first manager is read, even when the collection has several.
		Managers manager = managersList.get(0);

		manager.link();
		
		ODataBasic basic = manager.getODataBasic();
		Status status = manager.getStatus();

		// A LinkedHashMap keeps the labels in insertion order for stringDetail. The same map is
		// cleared and refilled for the serial and ethernet sections below.
		LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
		
		details.put("State", status.getState());
		details.put("Name", basic.getName());
		details.put("Description", basic.getDescription());
		details.put("Health", status.getHealth());
		details.put("Manager Type", manager.getManagerType());
		details.put("UUID", manager.getUuid());
		details.put("Model", manager.getModel());
		details.put("Firmware Version", manager.getFirmwareVersion());
		details.put("Date Time", manager.getDatetime());
		details.put("Date Time Local Offset", manager.getDatetimeLocalOffset());
		propsMap.put(keyManagersDetail, PluginUtil.stringDetail(details));

		// Each console row starts with its label, followed by parseConsole's three values. A
		// console that is null leaves the row with only the label.
		List<List<String>> consoles = new ArrayList<List<String>>();
		
		List<String> graphicalList = new ArrayList<String>();
		graphicalList.add("Graphical Console");
		graphicalList.addAll(parseConsole(manager.getGraphicalConsole()));
		consoles.add(graphicalList);
		
		List<String> serialConsoleList = new ArrayList<String>();
		serialConsoleList.add("Serial Console");
		serialConsoleList.addAll(parseConsole(manager.getSerialConsole()));
		consoles.add(serialConsoleList);
		
		List<String> shellList = new ArrayList<String>();
		shellList.add("Command Shell");
		shellList.addAll(parseConsole(manager.getCommandShell()));
		consoles.add(shellList);
		
		propsMap.put(keyManagersConsole, PluginUtil.stringAll(consoles));
		
		// The serial root must be linked before its list is read.
		SerialInterfacesRoot serialRoot = manager.getSerialInterfacesRoot();
		serialRoot.link();
		
		SerialInterfacesList serialList = serialRoot.getSerialInterfacesList();
		
		// keySerialSize is 0 or 1, never the list size. Only the first serial interface is
		// detailed, and keySerial is absent when the list is empty.
		if (PluginUtil.isCollectionEmpty(serialList)) {
			
			propsMap.put(keySerialSize, 0);
		} else {
			
			propsMap.put(keySerialSize, 1);
			
			SerialInterfaces serial = serialList.get(0);
			serial.link();
			
			// Clearing drops the manager entries already converted to a string above, so the
			// serial labels start from an empty map.
			details.clear();
			
			details.put("State", serial.getStatus().getState());
			details.put("Name", serial.getODataBasic().getName());
			details.put("Interface Enabled", PluginUtil.transferBoolean(serial.getInterfaceEnabled()));
			details.put("Signal Type", serial.getSignalType());
			details.put("Bit Rate", serial.getBitRate());
			details.put("Parity", serial.getParity());
			details.put("Data Bits", serial.getDataBits());
			details.put("Stop Bits", serial.getStopBits());
			details.put("Flow Control", serial.getFlowControl());
			
			propsMap.put(keySerial, PluginUtil.stringDetail(details));
			
		}
		
		
		NetworkProtocol protocol = manager.getNetworkProtocol();
		protocol.link();
		
		// The protocol details use a fresh map, so the serial entries in details are not mixed in.
		LinkedHashMap<String, String> protocolsDetails = new LinkedHashMap<String, String>();
		
		protocolsDetails.put("State", protocol.getStatus().getState());
		protocolsDetails.put("Name", protocol.getODataBasic().getName());
		protocolsDetails.put("Host Name", protocol.getHostName());
		// The FQDN label is taken from the library's NetworkProtocolKey constant instead of a
		// literal like the other labels.
		protocolsDetails.put(NetworkProtocolKey.FQDN_NAME, protocol.getFqdn());
		
		propsMap.put(keyProtocolsDetail, PluginUtil.stringDetail(protocolsDetails));
		
		// Seven rows in fixed order, each [name, enabled text, port text] from parseProtocol.
		List<List<String>> protocols = new ArrayList<List<String>>();
		
		protocols.add(parseProtocol("HTTP", protocol.getHttp()));
		
		protocols.add(parseProtocol("HTTPS", protocol.getHttps()));
		
		protocols.add(parseProtocol("SNMP", protocol.getSnmp()));
		
		protocols.add(parseProtocol("IPMI", protocol.getIpmi()));
		
		protocols.add(parseProtocol("SSH", protocol.getSsh()));
		
		protocols.add(parseProtocol("Virtual Media", protocol.getVirtualMedia()));
		
		protocols.add(parseProtocol("KVMIP", protocol.getKvmIp()));
		
		propsMap.put(keyProtocolsProtocols, PluginUtil.stringAll(protocols));
		
		EthernetInterfacesRoot ethernetRoot = manager.getEthernetInterfacesRoot();
		ethernetRoot.link();
		
		EthernetInterfacesList ethernetList = ethernetRoot.getEthernetInterfacesList();
		
		// Same 0-or-1 pattern as the serial section: only the first ethernet interface is used.
		// When the list is empty, none of the address keys and no reset odata id are written.
		if (PluginUtil.isCollectionEmpty(ethernetList)) {
			
			propsMap.put(keyEthernetSize, 0);
		} else {
			
			propsMap.put(keyEthernetSize, 1);
			
			EthernetInterfaces ethernet = ethernetList.get(0);
			ethernet.link();
			
			// details is reused a third time, so clearing here removes the serial entries.
			details.clear();
			
			ODataBasic ethernetBasic = ethernet.getODataBasic();
			Status ethernetStatus = ethernet.getStatus();
			
			details.put("State", ethernetStatus.getState());
			details.put("Name", ethernetBasic.getName());
			details.put("Description", ethernetBasic.getDescription());
			details.put("Health", ethernetStatus.getHealth());
			details.put("Interface Enabled", PluginUtil.transferBoolean(ethernet.getInterfaceEnabled()));
			details.put("MAC Address", ethernet.getMacAddress());
			details.put("Speed Mbps", String.valueOf(ethernet.getSpeedMbps()));
			details.put("Auto Neg", PluginUtil.transferBoolean(ethernet.getAutoNeg()));
			details.put("Full Duplex", PluginUtil.transferBoolean(ethernet.getFullDuplex()));
			details.put("MTU Size", String.valueOf(ethernet.getMtuSize()));
			details.put("Host Name", ethernet.getHostName());
			details.put("IPv6 Default Gateway", ethernet.getIpv6DefaultGateway());
			details.put("Name Servers", PluginUtil.stringListData(ethernet.getNameServers()));
			details.put("VLAN", PluginUtil.transferBoolean(ethernet.getVlan().getVlanEnable()));
			
			propsMap.put(keyEthernetDetail, PluginUtil.stringDetail(details));
			
			IPv4AddressList ipv4AddList = ethernet.getIpv4AddressList();
			// Each address list is initialized before size() and get() are called on it; the same
			// holds for the three lists below.
			ipv4AddList.initialize();
			
			// For a list of 3 addresses this stores "3" and entries at indexes 0, 1 and 2.
			propsMap.put(keyEthernetIPv4AddressListSize, String.valueOf(ipv4AddList.size()));
			
			for (int c = 0; c < ipv4AddList.size(); c++) {
				
				IPv4Address item = ipv4AddList.get(c);
				
				// Value joins address, subnet mask, origin and gateway through stringMaster.
				propsMap.put(keyEthernetIPv4AddressList+c, PluginUtil.stringMaster(item.getAddress(), item.getSubnetMask(), item.getAddressOrigin(), item.getGateway()));
			}
			
			IPv6AddressPolicyTableList ipv6AddPolicyList = ethernet.getIpv6AddressPolicyTableList();
			ipv6AddPolicyList.initialize();
			
			propsMap.put(keyEthernetIPv6AddressPolicyTableListSize, String.valueOf(ipv6AddPolicyList.size()));
			
			for (int c = 0; c < ipv6AddPolicyList.size(); c++) {
				
				IPv6AddressPolicyTable item = ipv6AddPolicyList.get(c);
				
				// Row fields are prefix, precedence and label, the last two converted with
				// String.valueOf.
				propsMap.put(keyEthernetIPv6AddressPolicyTableList+c, PluginUtil.stringMaster(item.getPrefix(), String.valueOf(item.getPrecedence()), String.valueOf(item.getLabel())));
			}
			
			IPv6AddressList ipv6AddList = ethernet.getIpv6AddressList();
			ipv6AddList.initialize();
			
			propsMap.put(keyEthernetIPv6AddressListSize, String.valueOf(ipv6AddList.size()));
			
			for (int c = 0; c < ipv6AddList.size(); c++) {
				
				IPv6Address item = ipv6AddList.get(c);
				
				// Row fields are address, origin, prefix length and address state.
				propsMap.put(keyEthernetIPv6AddressList+c, PluginUtil.stringMaster(item.getAddress(), item.getAddressOrigin(), String.valueOf(item.getPrefixLength()), item.getAddressState()));
			}
			
			IPv6StaticAddressList ipv6StaticAddList = ethernet.getIpv6StaticAddressList();
			ipv6StaticAddList.initialize();
			
			propsMap.put(keyEthernetIPv6StaticAddressListSize , String.valueOf(ipv6StaticAddList.size()));
			
			for (int c = 0; c < ipv6StaticAddList.size(); c++) {
				
				IPv6StaticAddress item = ipv6StaticAddList.get(c);
				
				// Static entries carry only address and prefix length.
				propsMap.put(keyEthernetIPv6StaticAddressList+c, PluginUtil.stringMaster(item.getAddress(), String.valueOf(item.getPrefixLength())));
			}
			
			// The gateway also appears in the ethernet details under a label. Here it is stored
			// raw under its own key.
			propsMap.put(keyEthernetIPv6DefaultGateway, ethernet.getIpv6DefaultGateway());
			
			// The manager's reset action odata id is passed through slash2Dash before storing.
			propsMap.put(keyManagersResetODataId, PluginUtil.slash2Dash(manager.getManagerResetODataId()));
		
		}
		
		return propsMap;
	}
	
	/**
	 * Returns an empty list for a null console, otherwise three strings: service enabled, max
	 * concurrent sessions and the joined connect types. The caller supplies the label.
	 */
	private List<String> parseConsole(Console console) {
		
		List<String> consoleList = new ArrayList<String>();
		
		if (console == null) {
			
			return consoleList;
		}
		
		consoleList.add(PluginUtil.transferBoolean(console.getServiceEnabled()));
		consoleList.add(String.valueOf(console.getMaxConcurrentSessions()));
		consoleList.add(PluginUtil.stringListData(console.getConnectTypesSupported()));
		
		return consoleList;
		
	}
	
	/**
	 * Builds one protocol row. The display name goes first so the row is self-describing when
	 * stringAll joins the rows.
	 */
	private List<String> parseProtocol(String name, Protocol protocol) {
		
		List<String> list = new ArrayList<String>();
		
		list.add(name);			
		list.add(PluginUtil.transferBoolean(protocol.getProtocolEnabled()));
		list.add(String.valueOf(protocol.getPort()));
		
		return list;
	}

}
