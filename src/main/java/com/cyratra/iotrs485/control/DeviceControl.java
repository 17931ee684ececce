package com.cyratra.iotrs485.control;

/**
 * Description: 用于控制485设备
 */

public class DeviceControl extends AbstractDeviceControl {
}
