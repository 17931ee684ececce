/*
 * SwtichDevice adds nothing; it uses only DeviceInfo's identifier and command pairs.
 */
package com.cyratra.iotrs485.entry;

public class SwtichDevice extends DeviceInfo{
}
