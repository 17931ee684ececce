/*
 * Common base of the control commands a stg Config carries (AirConditionCommand, SwitchCommand).
 */
package com.cyratra.music.stg.bean;

public class BaseDeviceCommand {
}
