/** Replacement library (stubs/): a memory module; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class Memory extends Resource {

	public Memory(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getDeviceLocator() {
		return text("DeviceLocator");
	}

	public String getMemoryDeviceType() {
		return text("MemoryDeviceType");
	}

	public String getErrorCorrection() {
		return text("ErrorCorrection");
	}

	public Integer getOperatingSpeedMhz() {
		return integer("OperatingSpeedMhz");
	}

	public Integer getCapacityMiB() {
		return integer("CapacityMiB");
	}

	public String getSerialNumber() {
		return text("SerialNumber");
	}

	public String getPartNumber() {
		return text("PartNumber");
	}

	public String getManufacturer() {
		return text("Manufacturer");
	}
}
