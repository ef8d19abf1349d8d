/** Replacement library (stubs/): base of the lists, filled from a collection's Members or an embedded array; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.function.Function;

public abstract class DataList<T extends JsonData> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	protected DataList(JsonNode array, Function<JsonNode, T> make) {
		if (array != null) {
			array.forEach(n -> add(make.apply(n)));
		}
	}

	/** Links (GETs) every member that is still only a reference. */
	public void initialize() throws Exception {
		for (T t : this) {
			if (t instanceof Resource && ((Resource) t).reference()) {
				((Resource) t).link();
			}
		}
	}
}
