/*
 * Runs the reset flow inherited from SMCRedfishReset unchanged. It differs only in the key under
 * which the reset outcome is placed in the data map.
 */
package com.mycompany.smcredfish.services.retrieval.managers.reset;

import com.mycompany.smcredfish.services.reset.SMCRedfishReset;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;

/**
 * For BMC reset services.
 * 
 */
public class BMCReset extends SMCRedfishReset {

	private static final String keyBMCResetResult = "keyBMCResetResult";

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 */
	public BMCReset(RetrievalParams params) {
		super(params);
	}

	/**
	 * The base class's result map is read by this key, as ClearLogs does with its own key.
	 */
	@Override
	public String getResetKey() {
		return keyBMCResetResult;
	}

}
