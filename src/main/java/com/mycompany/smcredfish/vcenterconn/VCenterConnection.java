/*
 * Base class for the vCenter clients here. It points a SOAP VimPortType at the vCenter server of
 * the current plug-in user session and reuses that session's cookie instead of logging in.
 * Subclasses call connect before any _vimPort call and then read serviceContent and sessionKey,
 * which connect fills; each operation calls disconnect when it finishes.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.vcenterconn.util.TrustAllHttpsCertificates;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class VCenterConnection {

    private static final Log logger = LogFactory.getLog(VCenterConnection.class);

    private static final String SVC_INST_NAME = "ServiceInstance";

    /**
     * Supplies the user session whose first server and cookie connect uses; TriggerAlarms also
     * reads its user name.
     */
    protected UserSessionService userSessionService;

    /**
     * Each instance gets its own port from a new VimService, so the request-context settings made
     * in connect apply only to this connection.
     */
    protected VimPortType _vimPort = initializeVimPort();
    /**
     * serviceContent and sessionKey are both set by connect and are null until it has succeeded
     * once.
     */
    protected ServiceContent serviceContent;
    protected String sessionKey;

    private static VimPortType initializeVimPort() {
        VimService vimService = new VimService();
        return vimService.getVimPort();
    }

    public VCenterConnection(UserSessionService _userSessionService) {
        userSessionService = _userSessionService;
    }

    /**
     * Sets the endpoint to the server's service URL, keeps the HTTP session and sends
     * vmware_soap_session=<cookie>, so vCenter treats each call as part of the client's existing
     * session. It then fetches ServiceContent through the well-known ServiceInstance reference,
     * which holds the managers and root folder the subclasses use.
     */
    protected void connect() {
        disconnect();
        try {
            logger.info("vCenter server connect ...");
            ServerInfo serverInfo = getServerInfo();
            Map<String, Object> ctxt = ((BindingProvider) _vimPort).getRequestContext();
            TrustAllHttpsCertificates.trust(ctxt);
            ctxt.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serverInfo.serviceUrl);
            ctxt.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);
            List<String> values = new ArrayList<>();
            values.add("vmware_soap_session=" + serverInfo.sessionCookie);
            Map<String, List<String>> reqHeaders = new HashMap<>();
            reqHeaders.put("Cookie", values);
            ctxt.put(MessageContext.HTTP_REQUEST_HEADERS, reqHeaders);
            ManagedObjectReference svcInstanceRef = new ManagedObjectReference();
            svcInstanceRef.setType(SVC_INST_NAME);
            svcInstanceRef.setValue(SVC_INST_NAME);
            serviceContent = _vimPort.retrieveServiceContent(svcInstanceRef);
            sessionKey = serverInfo.sessionKey;
            logger.info("vCenter server connected ...");
        } catch (Exception e) {
            // Any failure, including a null server info when no session or server is available, is
            // rethrown as IllegalStateException with the cause attached.
            logger.error("Failed to connect to vCenter: " + e);
            throw new IllegalStateException("Failed to connect to vCenter: " + e, e);
        }
    }

    protected void disconnect() {
        if (_vimPort != null) {
            try {
                logger.info("vCenter server disconnected ...");
            } catch (Exception e) {
                logger.error(e);
            }
        }
    }

    /* Use the first server of the current user session as the vCenter endpoint */
    private ServerInfo getServerInfo() {
        // Returns null when the service, the session or its first server entry is missing; connect
        // then fails on the null dereference and reports it.
        if (userSessionService == null) {
            return null;
        }
        if (userSessionService.getUserSession() == null) {
            return null;
        }
        ServerInfo[] servers = userSessionService.getUserSession().serversInfo;
        if (servers == null || servers.length == 0 || servers[0] == null) {
            return null;
        }
        return servers[0];
    }

    private UserSession getUserSession() throws Exception {

        if (serviceContent == null) {
            return null;
        }

        ManagedObjectReference sessionManager = serviceContent.getSessionManager();

        PropertySpec pSpec = new PropertySpec();
        pSpec.setAll(Boolean.FALSE);
        pSpec.setType("SessionManager");
        pSpec.getPathSet().add("currentSession");

        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(sessionManager);

        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.getObjectSet().add(oSpec);
        pfSpec.getPropSet().add(pSpec);

        List<PropertyFilterSpec> pfSpecs = new ArrayList<>();
        pfSpecs.add(pfSpec);

        List<ObjectContent> objs = _vimPort.retrieveProperties(serviceContent.getPropertyCollector(), pfSpecs);

        if (objs == null || objs.size() == 0 || objs.get(0) == null) {
            return null;
        }

        List<DynamicProperty> dProps = objs.get(0).getPropSet();

        if (dProps == null || dProps.size() == 0 || dProps.get(0) == null) {
            return null;
        }

        return (UserSession) dProps.get(0).getVal();
    }

}
