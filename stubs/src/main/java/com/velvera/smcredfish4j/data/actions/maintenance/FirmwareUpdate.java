/** Replacement library (stubs/): BMC firmware image push through the update service; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions.maintenance;

import com.velvera.smcredfish4j.data.actions.DoAction;

public class FirmwareUpdate extends DoAction {

	/** Returns "0;message" when the BMC accepts the image at path url, else "1;message". */
	public static String runSUM(String bmcIp, String username, String password, String conf, String sdr, String url) throws Exception {
		return push(bmcIp, username, password, url, "Target", "BMC", "PreserveConfiguration", conf, "PreserveSDR", sdr);
	}
}
