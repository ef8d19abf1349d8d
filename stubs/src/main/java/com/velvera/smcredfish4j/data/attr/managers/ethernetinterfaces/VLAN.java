/** Replacement library (stubs/): an Ethernet interface's VLAN object; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.velvera.smcredfish4j.data.JsonData;

public class VLAN extends JsonData {

	public VLAN(JsonNode json) {
		super(json);
	}

	public Boolean getVlanEnable() {
		return bool("VLANEnable");
	}
}
