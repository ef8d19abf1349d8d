/** Replacement library (stubs/): a processor; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;
import com.velvera.smcredfish4j.data.attr.systems.ProcessorId;

public class Processor extends Resource {

	public Processor(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getSocket() {
		return text("Socket");
	}

	public String getManufacturer() {
		return text("Manufacturer");
	}

	public String getModel() {
		return text("Model");
	}

	public Integer getMaxSpeedMHz() {
		return integer("MaxSpeedMHz");
	}

	public Integer getTotalCores() {
		return integer("TotalCores");
	}

	public Integer getTotalThreads() {
		return integer("TotalThreads");
	}

	public String getProcessorType() {
		return text("ProcessorType");
	}

	public String getProcessorArchitecture() {
		return text("ProcessorArchitecture");
	}

	public String getInstructionSet() {
		return text("InstructionSet");
	}

	public ProcessorId getProcessorId() {
		return attr("ProcessorId", ProcessorId::new);
	}
}
