/** Replacement library (stubs/): a system's MemorySummary; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;
import com.velvera.smcredfish4j.data.attr.Status;

public class MemorySummary extends JsonData {

	public MemorySummary(JsonNode json) {
		super(json);
	}

	public Status getStatus() {
		return attr("Status", Status::new);
	}

	public Double getTotalSystemMemoryGib() {
		return decimal("TotalSystemMemoryGiB");
	}
}
