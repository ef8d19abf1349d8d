/** Replacement library (stubs/): a computer system; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.attr.systems.MemorySummary;
import com.velvera.smcredfish4j.data.attr.systems.ProcessorSummary;
import com.velvera.smcredfish4j.data.list.systems.MemoryRoot;
import com.velvera.smcredfish4j.data.list.systems.ProcessorsRoot;

public class System extends Resource {

	public System(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getSerialNumber() {
		return text("SerialNumber");
	}

	public String getPartNumber() {
		return text("PartNumber");
	}

	public String getSystemType() {
		return text("SystemType");
	}

	public String getBiosVersion() {
		return text("BiosVersion");
	}

	public String getManufacturer() {
		return text("Manufacturer");
	}

	public String getModel() {
		return text("Model");
	}

	public String getSku() {
		return text("SKU");
	}

	public String getUuid() {
		return text("UUID");
	}

	public String getIndicatorLed() {
		return text("IndicatorLED");
	}

	public String getPowerState() {
		return text("PowerState");
	}

	public MemorySummary getMemorySummary() {
		return attr("MemorySummary", MemorySummary::new);
	}

	public ProcessorSummary getProcessorSummary() {
		return attr("ProcessorSummary", ProcessorSummary::new);
	}

	public ProcessorsRoot getProcessorsRoot() {
		return linkTo("Processors", ProcessorsRoot::new);
	}

	public MemoryRoot getMemoryRoot() {
		return linkTo("Memory", MemoryRoot::new);
	}
}
