/*
 * Collects the IPMI (BMC) IP address of every ESXi host known to vCenter, keyed by host name.
 * getValues connects and loads each host's name and configured BMC address through getHosts. For
 * hosts with no address, it asks the host's own CIM service over HTTPS for the first
 * OMC_IPMIIPProtocolEndpoint instance and reads its IPv4Address. The CIM login uses a ticket
 * acquired from vCenter over the shared _vimPort, so every host query runs between connect and the
 * disconnect in getValues' finally block.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.vcenterconn.modal.HostSystemData;
import com.mycompany.smcredfish.vcenterconn.util.PasswordCredential;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostIpmiInfo;
import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vise.usersession.UserSessionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SMCCIMConnector extends VCenterConnection {
    
    private static final Log logger = LogFactory.getLog(SMCCIMConnector.class);

    /**
     * The CIM namespace and class queried on each host, and the property whose value is taken as
     * the BMC address.
     */
    private static final String NAMESPACE = "root/cimv2";
    private static final String LAN_CLASS = "OMC_IPMIIPProtocolEndpoint";
    private static final String SMC_IP_ADD = "IPv4Address";

    public SMCCIMConnector(UserSessionService _userSessionService) {
        super(_userSessionService);
    }

    private String getBasePath(String hostIp) {
        String path = "https://" + hostIp + ":5989/" + NAMESPACE;
        logger.info("base path = " + path);
        return path;
    }

    private String getObjectPath(String hostIp) {
        String path = "https://" + hostIp + ":5989/" + NAMESPACE + ":" + LAN_CLASS;
        logger.info("object path = " + path);
        return path;
    }

    /**
     * Returns host name to IPMI address. A host whose address stays unknown keeps what getHosts
     * set: an empty string when its config had no IPMI info, or the unset value when config was
     * absent.
     */
    public Map<String, String> getValues() {
        connect();
        List<HostSystemData> esxiHosts = getHosts();
        
        try {
            for (HostSystemData host : esxiHosts) {
                logger.info("before reaching out CIM, host : " + host.toString());
                if (StringUtils.isNotBlank(host.getIpmiIp())) {//if ip not blank, skip
                    continue;
                }
                WBEMClient client = null;
                try {
                    ManagedObjectReference mor = host.getManagedObjectReference();
                    // The host's inventory name is used as the network address of its CIM
                    // endpoint.
                    String hostIp = host.getName();
                    CIMObjectPath basePath = new CIMObjectPath(getBasePath(hostIp));
                    CIMObjectPath objectPath = new CIMObjectPath(getObjectPath(hostIp));
                    List<CIMInstance> results = new LinkedList<CIMInstance>();
                    // vCenter issues a CIM ticket for this host; its session id serves as both
                    // user name and password of the WBEM subject, so no host credentials are
                    // needed.
                    HostServiceTicket ticket = _vimPort.acquireCimServicesTicket(mor);
                    String sessionId = ticket.getSessionId();
                    Subject subject = new Subject();
                    subject.getPrincipals().add(new UserPrincipal(sessionId));
                    subject.getPrivateCredentials().add(new PasswordCredential(sessionId));
                    // A new CIM-XML client is created for each host, and the finally block closes
                    // it even when the query throws.
                    client = WBEMClientFactory.getClient("CIM-XML");
                    client.initialize(basePath, subject, new Locale[] { new Locale("en") });
                    // Sets the client's HTTP timeout to 10000, so a host that does not answer
                    // fails after a bounded wait and the loop moves on.
                    client.setProperty("sblim.wbem.httpTimeout", String.valueOf(10000));
                    // A null property list requests all properties; every instance is buffered
                    // into results before the iterator is closed.
                    CloseableIterator<CIMInstance> enumeration = client.enumerateInstances(objectPath, true, true, true, null);
                    while (enumeration.hasNext()) {
                        CIMInstance object = enumeration.next();
                        results.add(object);
                    }
                    enumeration.close();

                    // With no endpoint instance the address stays unset. Only the first instance
                    // is read, so a host with several endpoints reports the first one returned.
                    if (results.size() == 0) {
                        continue;
                    }
                    CIMInstance instance = results.get(0);
                    for (CIMProperty<?> property : instance.getProperties()) {
                        // Null properties, null values and blank strings are passed over, so only
                        // a non-blank IPv4Address replaces the host's address.
                        if (property == null || property.getValue() == null) {
                            continue;
                        }
                        String val = property.getValue().toString();
                        if (StringUtils.isBlank(val)) {
                            continue;
                        }
                        String prop = property.getName();
                        if (prop.equals(SMC_IP_ADD)) {
                            host.setIpmiIp(val);
                        }
                    }
                } catch (Exception e) {
                    // A failure for one host is logged, that host's address stays as it was, and
                    // the loop continues with the next host.
                    logger.error(e);
                    e.printStackTrace();
                } finally {
                    if (client != null) {
                        client.close();
                    }
                }
            }
        } catch(RuntimeException e) {
            // Runtime exceptions are logged and rethrown after the finally block runs disconnect;
            // other exceptions are logged, and the method still builds and returns the map.
            logger.error(e);
            throw e;
        }  catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
        } finally {
            disconnect();
        }
   
        // Built from the same host objects the loop updated; two hosts with the same name keep the
        // later host's value.
        Map<String,String> values = new HashMap<>();
        for (HostSystemData host : esxiHosts) {
            logger.info("after reaching out CIM, host : " + host.toString());
            values.put(host.getName(), host.getIpmiIp());
        }
        return values;
    }

   

    /**
     * Reads every HostSystem under the root folder in one property collector call. A recursive
     * container view of hosts is traversed through its view property, and only name and config are
     * fetched.
     */
    private List<HostSystemData> getHosts() {
        logger.info("getHosts()");
        List<HostSystemData> list = new ArrayList<>();
        try {
            ManagedObjectReference viewManager = serviceContent.getViewManager();
            ManagedObjectReference containerView = _vimPort.createContainerView(viewManager, serviceContent.getRootFolder(),
                    Arrays.asList("HostSystem"), true);
            final String HOST_TYPE = "HostSystem";
            final String PROP_NAME = "name";
            final String PROP_CONFIG = "config";
            PropertySpec namePropertySpec = new PropertySpec();
            namePropertySpec.setAll(Boolean.FALSE);
            namePropertySpec.setType(HOST_TYPE);
            namePropertySpec.getPathSet().add(PROP_NAME);

            PropertySpec configPropertySpec = new PropertySpec();
            configPropertySpec.setAll(Boolean.FALSE);
            configPropertySpec.setType(HOST_TYPE);
            configPropertySpec.getPathSet().add(PROP_CONFIG);

            ObjectSpec objectSpec = new ObjectSpec();
            objectSpec.setObj(containerView);
            // Skip keeps the container view itself out of the results, so each returned object is
            // a host reached through the view traversal.
            objectSpec.setSkip(Boolean.TRUE);

            TraversalSpec tSpec = new TraversalSpec();
            tSpec.setName("view");
            tSpec.setPath("view");
            tSpec.setSkip(false);
            tSpec.setType("ContainerView");

            objectSpec.getSelectSet().add(tSpec);

            PropertyFilterSpec propertyFilterSpec = new PropertyFilterSpec();
            propertyFilterSpec.getPropSet().add(namePropertySpec);
            propertyFilterSpec.getPropSet().add(configPropertySpec);
            propertyFilterSpec.getObjectSet().add(objectSpec);

            List<PropertyFilterSpec> propertyFilterSpecs = new ArrayList<>();
            propertyFilterSpecs.add(propertyFilterSpec);

            List<ObjectContent> objectContents = _vimPort.retrieveProperties(serviceContent.getPropertyCollector(),
                    propertyFilterSpecs);

            if (objectContents == null) {
                return list;
            }

            for (ObjectContent content : objectContents) {
                ManagedObjectReference mor = content.getObj();
                List<DynamicProperty> dps = content.getPropSet();
                // An object returned without properties produces no host entry.
                if (dps == null) {
                    continue;
                }
                HostSystemData host = new HostSystemData();

                host.setManagedObjectReference(mor);
                for (DynamicProperty dp : dps) {
                    if (dp.getName().equalsIgnoreCase(PROP_NAME)) {
                        String name = (String) dp.getVal();
                        host.setName(name);
                    } else if (dp.getName().equalsIgnoreCase(PROP_CONFIG)) {
                        HostConfigInfo hostConfig = (HostConfigInfo) dp.getVal();
                        // Missing IPMI info records an empty string, and a null config leaves the
                        // address unset; getValues treats both as blank and queries CIM for them.
                        if (hostConfig != null) {
                            HostIpmiInfo ipmi = hostConfig.getIpmi();
                            host.setIpmiIp(ipmi == null ? "" : ipmi.getBmcIpAddress());
                        }
                    }
                }
                list.add(host);
            }

        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
            // Any failure aborts the whole read as an IllegalStateException. getValues calls
            // getHosts before entering its try block, so this exception propagates straight out of
            // getValues.
            throw new IllegalStateException("Failed to read the hosts from vCenter: " + e, e);
        }
        return list;
    }


}
