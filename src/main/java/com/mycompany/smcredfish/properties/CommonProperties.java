package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.location.LocationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommonProperties {
	private static final Log logger = LogFactory.getLog(CommonProperties.class);

	/**
	 * Never returns null. When no file is located, or loading fails, the result is empty (possibly
	 * partly loaded) and the error is only logged.
	 */
	protected static Properties readProps(final String fileName) {
		final Properties props = new Properties();
		InputStream in = null;
		try {
			final File file = LocationUtil.getPropertiesFile(fileName);
			if (file == null) {
				return props;
			}

			in = FileUtils.openInputStream(file);
			props.load(in);
		} catch (final IOException e) {
			logger.error(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					logger.error(e);
				}
			}
		}
		return props;
	}

	/**
	 * Replaces the whole file with props, so callers must pass every key they want kept. A null
	 * props writes a file with no entries. When no file is located, nothing is written. A failed
	 * write throws UncheckedIOException.
	 */
	protected static void writeProps(final String fileName, Properties props, final String propsComments) {
		if (props == null) {
			props = new Properties();
		}
		FileOutputStream output = null;
		try {
			final File file = LocationUtil.getPropertiesFile(fileName);
			if (file == null) {
				return;
			}

			output = FileUtils.openOutputStream(file);
			props.store(output, propsComments);
		} catch (final IOException e) {
			logger.error(e);
			e.printStackTrace();
			throw new UncheckedIOException(e);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (final IOException e) {
					logger.error(e);
					e.printStackTrace();
				}
			}
		}
	}

}
