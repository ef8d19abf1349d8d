/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmTriggeringAction implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Only SendSNMPAction here; vim25 types this field as Action.
	 */
	private SendSNMPAction action;
	private final List<AlarmTriggeringActionTransitionSpec> transitionSpecs = new ArrayList<>();

	public SendSNMPAction getAction() { return action; }
	public void setAction(SendSNMPAction action) { this.action = action; }
	public List<AlarmTriggeringActionTransitionSpec> getTransitionSpecs() { return transitionSpecs; }
}
