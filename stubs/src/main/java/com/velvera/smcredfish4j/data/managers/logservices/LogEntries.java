/** Replacement library (stubs/): a log entry; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class LogEntries extends Resource {

	public LogEntries(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getEntryId() {
		return text("Id");
	}

	public String getEntrySeverity() {
		return text("Severity");
	}

	public String getEntryInterface() {
		return text("EntryType");
	}

	public String getSensorUser() {
		return text("SensorType");
	}

	public String getSource() {
		return text("Source");
	}

	public String getDescription() {
		return text("Message");
	}

	public String getCreated() {
		return text("Created");
	}
}
