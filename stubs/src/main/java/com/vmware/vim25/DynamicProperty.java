/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

public class DynamicProperty implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private Object val;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Object getVal() { return val; }
	public void setVal(Object val) { this.val = val; }
}
