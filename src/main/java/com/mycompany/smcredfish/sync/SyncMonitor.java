/*
 * Gives each distinct name one shared lock object, so code that synchronizes on getMonitor(name)
 * excludes every other thread using the same name.
 */
package com.mycompany.smcredfish.sync;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One lock object per name, the same object for every caller that asks for that name.
 */
public class SyncMonitor {
	private static final Map<String, Object> monitors = new ConcurrentHashMap<String, Object>();

	private SyncMonitor() {}

	public static Object getMonitor(String name) {
		// computeIfAbsent is atomic on ConcurrentHashMap, so two threads asking for a new name at
		// once still get one object; a null name throws, and entries are never removed.
		return monitors.computeIfAbsent(name, key -> new Object());
	}
}
