/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class AlarmTriggeringActionTransitionSpec implements Serializable {
	private static final long serialVersionUID = 1L;
	private ManagedEntityStatus startState, finalState;
	private boolean repeats;

	public ManagedEntityStatus getStartState() { return startState; }
	public void setStartState(ManagedEntityStatus startState) { this.startState = startState; }
	public ManagedEntityStatus getFinalState() { return finalState; }
	public void setFinalState(ManagedEntityStatus finalState) { this.finalState = finalState; }
	public boolean isRepeats() { return repeats; }
	public void setRepeats(boolean repeats) { this.repeats = repeats; }
}
