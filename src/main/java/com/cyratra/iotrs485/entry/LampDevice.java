/*
 * Lamp type that adds nothing beyond DeviceInfo's identifier and open/close pairs.
 */
package com.cyratra.iotrs485.entry;

public class LampDevice extends DeviceInfo{
}
