/** Replacement library (stubs/): a manager's log service; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.Resource;

public class LogServices extends Resource {

	public LogServices(SessionAuthClient client, JsonNode json) {
		super(client, json);
	}

	public String getLogServicesODataId() {
		return odataId();
	}

	public String getClearLogODataId() {
		return target("#LogService.ClearLog");
	}

	public Boolean getServiceEnabled() {
		return bool("ServiceEnabled");
	}

	public Long getMaxNumberOfRecords() {
		return longNumber("MaxNumberOfRecords");
	}

	public String getOverWritePolicy() {
		return text("OverWritePolicy");
	}

	public String getDatetime() {
		return text("DateTime");
	}

	public String getDatetimeLocalOffset() {
		return text("DateTimeLocalOffset");
	}
}
