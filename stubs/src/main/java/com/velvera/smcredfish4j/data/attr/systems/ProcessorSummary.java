/** Replacement library (stubs/): a system's ProcessorSummary; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;
import com.velvera.smcredfish4j.data.attr.Status;

public class ProcessorSummary extends JsonData {

	public ProcessorSummary(JsonNode json) {
		super(json);
	}

	public Status getStatus() {
		return attr("Status", Status::new);
	}

	public String getModel() {
		return text("Model");
	}

	public Integer getCount() {
		return integer("Count");
	}
}
