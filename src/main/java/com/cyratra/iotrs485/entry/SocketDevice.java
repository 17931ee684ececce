/*
 * Socket type that adds no fields to DeviceInfo's open/close pairs.
 */
package com.cyratra.iotrs485.entry;

public class SocketDevice extends DeviceInfo{
}
