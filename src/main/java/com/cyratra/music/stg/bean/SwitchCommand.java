/*
 * A BaseDeviceCommand subclass that adds no members, so it carries only what its parent declares.
 */
package com.cyratra.music.stg.bean;

public class SwitchCommand extends BaseDeviceCommand{
}
