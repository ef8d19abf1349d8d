/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class SendSNMPAction implements Serializable {
	private static final long serialVersionUID = 1L;
}
