/** Replacement library (stubs/): BIOS image push through the update service; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions.maintenance;

import com.velvera.smcredfish4j.data.actions.DoAction;

public class BIOSUpdate extends DoAction {

	/** Returns "0;message" when the BMC accepts the image at path url, else "1;message". */
	public static String runSUM(String bmcIp, String username, String password, String me, String nve, String smbios, String url) throws Exception {
		return push(bmcIp, username, password, url, "Target", "BIOS", "PreserveME", me, "PreserveNVRAM", nve, "PreserveSMBIOS", smbios);
	}
}
