/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObjectContent implements Serializable {
	private static final long serialVersionUID = 1L;
	private ManagedObjectReference obj;
	private final List<DynamicProperty> propSet = new ArrayList<>();

	public ManagedObjectReference getObj() { return obj; }
	public void setObj(ManagedObjectReference obj) { this.obj = obj; }
	public List<DynamicProperty> getPropSet() { return propSet; }
}
