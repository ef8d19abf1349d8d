/*
 * Works out a per-OS folder for the plugin's properties files and hands back a File inside it,
 * creating the folder and an empty file when they are missing. getPropertiesFile is the entry
 * point and returns null instead of throwing when creation fails.
 */
package com.mycompany.smcredfish.location;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocationUtil {
	private static final Log logger = LogFactory.getLog(LocationUtil.class);
	private static final String FOLDER_PROPERTIES = "properties";

	private static final String getPluginFileFolder(String folderName) {
		String path = null;

		if (SystemUtils.IS_OS_WINDOWS) {
			String val = System.getenv("TEMP");

			if (val == null) {
				val = "C:\\temp";
			}

			// The path ends with a separator because getPropertiesFile appends the file name
			// directly; with TEMP unset the Windows base falls back to C:\temp.
			path = val + "\\supermicro\\webplugins\\vwcplugin\\" + folderName + "\\";
		} else {
			path = "/storage/vsphere-ui/velvera/webplugins/vwcplugin/" + folderName + "/";
		}

		return path;
	}

	public static String getPluginFileFolderLocation() {
		return getPluginFileFolder(FOLDER_PROPERTIES);
	}

	public static final File getPropertiesFile(String propertiesName) {
		try {
			String dir = LocationUtil.getPluginFileFolderLocation();

			FileUtils.forceMkdir(new File(dir));

			File propFile = new File(dir + propertiesName);

			if (!propFile.exists()) {
				if (!propFile.createNewFile()) {
					return null;
				}
			}

			return propFile;
		} catch (IOException e) {
			logger.error(e);
			e.printStackTrace();

			return null;
		}
	}
}
