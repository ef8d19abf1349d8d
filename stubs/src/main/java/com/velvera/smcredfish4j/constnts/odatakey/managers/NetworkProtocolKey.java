/** Replacement library (stubs/): display labels of network protocol properties; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.constnts.odatakey.managers;

public final class NetworkProtocolKey {

	public static final String FQDN_NAME = "FQDN";

	private NetworkProtocolKey() {}
}
