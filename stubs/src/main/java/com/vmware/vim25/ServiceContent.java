/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Unlike vim25, where ServiceContent extends DynamicData, this stub has no superclass, and each
 * manager reference stays null until its setter is called.
 */
public class ServiceContent implements Serializable {
	private static final long serialVersionUID = 1L;
	private ManagedObjectReference rootFolder, authorizationManager, viewManager, propertyCollector,
			sessionManager, alarmManager, eventManager;

	public ManagedObjectReference getRootFolder() { return rootFolder; }
	public void setRootFolder(ManagedObjectReference v) { rootFolder = v; }
	public ManagedObjectReference getAuthorizationManager() { return authorizationManager; }
	public void setAuthorizationManager(ManagedObjectReference v) { authorizationManager = v; }
	public ManagedObjectReference getViewManager() { return viewManager; }
	public void setViewManager(ManagedObjectReference v) { viewManager = v; }
	public ManagedObjectReference getPropertyCollector() { return propertyCollector; }
	public void setPropertyCollector(ManagedObjectReference v) { propertyCollector = v; }
	public ManagedObjectReference getSessionManager() { return sessionManager; }
	public void setSessionManager(ManagedObjectReference v) { sessionManager = v; }
	public ManagedObjectReference getAlarmManager() { return alarmManager; }
	public void setAlarmManager(ManagedObjectReference v) { alarmManager = v; }
	public ManagedObjectReference getEventManager() { return eventManager; }
	public void setEventManager(ManagedObjectReference v) { eventManager = v; }
}
