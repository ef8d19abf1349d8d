/*
 * Raises a custom vCenter alarm by defining an event-based alarm on the root folder and then
 * posting the matching event. Subclasses supply the alarm name, description and event name.
 * trigger, which call also runs, connects, creates the alarm built by getAlarm, posts the
 * ExtendedEvent built by getLogEvent, logs a user event with the description and disconnects. Both
 * the alarm expression and the posted event take their type from the same eventName, which ties
 * the event to the alarm.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.util.DateParser;
import com.mycompany.smcredfish.util.IdentitfierUtil;
import com.vmware.vim25.AlarmSpec;
import com.vmware.vim25.AlarmTriggeringAction;
import com.vmware.vim25.AlarmTriggeringActionTransitionSpec;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventAlarmExpression;
import com.vmware.vim25.ExtendedEvent;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.SendSNMPAction;
import com.vmware.vise.usersession.UserSessionService;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class TriggerAlarms extends VCenterConnection implements Callable<Boolean>{
    
    private static final Log logger = LogFactory.getLog(TriggerAlarms.class);

    private static final String ALARM_KEY_PREFIX = "SMCI";
    
    /**
     * A per-instance key built once at construction from the SMCI prefix, a compact timestamp from
     * DateParser and IdentitfierUtil.getId(5). It is prefixed to the alarm name, so alarms from
     * separate instances get distinct names.
     */
    protected String alarmKey = ALARM_KEY_PREFIX + DateParser.format2Tight(new Date())+ 
            IdentitfierUtil.getId(5);
    
    /**
     * 
     * @return alarm name
     */
    public abstract String getAlarmName();
    
    /**
     * 
     * @return alarmDescription
     */
    public abstract String getAlarmDescription();
    
    /**
     * 
     * @return event name
     */
    public abstract String getEventName();
    
    public TriggerAlarms(UserSessionService _userSessionService) {
        super(_userSessionService);
    }

    /**
     * Runs trigger and returns true; any failure propagates as the Callable's exception rather
     * than a false result.
     */
    @Override
    public Boolean call() throws Exception {
        trigger();
        return true;
    }
    
    public void trigger() throws Exception {
        connect();
        // The bracketed key plus name is cut to its first 79 characters when it is longer than 80;
        // for example, a 95-character name becomes 79 characters.
        int max = 80;
        String alarmName = "[" + alarmKey + "]" + getAlarmName();
        if(alarmName.length() > max) {
            alarmName = alarmName.substring(0, max -1);
        }
        final String alarmDesc = getAlarmDescription();
        // The same prefixed name is used as the event type in the alarm expression and as the type
        // id of the posted event.
        final String eventName = ALARM_KEY_PREFIX + getEventName();
        // The alarm is created before the event is posted, so its expression exists when the event
        // arrives.
        _vimPort.createAlarm(
                serviceContent.getAlarmManager(),
                serviceContent.getRootFolder(),
                getAlarm(alarmName, alarmDesc, eventName));

        // The event is posted under the user name of the plug-in session, with null task info.
        _vimPort.postEvent(serviceContent.getEventManager(),
                 getLogEvent(userSessionService.getUserSession().userName, 
                 eventName, 
                 alarmDesc), null);
        _vimPort.logUserEvent(serviceContent.getEventManager(),
                serviceContent.getRootFolder(), 
                getAlarmDescription());
        disconnect();
    }
    
    /**
     * Builds an enabled alarm that turns red when an event of type eventName is seen on a Folder.
     * The SNMP action fires on four transitions (green to yellow, yellow to red, red to yellow,
     * yellow to green), none of them repeating. Name and description are trimmed before use.
     */
    protected AlarmSpec getAlarm(String alarmName, String alarmDesc, String eventName) {
        final String ALARM_MONITOR_TYPE = "Folder";
        EventAlarmExpression expression = new EventAlarmExpression();
        expression.setEventType(eventName);
        expression.setEventTypeId(eventName);
        expression.setStatus(ManagedEntityStatus.RED);
        expression.setObjectType(ALARM_MONITOR_TYPE);
        
        SendSNMPAction action = new SendSNMPAction();
        
        AlarmTriggeringAction alarmAction = new AlarmTriggeringAction();
        
        AlarmTriggeringActionTransitionSpec transSpec1 = new AlarmTriggeringActionTransitionSpec();
        transSpec1.setStartState(ManagedEntityStatus.GREEN);
        transSpec1.setFinalState(ManagedEntityStatus.YELLOW);
        transSpec1.setRepeats(false);
        alarmAction.getTransitionSpecs().add(transSpec1);
        
        AlarmTriggeringActionTransitionSpec transSpec2 = new AlarmTriggeringActionTransitionSpec();
        transSpec2.setStartState(ManagedEntityStatus.YELLOW);
        transSpec2.setFinalState(ManagedEntityStatus.RED);
        transSpec2.setRepeats(false);
        alarmAction.getTransitionSpecs().add(transSpec2);
        
        AlarmTriggeringActionTransitionSpec transSpec3 = new AlarmTriggeringActionTransitionSpec();
        transSpec3.setStartState(ManagedEntityStatus.RED);
        transSpec3.setFinalState(ManagedEntityStatus.YELLOW);
        transSpec3.setRepeats(false);
        alarmAction.getTransitionSpecs().add(transSpec3);
        
        AlarmTriggeringActionTransitionSpec transSpec4 = new AlarmTriggeringActionTransitionSpec();
        transSpec4.setStartState(ManagedEntityStatus.YELLOW);
        transSpec4.setFinalState(ManagedEntityStatus.GREEN);
        transSpec4.setRepeats(false);
        alarmAction.getTransitionSpecs().add(transSpec4);

        alarmAction.setAction(action);

        AlarmSpec spec = new AlarmSpec();
        spec.setAction(alarmAction);
        spec.setExpression(expression);
        spec.setName(StringUtils.trim(alarmName));
        spec.setDescription(StringUtils.trim(alarmDesc));
        spec.setEnabled(true);
        return spec;
    }
    
    /**
     * Wraps the description in an ExtendedEvent on the root folder, with chain id 0, a random key
     * and the current GMT time. Any failure, such as DatatypeFactory being unavailable, is logged
     * and rethrown as a plain Exception without the cause.
     */
    protected Event getLogEvent(String userName, String eventName, String alarmDesc) throws Exception {
        try {
            ExtendedEvent event = new ExtendedEvent();
            event.setEventTypeId(eventName);
            event.setMessage(alarmDesc);
            event.setManagedObject(serviceContent.getRootFolder());
            event.setChainId(0);
            event.setKey(getLogEventKey());
            
            GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            DatatypeFactory dtFactory = DatatypeFactory.newInstance();
            XMLGregorianCalendar xmlCalendar = dtFactory.newXMLGregorianCalendar(cal);
            event.setCreatedTime(xmlCalendar);
            event.setUserName(userName);
            return event;
        } catch (Exception e) {
            logger.error(e);
            throw new Exception("Failed to create event");
        }

    }
    
    
    /**
     * Multiplies the current epoch milliseconds by a random factor between 0 and 1110, the sum of
     * three scaled Math.random values, and narrows the product to int by a cast.
     */
    private int getLogEventKey() {
        long time = new Date().getTime();
        double times = Math.random() * 1000 + Math.random() * 100 + Math.random() * 10;
        return (int) (time * times);
    }


}
