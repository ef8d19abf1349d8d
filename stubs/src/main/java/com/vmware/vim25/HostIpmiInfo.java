/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class HostIpmiInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bmcIpAddress;

	public String getBmcIpAddress() { return bmcIpAddress; }
	public void setBmcIpAddress(String bmcIpAddress) { this.bmcIpAddress = bmcIpAddress; }
}
