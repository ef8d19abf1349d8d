/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertySpec implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private Boolean all;
	private final List<String> pathSet = new ArrayList<>();

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public Boolean isAll() { return all; }
	public void setAll(Boolean all) { this.all = all; }
	public List<String> getPathSet() { return pathSet; }
}
