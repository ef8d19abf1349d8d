/*
 * Holds the host and BMC IP, fixed at construction, plus an odataId that can be set later. Only
 * odataId has a setter.
 */
package com.mycompany.smcredfish.services.retrieval.modal;

public class RetrievalParams {

	private String host;
	private String bmcIp;

	private String odataId;

	public String getOdataId() {
		return odataId;
	}

	public void setOdataId(String odataId) {
		this.odataId = odataId;
	}

	public String getHost() {
		return host;
	}

	public String getBmcIp() {
		return bmcIp;
	}

	public RetrievalParams(String host, String bmcIp, String privilegesStr) {
		this.host = host;
		this.bmcIp = bmcIp;
	}

}
