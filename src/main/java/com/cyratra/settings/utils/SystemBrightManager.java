/*
 * Static helpers for reading and writing the screen brightness and its auto/manual mode in
 * Settings.System, without any instance state. setSystemBrightness clamps the value into range and
 * hands it to saveBrightness, which from API 23 writes the value only when the app holds
 * write-settings permission and otherwise opens the grant screen instead; below API 23 it writes
 * the value directly. The two
 * getters differ only in their context source and in what they return when the read fails.
 */
package com.cyratra.settings.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.cyratra.music.MusicApplication;

/**
 * 获取和设置系统屏幕亮度的工具类
 */

public class SystemBrightManager {


    //变量 - 记录系统屏幕亮度
    private static int brightValue = 0;

    /**
     * 获取屏幕亮度
     * 返回 - 0~255
     */
    public static int getCurrentBright() {

        //获取系统的亮度值


        // 获取内容解析者
        ContentResolver contentResolver = MusicApplication.getInstance().getContentResolver();
        // On SettingNotFoundException the static brightValue is left unchanged, so the method
        // returns the last successful reading, or 0 if no read has ever succeeded.
        try {
            // 通过内容解析者获取屏幕亮度值 - 参数1：系统的设置  参数2：get方法的参数，一个string的常量"screen_brightness"
            brightValue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightValue;


    }


    /**
     * 实现获取屏幕亮度
     *
     * @param c context
     */
    public static int getScreenBrightness(Context c) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = c.getContentResolver();
        try {
            // Any failure returns 0. Unlike getCurrentBright, there is no cached value.
            nowBrightnessValue = Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }


    /**
     * 设置底层系统的亮度
     *
     * @param brightness 0 - 255
     */
    public static void setSystemBrightness(Context c, int brightness) {
        //0~255
        int minBrightness = 1;
        int maxBrightness = 255;
        // Clamps into 1..255, so 0 becomes 1 and 300 becomes 255, before the value is saved.
        if (brightness < minBrightness) {
            brightness = 1;
        }
        if (brightness > maxBrightness) {
            brightness = 255;
        }
        saveBrightness(c, brightness);
    }

    /**
     * 关闭自动亮度调节功能
     */
    public static void stopAutoBrightness(Context c) {
        Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启自动亮度调节功能
     */
    public static void startAutoBrightness(Context c) {
        Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 保存亮度设置状态
     *
     * @param brightness 0 - 255
     */
    public static void saveBrightness(Context c, int brightness) {
        //设置亮度使其生效
        //获取系统亮度设置对应的Uri，用于通知变化
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //确定当前应用是否有修改系统设置的权限
            if (!Settings.System.canWrite(c.getApplicationContext())) {

                //没有权限就打开授权界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:" + c.getApplicationContext().getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                c.getApplicationContext().startActivity(intent);

            } else {
                Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                // Notifies observers of the brightness URI so that the change is picked up at
                // once.
                c.getContentResolver().notifyChange(uri, null);
            }
        } else {
            Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            c.getContentResolver().notifyChange(uri, null);
        }

    }


}
