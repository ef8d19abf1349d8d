/** Replacement library (stubs/): base of every object read from Redfish JSON, with small property readers; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class JsonData {

	protected JsonNode json;

	protected JsonData(JsonNode json) {
		this.json = json;
	}

	/** The property, or null when it is missing or JSON null. */
	protected JsonNode node(String name) {
		JsonNode n = json == null ? null : json.get(name);
		return n == null || n.isNull() ? null : n;
	}

	protected String text(String name) {
		JsonNode n = node(name);
		return n == null ? null : n.isValueNode() ? n.asText() : n.toString();
	}

	protected Boolean bool(String name) {
		JsonNode n = node(name);
		return n == null ? null : n.asBoolean();
	}

	protected Integer integer(String name) {
		JsonNode n = node(name);
		return n != null && n.isNumber() ? n.intValue() : null;
	}

	protected Long longNumber(String name) {
		JsonNode n = node(name);
		return n != null && n.isNumber() ? n.longValue() : null;
	}

	protected Double decimal(String name) {
		JsonNode n = node(name);
		return n != null && n.isNumber() ? n.doubleValue() : null;
	}

	protected List<String> strings(String name) {
		JsonNode n = node(name);
		if (n == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		n.forEach(e -> list.add(e.asText()));
		return list;
	}

	/** An embedded object property as T, or null when missing. */
	protected <T> T attr(String name, Function<JsonNode, T> make) {
		JsonNode n = node(name);
		return n == null ? null : make.apply(n);
	}
}
