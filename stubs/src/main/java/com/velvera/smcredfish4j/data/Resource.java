/** Replacement library (stubs/): base of Redfish resources, which GET their @odata.id on link(); written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.attr.ODataBasic;
import com.velvera.smcredfish4j.data.attr.Status;

import java.util.function.BiFunction;

public abstract class Resource extends JsonData {

	protected final SessionAuthClient client;

	/** json is the resource itself, or only a reference {"@odata.id": ...} until link(). */
	protected Resource(SessionAuthClient client, JsonNode json) {
		super(json);
		this.client = client;
	}

	protected static JsonNode ref(String odataId) {
		return JsonNodeFactory.instance.objectNode().put("@odata.id", odataId);
	}

	protected String odataId() {
		return json == null ? null : json.path("@odata.id").textValue();
	}

	boolean reference() {
		return json != null && json.size() == 1 && json.has("@odata.id");
	}

	public void link() throws Exception {
		String id = odataId();
		if (id == null) {
			throw new Exception(getClass().getSimpleName() + " has no @odata.id to read");
		}
		json = client.get(id);
	}

	/** For the service entries: GETs the service root and then the resource its property key links to. */
	protected void linkFromRoot(String key) throws Exception {
		String id = client.get("/redfish/v1").path(key).path("@odata.id").textValue();
		if (id == null) {
			throw new Exception("The BMC has no " + key + " service");
		}
		json = client.get(id);
	}

	/** A linked resource (still a reference), or null when the link is missing. */
	protected <T> T linkTo(String name, BiFunction<SessionAuthClient, JsonNode, T> make) {
		JsonNode n = node(name);
		return n == null ? null : make.apply(client, n);
	}

	protected String target(String action) {
		return json == null ? null : json.path("Actions").path(action).path("target").textValue();
	}

	public ODataBasic getODataBasic() {
		return new ODataBasic(json);
	}

	public Status getStatus() {
		return attr("Status", Status::new);
	}
}
