/*
 * Names each kind of request entry by a string id and looks a constant up from that id. getById
 * scans values() in declaration order and compares ids exactly and case-sensitively, so
 * "biosUpdate" matches but "biosupdate" does not.
 */
package com.mycompany.smcredfish.enume;

public enum EntryType {
	ACCOUNT("account"), LOGIN_RETRIEVAL("loginretrieval"), LOGIN_RECORD("loginrecord"), CHASSIS("chassis"), SENSOR(
			"sensor"), EVENT_SERVICE("eventservice"), MANAGERS("managers"), CONFIGURATION("config"), MEL("mel"), HEL(
					"hel"), VIEW_MEL("viewmel"), VIEW_HEL("viewhel"), REFRESH_MEL("refreshmel"), REFRESH_HEL(
							"refreshhel"), CLEAR_MEL("clearmel"), CLEAR_HEL("clearhel"), SYSTEMS("systems"), EVENT(
									"event"), BMC_RESET("bmcreset"), OEM_RESET("oemreset"), UID_CTRL(
											"uidctrl"), INSTRUSION_SENSOR_RESET(
													"intrusionSensorReset"), SYSTEM_POWER_CONTROL(
															"systemPowerControl"), BIOS_UPDATE("biosUpdate"), FW_UPDATE(
																	"fwUpdate");

	private String id;

	private EntryType(String id) {
		this.id = id;
	}

	/**
	 * Returns null for a null or unknown id rather than throwing, since equals(null) is false for
	 * each constant.
	 */
	public static EntryType getById(String id) {
		EntryType entry = null;

		for (EntryType _entry : EntryType.values()) {
			if (_entry.getId().equals(id)) {
				entry = _entry;
				break;
			}
		}

		return entry;
	}

	public String getId() {
		return id;
	}
}
