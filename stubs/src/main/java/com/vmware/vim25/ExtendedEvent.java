/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

public class ExtendedEvent extends Event {
	private static final long serialVersionUID = 1L;
	private String eventTypeId, message;
	private ManagedObjectReference managedObject;

	public String getEventTypeId() { return eventTypeId; }
	public void setEventTypeId(String eventTypeId) { this.eventTypeId = eventTypeId; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public ManagedObjectReference getManagedObject() { return managedObject; }
	public void setManagedObject(ManagedObjectReference managedObject) { this.managedObject = managedObject; }
}
