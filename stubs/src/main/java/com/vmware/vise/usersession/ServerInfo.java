/** Replacement library (stubs/): vSphere Client session type, only the members the plug-in uses; not the original. */
package com.vmware.vise.usersession;

public class ServerInfo {
	public String serviceUrl;
	public String sessionCookie;
	public String sessionKey;
}
