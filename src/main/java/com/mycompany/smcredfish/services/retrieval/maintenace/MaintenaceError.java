/*
 * Answers a maintenance request with a fixed text asking for the correct image path. getData
 * ignores the client and odata id and returns a map whose only "result" entry is that text.
 */
package com.mycompany.smcredfish.services.retrieval.maintenace;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Map;
import java.util.TreeMap;

public class MaintenaceError extends SMCRedfishDeal {

	private static final String keyResult = "result";
	
	private static final String content = "Please provide the correct image path";
	
	public MaintenaceError(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		
		Map<String, Object> propsMap = new TreeMap<String, Object>();
		
		propsMap.put(keyResult, content);
		
		return propsMap;
	}

}
