/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class HostServiceTicket implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sessionId;

	public String getSessionId() { return sessionId; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
