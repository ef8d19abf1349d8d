/*
 * Declares the service operations: finding a host's BMC address, raising BMC reset alarms,
 * reporting groups of vCenter privileges as strings, and running Redfish jobs by entry id.
 */
package com.mycompany.smcredfish.services;

import java.util.Map;

public interface EchoService {

   public String echoBmcIp(String hostip);
   public String triggerBmcResetAlarm(String title, String message);
   public String getLoginPrivileges();
   public String getSensorPrivileges();
   public String getChassisPrivileges();
   public String getManagerPrivileges();
   public String getLogPrivileges();
   public String getConfigurationPrivileges();
   public String getSystemsPrivileges();
   public String getUserPrivileges();
   /**
    * Runs the Redfish job that EntryType names by entry, with the request's parameters.
    */
   public Map<String, Object> retrieve(String entry, Map<String, String> params) throws Exception;
   
}
