/*
 * Mutable bean for one ESXi host; every field starts null and is filled through its own setter.
 */
package com.mycompany.smcredfish.vcenterconn.modal;

import com.vmware.vim25.ManagedObjectReference;

/**
 * An ESXi host as vCenter lists it: its name (the host's address) and its BMC address.
 */
public class HostSystemData {

    private String name;
    private String ipmiIp;
    /**
     * The vim25 reference that identifies this host object on the vCenter server.
     */
    private ManagedObjectReference managedObjectReference;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpmiIp() {
        return ipmiIp;
    }

    public void setIpmiIp(String ipmiIp) {
        this.ipmiIp = ipmiIp;
    }

    public ManagedObjectReference getManagedObjectReference() {
        return managedObjectReference;
    }

    public void setManagedObjectReference(ManagedObjectReference managedObjectReference) {
        this.managedObjectReference = managedObjectReference;
    }

    @Override
    public String toString() {
        return "HostSystemData [name=" + name + ", ipmiIp=" + ipmiIp + "]";
    }
}
