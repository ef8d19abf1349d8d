/*
 * Reads the BMC's user accounts and returns their count plus a single string of rows. The account
 * service entry, then the accounts root, then the list are linked or initialized in that order
 * before their contents are read. Each row holds the username, role id, enabled flag and locked
 * flag, with the flags turned into text by PluginUtil.transferBoolean. PluginUtil.stringAll joins
 * all rows into the keyAccounts value.
 */
package com.mycompany.smcredfish.services.retrieval.account;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.accounts.Accounts;
import com.velvera.smcredfish4j.data.accounts.AccountsRoot;
import com.velvera.smcredfish4j.data.list.AccountsList;
import com.velvera.smcredfish4j.entry.AccountServiceEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRetrieval extends SMCRedfishDeal{
  private static final String keyAccountsRule = "keyAccountsRule";
  private static final String keyRoles = "keyRoles";
  private static final String keyAccounts = "keyAccounts";
  private static final String keyAccountSize = "keyAccountSize";
  
  public AccountRetrieval(RetrievalParams params) {
    super(params);
  }
  @Override
  protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
    Map<String, Object> propsMap = new HashMap<String, Object>();
    
    AccountServiceEntry accounts = new AccountServiceEntry(client);
    accounts.link();
    AccountsRoot accountsRoot = accounts.getAccountsRoot();
    accountsRoot.link();
    AccountsList accountsList = accountsRoot.getAccountsList();
    accountsList.initialize();
    // Stored as an Integer; it equals the number of rows, since the loop below walks the same
    // list.
    propsMap.put(keyAccountSize, accountsList.size());
    List<List<String>> accountsData = new ArrayList<List<String>>();
    for(int a = 0;a < accountsList.size(); ++a){
    	List<String> list = new ArrayList<String>();
    	Accounts account = accountsList.get(a);
    	list.add(account.getUsername());
    	list.add(account.getRole().getId());
    	list.add(PluginUtil.transferBoolean(account.isEnabled()));
    	list.add(PluginUtil.transferBoolean(account.isLocked()));
    	accountsData.add(list);
    }
    propsMap.put(keyAccounts,PluginUtil.stringAll(accountsData));
    
    return propsMap;
  }
}
