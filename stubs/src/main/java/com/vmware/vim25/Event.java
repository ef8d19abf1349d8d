/** Replacement library (stubs/): vim25 data class, only the members the plug-in calls; not the original. */
package com.vmware.vim25;

import java.io.Serializable;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Unlike vim25, where Event extends DynamicData, this stub has no superclass but Object.
 */
public class Event implements Serializable {
	private static final long serialVersionUID = 1L;
	private int key, chainId;
	private XMLGregorianCalendar createdTime;
	private String userName;

	public int getKey() { return key; }
	public void setKey(int key) { this.key = key; }
	public int getChainId() { return chainId; }
	public void setChainId(int chainId) { this.chainId = chainId; }
	public XMLGregorianCalendar getCreatedTime() { return createdTime; }
	public void setCreatedTime(XMLGregorianCalendar createdTime) { this.createdTime = createdTime; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
