package com.mycompany.smcredfish.services.retrieval.systems;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.actions.DoAction;
import com.velvera.smcredfish4j.data.actions.systems.PowerControl;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SystemPowerControl extends SMCRedfishDeal {

	private static final String keyResult = "result";

	private static final Log logger = LogFactory.getLog(SystemPowerControl.class);
	protected static final String RESET_DONE = "Y";
	protected static final String RESET_ERROR = "N";

	private String type;

	public static enum ResetType {
		RESET("reset"), OFF_IMMEDIATE("off_immediate"), OFF_ORDERLY("off_orderly"), ON("on"), CYCLE("cycle");

		private final String value;

		/**
		 * Lookup is exact and case-sensitive: "cycle" gives CYCLE, while "CYCLE" throws.
		 */
		private final static Map<String, ResetType> CONSTANTS = new HashMap<String, ResetType>();

		static {
			for (ResetType i : values()) {
				CONSTANTS.put(i.value, i);
			}
		}

		ResetType(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		public String value() {
			return this.value;
		}

		public static ResetType fromValue(String value) {
			ResetType constant = CONSTANTS.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 * @param type
	 *            the power action value, see {@link ResetType}.
	 */
	public SystemPowerControl(RetrievalParams params, String type) {
		super(params);
		this.type = type;
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {

		// The action does not use this client: it goes through DoAction with credentials read from
		// LoginProperties, so the cached client is logged out and dropped from the map.
		client.logoutSession();
		clients.remove(getIp());

		LoginInfo loginInfo = LoginProperties.read(params.getHost());
		// These setters are static, so host and credentials are shared by every DoAction user in
		// the process: they are set and used under DoAction's lock.
		synchronized (DoAction.class) {
			DoAction.setHost("https://" + params.getBmcIp());
			DoAction.setUsername(loginInfo.getUsername());
			DoAction.setPassword(loginInfo.getPassword());

			Map<String, Object> propsMap = new TreeMap<String, Object>();
			try {
				// An unknown type throws IllegalArgumentException inside the try, so it is reported as
				// "N" instead of being thrown.
				switch (ResetType.fromValue(type)) {
				case RESET:
					PowerControl.resetServer();
					break;
				case OFF_IMMEDIATE:
					PowerControl.powerOffImmediate();
					break;
				case OFF_ORDERLY:
					PowerControl.powerOffOrderly();
					break;
				case ON:
					PowerControl.powerOn();
					break;
				case CYCLE:
					PowerControl.powerCycle();
					break;
				default:
					break;

				}
				// "Y" only means the PowerControl call returned without an exception.
				propsMap.put(keyResult, RESET_DONE);
			} catch (Exception ex) {
				logger.error(ex);
				propsMap.put(keyResult, RESET_ERROR);
			}

			return propsMap;
		}
	}
}
