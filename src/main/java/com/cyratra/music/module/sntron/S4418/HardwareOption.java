/*
 * Switches the mute line and Bluetooth power by writing a single character to proc files. The four
 * public methods only choose the character and pass it to one of two writers. Each writer opens
 * the file, writes the character and closes it, and logs instead of throwing when the file is
 * missing or the write fails.
 */
package com.cyratra.music.module.sntron.S4418;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class HardwareOption {
    static String mutePath = "/proc/MUTE";// 静音通路
    static String btPath = "/proc/BT-ONOFF"; //蓝牙开关
    private static String SET_MUTE_CMD = "0";// 将mute置为0，静音开启
    private static String CANCEL_MUTE_CMD = "1";// 将mute置为1，静音关闭
    private static String OPEN_BT = "1";// 打开蓝牙
    private static String CLOSE_BT = "0";// 关闭蓝牙


    public static void setMute(){//打开静音（功放断电)
        File MuteFile = new File(mutePath);
        rwMuteFile(SET_MUTE_CMD);
    }

    public static void cancelMute(){//关闭静音（功放通电)
        File MuteFile = new File(mutePath);
        rwMuteFile(CANCEL_MUTE_CMD);
    }

    public static void openBT(){//打开蓝牙
        File BTFile = new File(btPath);
        rwBTFile(OPEN_BT);
    }

    public static void closeBT(){//关闭蓝牙
        File BTFile = new File(btPath);
        rwBTFile(CLOSE_BT);
    }

    /**
     * Static synchronized, so mute and Bluetooth writes lock the same class object and never
     * overlap. Each call writes the file from the start with one character.
     */
    private static synchronized void rwMuteFile(String cmd) {
        File file = new File(mutePath);
        // A missing proc file is logged and the command is dropped without an error reaching the
        // caller.
        if (file.exists()) {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(cmd.getBytes("utf-8"));
                fos.flush();
                fos.close();
                Log.i("hwopt_mute","写入mute命令" + cmd.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.v("msg", "IRfile is not exists");
        }
    }

    private static synchronized void rwBTFile(String cmd) {
        File file = new File(btPath);
        if (file.exists()) {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(cmd.getBytes("utf-8"));
                fos.flush();
                fos.close();
                Log.i("hwopt_mute","写入mute命令" + cmd.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.v("msg", "IRfile is not exists");
        }
    }
}
