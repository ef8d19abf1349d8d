/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * In vim25 this class extends AlarmExpression; this stub extends nothing, so it is not an
 * AlarmExpression.
 */
public class EventAlarmExpression implements Serializable {
	private static final long serialVersionUID = 1L;
	private String eventType, eventTypeId, objectType;
	private ManagedEntityStatus status;

	public String getEventType() { return eventType; }
	public void setEventType(String eventType) { this.eventType = eventType; }
	public String getEventTypeId() { return eventTypeId; }
	public void setEventTypeId(String eventTypeId) { this.eventTypeId = eventTypeId; }
	public String getObjectType() { return objectType; }
	public void setObjectType(String objectType) { this.objectType = objectType; }
	public ManagedEntityStatus getStatus() { return status; }
	public void setStatus(ManagedEntityStatus status) { this.status = status; }
}
