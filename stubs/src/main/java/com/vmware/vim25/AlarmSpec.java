/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class AlarmSpec implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name, description;
	private boolean enabled;
	/**
	 * vim25 types action as AlarmAction and expression as AlarmExpression; this stub accepts only
	 * these subclasses.
	 */
	private AlarmTriggeringAction action;
	private EventAlarmExpression expression;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public AlarmTriggeringAction getAction() { return action; }
	public void setAction(AlarmTriggeringAction action) { this.action = action; }
	public EventAlarmExpression getExpression() { return expression; }
	public void setExpression(EventAlarmExpression expression) { this.expression = expression; }
}
