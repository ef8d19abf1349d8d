/** Replacement library (stubs/): sets the first chassis' IndicatorLED; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions.chassis;

import com.velvera.smcredfish4j.data.actions.DoAction;

import java.util.Map;

public class UIDControl extends DoAction {

	public static void Blinking() throws Exception {
		act("Chassis", null, Map.of("IndicatorLED", "Blinking"));
	}

	public static void Off() throws Exception {
		act("Chassis", null, Map.of("IndicatorLED", "Off"));
	}
}
