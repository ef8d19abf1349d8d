/*
 * Carries out the service calls by handing them to vCenter helpers and Redfish job classes. The
 * BMC address lookup answers from HostBmcProperties, and refills that store from an
 * SMCCIMConnector query when the answer is blank or the store has not been read yet. Each
 * privilege getter passes its own VCenterPrivileges list to one shared formatter. retrieve maps an
 * entry id to one SMCRedfishDeal subclass built from a common RetrievalParams and returns that
 * job's map.
 */
package com.mycompany.smcredfish.services;

import com.mycompany.smcredfish.enume.EntryType;
import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.location.LocationUtil;
import com.mycompany.smcredfish.properties.HostBmcProperties;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.account.AccountRetrieval;
import com.mycompany.smcredfish.services.retrieval.chassis.ChassisUIDControl;
import com.mycompany.smcredfish.services.retrieval.chassis.IntrusionSensorReset;
import com.mycompany.smcredfish.services.retrieval.chassis.SensorRetrieval;
import com.mycompany.smcredfish.services.retrieval.event.EventServiceRetrieval;
import com.mycompany.smcredfish.services.retrieval.login.LoginRecord;
import com.mycompany.smcredfish.services.retrieval.login.LoginRetrieval;
import com.mycompany.smcredfish.services.retrieval.maintenace.MaintenaceBIOSUpdate;
import com.mycompany.smcredfish.services.retrieval.maintenace.MaintenaceError;
import com.mycompany.smcredfish.services.retrieval.maintenace.MaintenaceFirmwareUpdate;
import com.mycompany.smcredfish.services.retrieval.managers.ManagersRetrieval;
import com.mycompany.smcredfish.services.retrieval.managers.log.ClearLogs;
import com.mycompany.smcredfish.services.retrieval.managers.log.LogEntriesRetrieval;
import com.mycompany.smcredfish.services.retrieval.managers.log.LogRetrieval;
import com.mycompany.smcredfish.services.retrieval.managers.log.ViewLogs;
import com.mycompany.smcredfish.services.retrieval.managers.reset.BMCReset;
import com.mycompany.smcredfish.services.retrieval.managers.reset.OEMReset;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.services.retrieval.systems.SystemPowerControl;
import com.mycompany.smcredfish.services.retrieval.systems.SystemsRetrieval;
import com.mycompany.smcredfish.util.PluginUtil;
import com.mycompany.smcredfish.vcenterconn.CheckVCenterPrivileges;
import com.mycompany.smcredfish.vcenterconn.SMCCIMConnector;
import com.mycompany.smcredfish.vcenterconn.TriggerBmcResetAlarms;
import com.vmware.vise.usersession.UserSessionService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EchoServiceImpl implements EchoService {
   private static final Log logger = LogFactory.getLog(EchoServiceImpl.class);
	/**
	 * Set once in the constructor and passed to each connector, privilege checker and alarm
	 * trigger this class creates.
	 */
	private UserSessionService userSessionService;

	public EchoServiceImpl(UserSessionService userSessionService) {
      this.userSessionService = userSessionService;
      // Empties the plugin file folder at startup but keeps the folder itself. A missing folder is
      // skipped, and an IOException is only logged, so construction still succeeds.
      try {
         File pluginFolder = new File(LocationUtil.getPluginFileFolderLocation());
         if( pluginFolder.exists() ) FileUtils.cleanDirectory(pluginFolder);
      } catch( IOException e ) {
         logger.error(e);
         e.printStackTrace();
      }
	}
	
	@Override
	public String echoBmcIp(String hostip) {
	   // The lookup takes the dotted form, and the result is turned back to semicolons on return,
	   // so callers use one format in both directions.
	   String hostIp = PluginUtil.semicolon2Dot(hostip);//replace semicolon with dot
	   String bmcIp = HostBmcProperties.readBmcIp(hostIp);
	   // Even a non-blank answer is fetched again if the store has not been read yet. After the
	   // store is rewritten with every connector value, a host that is still unknown gives a blank
	   // result, which goes through the same conversion.
	   if( StringUtils.isBlank(bmcIp) || ! HostBmcProperties.isAlreadyRead() ) {
	      SMCCIMConnector smccim = new SMCCIMConnector(userSessionService);
	      Map<String, String> values = smccim.getValues();
	      HostBmcProperties.write(values);
	      bmcIp = HostBmcProperties.readBmcIp(hostIp);
	   }
      return PluginUtil.dot2Semicolon(bmcIp);//replace dot with semicolon
	}
	
	@Override
	public String triggerBmcResetAlarm(String title, String message) {
	   // Never throws: the result is Y on success, or the failure text followed by the exception's
	   // message.
	   String result = null;
	   try {
	      new TriggerBmcResetAlarms(userSessionService, title, message).trigger();
	      result = "Y";
	   } catch( Exception e ) {
	      result = "Failed to trigger alarms for BMC reset. " + e.getMessage();
	      logger.error(e);
         e.printStackTrace();
	   }
	   return result;
	}
	
	/**
	 * A null or empty list returns an empty string without contacting vCenter. Otherwise each
	 * checked privilege becomes name@flag, with the flag from PluginUtil.transferBoolean, and the
	 * pairs are joined by semicolons with the trailing one removed. So privileges A and B give
	 * A@x;B@y, in the iteration order of the map that check returns.
	 */
	private String getPrivileges(List<VCenterPrivileges> privList) {
	   if( PluginUtil.isCollectionEmpty(privList) ) return "";
	   String returnstr = ""; 
      try {
         CheckVCenterPrivileges chkPriv = new CheckVCenterPrivileges(userSessionService);
         Map<VCenterPrivileges, Boolean> privileges = chkPriv.check(privList);
         StringBuilder str = new StringBuilder();
         for( Map.Entry<VCenterPrivileges, Boolean> priv : privileges.entrySet() ) {
            str.append(priv.getKey().getName() + "@" + PluginUtil.transferBoolean(priv.getValue()) + ";");
         }
         returnstr = StringUtils.removeEnd(str.toString(), ";");
      } catch( Exception e ) {
         logger.error(e);
         e.printStackTrace();
         // Errors are returned rather than thrown, as [error] followed by the exception's message.
         returnstr = "[error]" + e.getMessage();
      }     
      logger.info("privilegestr = " + returnstr);
      return returnstr;
	}
   /**
    * The getters differ only in the VCenterPrivileges list they pass; the configuration getter
    * uses getConfigPrivileges.
    */
   @Override
   public String getLoginPrivileges() {
      return getPrivileges(VCenterPrivileges.getLoginPrivileges());
   }
   @Override
   public String getSensorPrivileges() {
      return getPrivileges(VCenterPrivileges.getSensorPrivileges());
   }
   @Override
   public String getChassisPrivileges() {
      return getPrivileges(VCenterPrivileges.getChassisPrivileges());
   }
   @Override
   public String getManagerPrivileges() {
      return getPrivileges(VCenterPrivileges.getManagerPrivileges());
   }
   @Override
   public String getLogPrivileges() {
      return getPrivileges(VCenterPrivileges.getLogPrivileges());
   }
   @Override
   public String getConfigurationPrivileges() {
      return getPrivileges(VCenterPrivileges.getConfigPrivileges());
   }
   @Override
   public String getSystemsPrivileges() {
      return getPrivileges(VCenterPrivileges.getSystemsPrivileges());
   }
   @Override
   public String getUserPrivileges() {
      return getPrivileges(VCenterPrivileges.getUserPrivileges());
   }

   /**
    * An unknown entry id fails with IllegalArgumentException before params is read. The job's own
    * exceptions pass through, because SMCRedfishDeal.retrieve rethrows them after logging.
    */
   @Override
   public Map<String, Object> retrieve(String entry, Map<String, String> params) throws Exception {
      EntryType entryType = EntryType.getById(entry);
      if( entryType == null ) throw new IllegalArgumentException("Unknown entry: " + entry);
      // Every job gets the same host, bmcIp, privileges and odataId values. Keys such as username,
      // uidState, type or url are read only by the cases that use them.
      RetrievalParams retrievalParams = new RetrievalParams(params.get("host"), params.get("bmcIp"), params.get("privileges"));
      retrievalParams.setOdataId(params.get("odataId"));
      SMCRedfishDeal deal;
      switch( entryType ) {
      case LOGIN_RECORD: deal = new LoginRecord(retrievalParams, params.get("username"), params.get("password")); break;
      case LOGIN_RETRIEVAL: deal = new LoginRetrieval(retrievalParams); break;
      case ACCOUNT: deal = new AccountRetrieval(retrievalParams); break;
      case SENSOR: deal = new SensorRetrieval(retrievalParams); break;
      case MANAGERS: deal = new ManagersRetrieval(retrievalParams); break;
      case SYSTEMS: deal = new SystemsRetrieval(retrievalParams); break;
      case EVENT_SERVICE: deal = new EventServiceRetrieval(retrievalParams); break;
      case MEL: deal = new LogRetrieval(retrievalParams); break;
      case REFRESH_MEL:
         // The logs are read on their own thread; viewmel shows them once they are stored.
         new Thread(new FutureTask<Boolean>(new LogEntriesRetrieval(retrievalParams))).start();
         // Returns an empty map at once, before the log read finishes.
         return new HashMap<String, Object>();
      case VIEW_MEL: deal = new ViewLogs(retrievalParams); break;
      case CLEAR_MEL: deal = new ClearLogs(retrievalParams); break;
      case BMC_RESET: deal = new BMCReset(retrievalParams); break;
      case OEM_RESET: deal = new OEMReset(retrievalParams); break;
      case UID_CTRL: deal = new ChassisUIDControl(retrievalParams, params.get("uidState")); break;
      case INSTRUSION_SENSOR_RESET: deal = new IntrusionSensorReset(retrievalParams); break;
      case SYSTEM_POWER_CONTROL: deal = new SystemPowerControl(retrievalParams, params.get("type")); break;
      // Both update entries start an update only when url names an existing regular file on this
      // machine. A blank url, a missing path or a directory runs MaintenaceError instead, so the
      // caller still gets a job map and not an exception.
      case BIOS_UPDATE:
         deal = isImageFile(params.get("url")) ? new MaintenaceBIOSUpdate(retrievalParams, params.get("me"), params.get("nve"),
               params.get("smbios"), params.get("url")) : new MaintenaceError(retrievalParams);
         break;
      case FW_UPDATE:
         deal = isImageFile(params.get("url")) ? new MaintenaceFirmwareUpdate(retrievalParams, params.get("conf"), params.get("sdr"),
               params.get("url")) : new MaintenaceError(retrievalParams);
         break;
      // Reached for any EntryType constant that has no case above.
      default: throw new IllegalArgumentException("No job for entry: " + entry);
      }
      return deal.retrieve();
   }

   /**
    * The blank check comes first, so a null url never reaches the File constructor, which throws
    * for null.
    */
   private boolean isImageFile(String url) {
      return StringUtils.isNotBlank(url) && new File(url).isFile();
   }
}
