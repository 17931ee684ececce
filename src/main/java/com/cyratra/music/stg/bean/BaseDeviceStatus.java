/*
 * Declares no members; neither AirConditionStatus nor SensorStatus extends it.
 */
package com.cyratra.music.stg.bean;

public class BaseDeviceStatus {
}
