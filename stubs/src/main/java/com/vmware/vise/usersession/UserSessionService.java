/** Replacement library (stubs/): vSphere Client session type, only the members the plug-in uses; not the original. */
package com.vmware.vise.usersession;

public interface UserSessionService {
	UserSession getUserSession();
}
