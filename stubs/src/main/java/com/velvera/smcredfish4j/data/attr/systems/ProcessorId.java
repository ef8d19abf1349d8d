/** Replacement library (stubs/): a processor's ProcessorId; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class ProcessorId extends JsonData {

	public ProcessorId(JsonNode json) {
		super(json);
	}

	public String getVendorId() {
		return text("VendorId");
	}

	public String getIdentificationRegisters() {
		return text("IdentificationRegisters");
	}

	public String getEffectiveFamily() {
		return text("EffectiveFamily");
	}

	public String getEffectiveModel() {
		return text("EffectiveModel");
	}

	public String getStep() {
		return text("Step");
	}
}
