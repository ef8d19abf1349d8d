/*
 * Defines a fixed set of privileges, each identified by a category prefix, a dot and a label, and
 * groups them into per-category lists. The constant declarations reach the strings that form the
 * ids through static getters. The static block fills the lists once the constants exist. getKey
 * and getName turn an id into a grouped key or a lowercase name, and getPrivilegeByName maps a
 * name back. For example PRIV_SYSTEMS_MEMORY has id "SYSTEMS.Memory", key
 * "SMCRedfish3.SYSTEMS.Memory" and name "systems-memory".
 */
package com.mycompany.smcredfish.enume;

import java.util.ArrayList;
import java.util.List;

public enum VCenterPrivileges {
    PRIV_LOGIN(getLogin()),
    PRIV_SENSOR(getSensor()),
    PRIV_CHASSIS_INFO(getChassis() + getDot() + "Info"),
    PRIV_CHASSIS_POWER(getChassis() + getDot() + "Power"),

    PRIV_MANAGER_INFO(getManager() + getDot() + "Info"),
    PRIV_MANAGER_CONSOLE(getManager() + getDot() + "Console"),
    PRIV_MANAGER_SERIAL(getManager() + getDot() + "Serial"),
    PRIV_MANAGER_PROTOCOLS(getManager() + getDot() + "Protocols"),
    PRIV_MANAGER_ETHERNET(getManager() + getDot() + "Ethernet"),
    PRIV_MANAGER_RESETBMC(getManager() + getDot() + "Reset BMC"),

    PRIV_LOG_ATTRS(getLog() + getDot() + "Attributes"),
    PRIV_LOG_LOGS(getLog() + getDot() + "Logs"),
    PRIV_LOG_REFRESHLOG(getLog() + getDot() + "Refresh Logs"),
    PRIV_LOG_CLEARLOG(getLog() + getDot() + "Clear Logs"),

    PRIV_CONFIG_AD(getConfig() + getDot() + "Active Directory"),
    PRIV_CONFIG_FANMODE(getConfig() + getDot() + "Fan Mode"),
    PRIV_CONFIG_IPAC(getConfig() + getDot() + "IP Access Control"),
    PRIV_CONFIG_LDAP(getConfig() + getDot() + "LDAP"),
    PRIV_CONFIG_MOUSEMODE(getConfig() + getDot() + "Mouse Mode"),
    PRIV_CONFIG_NTP(getConfig() + getDot() + "NTP"),
    PRIV_CONFIG_RADIUS(getConfig() + getDot() + "RADIUS"),
    PRIV_CONFIG_SMCRAKP(getConfig() + getDot() + "SMCRAKP"),
    PRIV_CONFIG_SMTP(getConfig() + getDot() + "SMTP"),
    PRIV_CONFIG_SNMP(getConfig() + getDot() + "SNMP"),
    PRIV_CONFIG_SNOOPING(getConfig() + getDot() + "Snooping"),
    PRIV_CONFIG_SYSTEMLOG(getConfig() + getDot() + "System Log"),

    PRIV_SYSTEMS_DETAIL(getSystems() + getDot() + "Detail"),
    PRIV_SYSTEMS_MEMORY(getSystems() + getDot() + "Memory"),
    PRIV_SYSTEMS_PROCESSOR(getSystems() + getDot() + "Processor"),

    PRIV_USER(getUser());

    /**
     * One list per category, filled in the static block below in declaration order; the login,
     * sensor and user lists each hold a single privilege.
     */
    private static List<VCenterPrivileges> loginPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> sensorPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> chassisPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> managerPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> logPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> configPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> systemsPrivList = new ArrayList<>();
    private static List<VCenterPrivileges> userPrivList = new ArrayList<>();

    static {
        // add privileges to lists
        loginPrivList.add(PRIV_LOGIN);
        sensorPrivList.add(PRIV_SENSOR);

        chassisPrivList.add(PRIV_CHASSIS_INFO);
        chassisPrivList.add(PRIV_CHASSIS_POWER);

        managerPrivList.add(PRIV_MANAGER_INFO);
        managerPrivList.add(PRIV_MANAGER_CONSOLE);
        managerPrivList.add(PRIV_MANAGER_SERIAL);
        managerPrivList.add(PRIV_MANAGER_PROTOCOLS);
        managerPrivList.add(PRIV_MANAGER_ETHERNET);
        managerPrivList.add(PRIV_MANAGER_RESETBMC);

        logPrivList.add(PRIV_LOG_ATTRS);
        logPrivList.add(PRIV_LOG_LOGS);
        logPrivList.add(PRIV_LOG_REFRESHLOG);
        logPrivList.add(PRIV_LOG_CLEARLOG);

        configPrivList.add(PRIV_CONFIG_AD);
        configPrivList.add(PRIV_CONFIG_FANMODE);
        configPrivList.add(PRIV_CONFIG_IPAC);
        configPrivList.add(PRIV_CONFIG_LDAP);
        configPrivList.add(PRIV_CONFIG_MOUSEMODE);
        configPrivList.add(PRIV_CONFIG_NTP);
        configPrivList.add(PRIV_CONFIG_RADIUS);
        configPrivList.add(PRIV_CONFIG_SMCRAKP);
        configPrivList.add(PRIV_CONFIG_SMTP);
        configPrivList.add(PRIV_CONFIG_SNMP);
        configPrivList.add(PRIV_CONFIG_SNOOPING);
        configPrivList.add(PRIV_CONFIG_SYSTEMLOG);

        systemsPrivList.add(PRIV_SYSTEMS_DETAIL);
        systemsPrivList.add(PRIV_SYSTEMS_MEMORY);
        systemsPrivList.add(PRIV_SYSTEMS_PROCESSOR);

        userPrivList.add(PRIV_USER);
    }

    /**
     * The enum constants above call the getters for these strings before the fields are declared.
     * This works only because each is a compile-time constant, whose value is set before any enum
     * constant is built; making one a computed value would leave it null at that point and produce
     * ids such as "null.Info".
     */
    private static final String GROUP = "SMCRedfish3";
    private static final String DOT = ".";
    private static final String DASH = "-";

    private static final String LOGIN = "LOGIN";
    private static final String SENSOR = "SENSOR";

    private static final String CHASSIS = "CHASSIS";

    /**
     * Used as written, so every manager id and name begins with "MANGER", e.g. name
     * "manger-serial".
     */
    private static final String MANAGER = "MANGER";

    private static final String LOG = "LOG";

    private static final String CONFIG = "CONFIGURATION";

    private static final String SYSTEMS = "SYSTEMS";

    private static final String USER = "USER";

    private String id;

    VCenterPrivileges(String id) {
        this.id = id;
    }

    /**
     * Prefixes the id with GROUP, e.g. PRIV_LOG_LOGS gives "SMCRedfish3.LOG.Logs"; PRIV_LOGIN,
     * whose id has no dot, gives "SMCRedfish3.LOGIN".
     */
    public String getKey() {
        return VCenterPrivileges.GROUP + "." + this.id;
    }
    
    public String getName() {
        // The dot is escaped because replaceAll takes a regex, where a bare dot would turn every
        // character into a dash; spaces stay, so PRIV_MANAGER_RESETBMC becomes "manger-reset bmc".
        return this.id.replaceAll("\\.", DASH).toLowerCase();
    }

    public static String getGroup() {
        return GROUP;
    }

    static final String getDot() {
        return DOT;
    }

    static final String getLogin() {
        return LOGIN;
    }

    static final String getSensor() {
        return SENSOR;
    }

    static final String getChassis() {
        return CHASSIS;
    }

    static final String getManager() {
        return MANAGER;
    }

    static final String getLog() {
        return LOG;
    }

    static final String getConfig() {
        return CONFIG;
    }

    static final String getSystems() {
        return SYSTEMS;
    }

    static final String getUser() {
        return USER;
    }

    /**
     * Each of these getters hands out the shared static list itself, so a change made through one
     * caller is seen by every later caller.
     */
    public static List<VCenterPrivileges> getLoginPrivileges() {
        return VCenterPrivileges.loginPrivList;
    }

    public static List<VCenterPrivileges> getSensorPrivileges() {
        return VCenterPrivileges.sensorPrivList;
    }

    public static List<VCenterPrivileges> getChassisPrivileges() {
        return VCenterPrivileges.chassisPrivList;
    }

    public static List<VCenterPrivileges> getManagerPrivileges() {
        return VCenterPrivileges.managerPrivList;
    }

    public static List<VCenterPrivileges> getLogPrivileges() {
        return VCenterPrivileges.logPrivList;
    }

    public static List<VCenterPrivileges> getConfigPrivileges() {
        return VCenterPrivileges.configPrivList;
    }

    public static List<VCenterPrivileges> getSystemsPrivileges() {
        return VCenterPrivileges.systemsPrivList;
    }

    public static List<VCenterPrivileges> getUserPrivileges() {
        return VCenterPrivileges.userPrivList;
    }
    
    /**
     * Inverse of getName: compares against each constant's lowercase dashed name exactly, so
     * "configuration-ntp" finds PRIV_CONFIG_NTP while "CONFIGURATION.NTP" or null returns null.
     */
    public static VCenterPrivileges getPrivilegeByName(String name) {
    	VCenterPrivileges p = null;

		for (VCenterPrivileges priv : VCenterPrivileges.values()) {
			if (priv.getName().equals(name)) {
				p = priv;
				break;
			}
		}

		return p;
    }
    
    public static final String PARAM_SEPERATOR_MOUSE = "@";
    public static final String PARAM_SEPERATOR_SEMICOLON = ";";
}
