// 米家控制服务 (com.cyratra.yzmiot_control_service)
package com.cyratra.remote.control;

interface YZMiotControl {
    void setString(String key, String value);
    String getString(String key);
}
