/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class HostConfigInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private HostIpmiInfo ipmi;

	public HostIpmiInfo getIpmi() { return ipmi; }
	public void setIpmi(HostIpmiInfo ipmi) { this.ipmi = ipmi; }
}
