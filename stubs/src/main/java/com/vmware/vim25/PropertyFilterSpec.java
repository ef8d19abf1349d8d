/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyFilterSpec implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<PropertySpec> propSet = new ArrayList<>();
	private final List<ObjectSpec> objectSet = new ArrayList<>();

	public List<PropertySpec> getPropSet() { return propSet; }
	public List<ObjectSpec> getObjectSet() { return objectSet; }
}
