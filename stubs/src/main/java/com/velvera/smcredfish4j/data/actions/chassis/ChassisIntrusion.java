/** Replacement library (stubs/): resets the first chassis' intrusion sensor; written from the plug-in's calls, not the original. */
package com.velvera.smcredfish4j.data.actions.chassis;

import com.velvera.smcredfish4j.data.actions.DoAction;

import java.util.Map;

public class ChassisIntrusion extends DoAction {

	public static void reset() throws Exception {
		act("Chassis", null, Map.of("PhysicalSecurity", Map.of("IntrusionSensor", "Normal")));
	}
}
