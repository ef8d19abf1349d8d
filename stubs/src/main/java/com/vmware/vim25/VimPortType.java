/** Replacement library (stubs/): vim25 port interface, only the methods the plug-in calls; not the original. */
package com.vmware.vim25;

import java.util.List;

/**
 * No checked faults here; vim25 port methods throw fault types such as RuntimeFaultFaultMsg.
 */
public interface VimPortType {
	ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance);

	List<Boolean> hasPrivilegeOnEntity(ManagedObjectReference authorizationManager, ManagedObjectReference entity,
			String sessionId, List<String> privId);

	ManagedObjectReference createContainerView(ManagedObjectReference viewManager, ManagedObjectReference container,
			List<String> type, boolean recursive);

	List<ObjectContent> retrieveProperties(ManagedObjectReference propertyCollector, List<PropertyFilterSpec> specSet);

	HostServiceTicket acquireCimServicesTicket(ManagedObjectReference host);

	ManagedObjectReference createAlarm(ManagedObjectReference alarmManager, ManagedObjectReference entity, AlarmSpec spec);

	void postEvent(ManagedObjectReference eventManager, Event eventToPost, Object taskInfo);

	void logUserEvent(ManagedObjectReference eventManager, ManagedObjectReference entity, String msg);
}
