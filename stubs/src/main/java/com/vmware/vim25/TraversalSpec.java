/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Stands alone here; in vim25 it extends SelectionSpec, which owns name.
 */
public class TraversalSpec implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name, type, path;
	private Boolean skip;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public Boolean isSkip() { return skip; }
	public void setSkip(Boolean skip) { this.skip = skip; }
}
