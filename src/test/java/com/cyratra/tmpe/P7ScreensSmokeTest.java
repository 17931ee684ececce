package com.cyratra.tmpe;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P7ScreensSmokeTest {
    @Test
    public void open() throws Exception {
        String[] names = {
            "com.cyratra.settings.newSetting.activity.AccountsManagerActivity",
            "com.cyratra.settings.newSetting.activity.AddFloorActivity",
            "com.cyratra.settings.newSetting.activity.CustomDeviceEditActivity",
            "com.cyratra.settings.newSetting.activity.DeviceManagerActivity",
            "com.cyratra.settings.newSetting.activity.DeviceTypeListActivity",
            "com.cyratra.settings.newSetting.activity.EditControlCodeActivity",
            "com.cyratra.settings.newSetting.activity.EditControlCodeDetailsActivity",
            "com.cyratra.settings.newSetting.activity.EditDeviceActionActivity",
            "com.cyratra.settings.newSetting.activity.EditDeviceControlCodeActivity",
            "com.cyratra.settings.newSetting.activity.InterfaceConfigActivity",
            "com.cyratra.settings.newSetting.activity.ProtocolActivity",
            "com.cyratra.settings.newSetting.activity.RoomManagerActivity",
            "com.cyratra.settings.newSetting.activity.Rs485DeviceManagerActivity",
            "com.cyratra.settings.newSetting.activity.SceneMusicConfigActivity",
            "com.cyratra.settings.newSetting.activity.TransmissionModeActivity",
            "com.cyratra.settings.smartHome.AddFloorActivity",
            "com.cyratra.settings.smartHome.BaudRateActivity",
            "com.cyratra.settings.smartHome.CustomDeviceEditActivity",
            "com.cyratra.settings.smartHome.DeviceManagerActivity",
            "com.cyratra.settings.smartHome.DeviceTypeListActivity",
            "com.cyratra.settings.smartHome.EditControlCodeActivity",
            "com.cyratra.settings.smartHome.EditControlCodeDetailsActivity",
            "com.cyratra.settings.smartHome.EditDeviceActionActivity",
            "com.cyratra.settings.smartHome.EditDeviceControlCodeActivity",
            "com.cyratra.settings.smartHome.InterfaceConfigActivity",
            "com.cyratra.settings.smartHome.ProtocolActivity",
            "com.cyratra.settings.smartHome.RoomManagerActivity",
            "com.cyratra.settings.smartHome.TransmissionModeActivity",
        };
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Robolectric.buildActivity(c).setup();
                out.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.cyratra")) { at = e; break; }
                out.append("FAIL ").append(n).append(" : ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
