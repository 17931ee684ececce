/*
 * Stand-in for the ROM's RS485 option service (another app on the device, a host) that
 * utils.Rs485ControlAIDL binds with the action "com.cyratra.service_RemoteRs485OptionService"
 * (AIDL IRs485Option): it keeps the bus group and device ids and the power state it is sent and
 * answers them back; before any is set the ids are the bus defaults "00" and "01".
 */
package com.cyratra.stubserver.rs485;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyratra.music.IRs485Option;

public class Rs485OptionApp extends Service {
    public static volatile String groupId = "00";
    public static volatile String deviceId = "01";
    public static volatile Boolean power;

    private final IRs485Option.Stub binder = new IRs485Option.Stub() {
        @Override
        public void setGroupID(String id) {
            groupId = id;
        }

        @Override
        public void setDeviceID(String id) {
            deviceId = id;
        }

        @Override
        public String getGroupID() {
            return groupId;
        }

        @Override
        public String getDeviceID() {
            return deviceId;
        }

        @Override
        public void power(boolean isPower) {
            power = isPower;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
