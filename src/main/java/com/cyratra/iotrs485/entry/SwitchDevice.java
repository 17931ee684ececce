/*
 * Adds nothing to DeviceInfo; a distinct type for switch control data.
 */
package com.cyratra.iotrs485.entry;

public class SwitchDevice extends DeviceInfo{
}
