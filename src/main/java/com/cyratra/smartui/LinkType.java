/*
 * Lists the ways an appliance can be connected or added.
 */
package com.cyratra.smartui;

public enum LinkType {
    SDK,    // sdk
    CLOUD, // 绑定（云云）
    TCP,   // tcp
    RS485, // 串口
    Relay, // 继电器
    add,  // 新建
}
