/*
 * Marks a sweeping-robot device; it adds nothing to DeviceInfo.
 */
package com.cyratra.iotrs485.entry;

public class SweepingRobotDevice extends DeviceInfo {
}
