/*
 * Supplies the alarm name, alarm description and event name that TriggerAlarms asks its subclasses
 * for, here for a BMC reset. The title and message pass through unchanged, and the event name is
 * always "BmcReset". VCenterJobsTest shows these reaching vCenter with an SMCI prefix added.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.vmware.vise.usersession.UserSessionService;

/**
 * The alarm and event of a BMC reset: the title names the alarm, the message describes it.
 */
public class TriggerBmcResetAlarms extends TriggerAlarms {

    private static final String EVENT_NAME = "BmcReset";

    private String title;
    private String message;

    public TriggerBmcResetAlarms(UserSessionService _userSessionService, String title, String message) {
        super(_userSessionService);
        this.title = title;
        this.message = message;
    }

    @Override
    public String getAlarmName() {
        return title;
    }

    @Override
    public String getAlarmDescription() {
        return message;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
