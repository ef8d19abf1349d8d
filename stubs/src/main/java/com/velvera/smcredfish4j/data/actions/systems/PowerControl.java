/** Replacement library (stubs/): the first system's #ComputerSystem.Reset action; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions.systems;

import com.velvera.smcredfish4j.data.actions.DoAction;

import java.util.Map;

public class PowerControl extends DoAction {

	public static void resetServer() throws Exception {
		reset("ForceRestart");
	}

	public static void powerOffImmediate() throws Exception {
		reset("ForceOff");
	}

	public static void powerOffOrderly() throws Exception {
		reset("GracefulShutdown");
	}

	public static void powerOn() throws Exception {
		reset("On");
	}

	public static void powerCycle() throws Exception {
		reset("PowerCycle");
	}

	private static void reset(String type) throws Exception {
		act("Systems", "#ComputerSystem.Reset", Map.of("ResetType", type));
	}
}
