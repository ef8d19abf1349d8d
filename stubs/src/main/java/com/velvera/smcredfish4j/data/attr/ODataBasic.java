/** Replacement library (stubs/): a resource's Name and Description; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class ODataBasic extends JsonData {

	public ODataBasic(JsonNode json) {
		super(json);
	}

	public String getName() {
		return text("Name");
	}

	public String getDescription() {
		return text("Description");
	}
}
