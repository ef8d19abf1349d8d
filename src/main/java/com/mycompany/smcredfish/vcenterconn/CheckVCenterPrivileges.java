/*
 * Asks vCenter whether the current session holds each requested privilege on the root folder, and
 * returns the answers keyed by privilege. check connects through the inherited connection and
 * sends the privilege keys, in input order, in one hasPrivilegeOnEntity call. It then pairs each
 * returned flag with the input entry at the same index.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.util.PluginUtil;
import com.vmware.vise.usersession.UserSessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckVCenterPrivileges extends VCenterConnection {
    
    private static final Log logger = LogFactory.getLog(CheckVCenterPrivileges.class);

    public CheckVCenterPrivileges(UserSessionService _userSessionService) {
        super(_userSessionService);
    }

    public Map<VCenterPrivileges,Boolean> check(List<VCenterPrivileges> list) throws Exception {
        Map<VCenterPrivileges, Boolean> pris = new HashMap<>();
        // When PluginUtil reports the list empty, an empty map is returned and no connection is
        // opened.
        if (PluginUtil.isCollectionEmpty(list)) {
            return pris;
        }
        connect();
        List<String> priList = new ArrayList<>();
        for(VCenterPrivileges pri : list) {
            String privKey = pri.getKey();
            priList.add(privKey);
            logger.info("privKey = " + privKey);
        }
        List<Boolean>  result = _vimPort.hasPrivilegeOnEntity(serviceContent.getAuthorizationManager(), 
            serviceContent.getRootFolder(),
            sessionKey, 
            priList);
        // Results are matched by position, so privilege i gets flag i; a privilege listed twice
        // keeps only one map entry.
        for(int i = 0;i<result.size(); i++) {
            pris.put(list.get(i), result.get(i));
        }
        disconnect();
        return pris;
    }
}
