/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

public enum ManagedEntityStatus {
	GRAY, GREEN, YELLOW, RED
}
