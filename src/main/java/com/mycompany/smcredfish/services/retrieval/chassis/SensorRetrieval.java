/*
 * Reads the voltage, temperature and fan sensors of the first chassis the BMC lists and flattens
 * them into numbered map entries. The power resource supplies the voltages, and the thermal
 * resource supplies both temperatures and fans. Each resource is linked and each list initialized
 * before it is read. One running index numbers the sensors across all three loops, and the total
 * is stored under keySensorSize. Each entry is one PluginUtil.stringMaster string of state, name,
 * reading and four thresholds, with units appended.
 */
package com.mycompany.smcredfish.services.retrieval.chassis;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.attr.ODataBasic;
import com.velvera.smcredfish4j.data.attr.Status;
import com.velvera.smcredfish4j.data.chassis.Chassis;
import com.velvera.smcredfish4j.data.chassis.Fan;
import com.velvera.smcredfish4j.data.chassis.Temperature;
import com.velvera.smcredfish4j.data.chassis.Thermal;
import com.velvera.smcredfish4j.data.chassis.Voltage;
import com.velvera.smcredfish4j.data.list.chassis.ChassisList;
import com.velvera.smcredfish4j.data.list.chassis.FansList;
import com.velvera.smcredfish4j.data.list.chassis.TemperaturesList;
import com.velvera.smcredfish4j.data.list.chassis.VoltagesList;
import com.velvera.smcredfish4j.data.power.Power;
import com.velvera.smcredfish4j.entry.ChassisEntry;

import java.util.HashMap;
import java.util.Map;

public class SensorRetrieval extends SMCRedfishDeal {
  private static final String VOLTAGE = " V";
  private static final String CELSIUS = " C";
  private static final String REVOLUTION = " RPM";
  private static final String keySensor = "keySensor";
  private static final String keySensorSize = "keySensorSize";
  
  public SensorRetrieval(RetrievalParams params) {
    super(params);
  }
  @Override
  protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
    Map<String, Object> propsMap = new HashMap<String, Object>();
    
    ChassisEntry chassisEntry = new ChassisEntry(client);
    chassisEntry.link();
    ChassisList chassisList = chassisEntry.getChassisesList();
     // With no chassis, the map holds only a size of 0 and no sensor entries.
     if(chassisList.size() == 0){
     	propsMap.put(keySensorSize, 0);
    	return propsMap;
    }
    // Only the first chassis is read; any others are ignored.
    Chassis chassis = chassisList.get(0);
    chassis.link();
    //voltage sensor
    Power power = chassis.getPower();
    power.link();
    VoltagesList voltagesList = power.getVoltagesList();
    voltagesList.initialize();
    //temperature /fan sensor
    Thermal thermal = chassis.getThermal();
    thermal.link();
    TemperaturesList temperaturesList = thermal.getTemperaturesList();
    temperaturesList.initialize();
    FansList fansList = thermal.getFansList();
    fansList.initialize();
    // i is not reset between the loops, so keys run on without gaps. For example, 3 voltages, 2
    // temperatures and 4 fans give keySensor0 to keySensor2 for voltages, keySensor3 and
    // keySensor4 for temperatures, keySensor5 to keySensor8 for fans, and keySensorSize 9.
    int i = 0;
    for(int v = 0; v < voltagesList.size(); ++v, ++i) {
      Voltage voltage = voltagesList.get(v);
      ODataBasic basic = voltage.getODataBasic();
      Status status = voltage.getStatus();
      // The arguments are state, name, reading, lower fatal, lower critical, upper critical and
      // upper fatal, in that order. When the state is Absent, all five numbers become N/A and no
      // unit text is built.
      propsMap.put(keySensor + i,
        PluginUtil.stringMaster(
          status.getState(),
          basic.getName(), 
          status.getState().equals("Absent") ? "N/A" :
            getWithVoltage(voltage.getReadingVolts()),
          status.getState().equals("Absent") ? "N/A" :
            getWithVoltage(voltage.getLowerThresholdFatal()),
          status.getState().equals("Absent") ? "N/A" :
            getWithVoltage(voltage.getLowerThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithVoltage(voltage.getUpperThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithVoltage(voltage.getUpperThresholdFatal())
        )
      );
    }
    for(int t = 0; t < temperaturesList.size(); ++t, ++i) { 
      Temperature temperature = temperaturesList.get(t);
      ODataBasic basic = temperature.getODataBasic();
      Status status = temperature.getStatus();
      // Same layout as the voltages, with the C unit appended to the integer values.
      propsMap.put(keySensor + i,
        PluginUtil.stringMaster(
          status.getState(),
          basic.getName(),
          status.getState().equals("Absent") ? "N/A" :
            getWithCelsius(temperature.getReadingCelsius()),
          status.getState().equals("Absent") ? "N/A" :
            getWithCelsius(temperature.getLowerThresholdFatal()),
          status.getState().equals("Absent") ? "N/A" :
            getWithCelsius(temperature.getLowerThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithCelsius(temperature.getUpperThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithCelsius(temperature.getUpperThresholdFatal())
        )
      );
    }
    for(int f = 0; f < fansList.size(); ++f, ++i) {
      Fan fan = fansList.get(f);
      ODataBasic basic = fan.getODataBasic();
      Status status = fan.getStatus();
      // Same layout again; the fan reading and thresholds get the RPM unit.
      propsMap.put(keySensor + i,
        PluginUtil.stringMaster(
          status.getState(),
          basic.getName(),
          status.getState().equals("Absent") ? "N/A" :
            getWithRevolution(fan.getReading()),
          status.getState().equals("Absent") ? "N/A" :
            getWithRevolution(fan.getLowerThresholdFatal()),
          status.getState().equals("Absent") ? "N/A" :
            getWithRevolution(fan.getLowerThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithRevolution(fan.getUpperThresholdCritical()),
          status.getState().equals("Absent") ? "N/A" :
            getWithRevolution(fan.getUpperThresholdFatal())
        )
      );
    }
    // Stored as a string equal to the number of sensor entries written above.
    propsMap.put(keySensorSize, String.valueOf(i));
    return propsMap;
  }
  
  /**
   * Each unit helper relies on string concatenation, so a null value becomes the text null
   * followed by the unit, for example null V.
   */
  private String getWithVoltage(Double val) {
    return val + VOLTAGE;
  }
  private String getWithRevolution(Long val) {
    return val + REVOLUTION;
  }
  private String getWithCelsius(Integer val) {
    return val + CELSIUS;
  }
}
