/*
 * Builds an event service entry on the session client passed to getData and links it, then returns
 * a new empty map, so no values from the entry end up in the result.
 */
package com.mycompany.smcredfish.services.retrieval.event;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.entry.EventServiceEntry;

import java.util.HashMap;
import java.util.Map;

public class EventServiceRetrieval extends SMCRedfishDeal {

	public EventServiceRetrieval(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		
		Map<String, Object> propsMap = new HashMap<String, Object>();
		
		EventServiceEntry eventEntry = new EventServiceEntry(client);
		eventEntry.link();
		
		return propsMap;
	}

}
