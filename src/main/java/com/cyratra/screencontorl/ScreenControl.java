/*
 * Controls the display panel, system power and audio equalizer through native functions from the
 * screen_control library. Turning the screen off records the brightness that the native call
 * reports, saves it under brightness in preferences and shows EmptyActivity. Turning it on closes
 * the topmost EmptyActivity and applies the remembered brightness, the stored one, or a default of
 * 120. screenState stops a transition from repeating, and requests to turn on are ignored while
 * BootUtils reports power off. Equalizer presets, treble and bass are checked before native code
 * is called.
 */
package com.cyratra.screencontorl;

import android.content.Intent;
import android.util.Log;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.ScreenSaverControl;

public class ScreenControl {
     /**
      * Starts true, so the constructor's setScreenState(true) finds no change and calls neither
      * native function.
      */
     private boolean screenState = true;
     private static final String TAG = "ScreenControl";
     /**
      * Created lazily in getInstance; the constructor is still public, and new ScreenControl()
      * makes an instance with its own state.
      */
     private static ScreenControl screenControl = null;
     /**
      * 0 means unknown; the first turn-on then loads it from preferences.
      */
     private int brightness = 0;

     public ScreenControl() {
          setScreenState(true);
     }

     public static ScreenControl getInstance() {
          if (screenControl == null) {
               synchronized (ScreenControl.class) {
                    if (screenControl == null) {
                         screenControl = new ScreenControl();
                    }
               }
          }
          return screenControl;
     }

     public void setScreenState(boolean isScreenOn) {
          Log.d(TAG, "setScreenState: 设置屏幕的状态 = " + isScreenOn + "当前屏幕的状态 = " + screenState);
          // Only turning on is blocked while power is off; turning off still goes through.
          if (!BootUtils.getInstance().isPowerState() && isScreenOn) {
               return;
          }
           // A request for the current state does nothing, so repeated calls do not launch or
           // finish activities again.
           if (screenState != isScreenOn) {
                screenState = isScreenOn;
                if (isScreenOn) {
                     setScreenOn();
                } else {
                     setScreenOff();
                }
           }
     }

	/**
	 * 打开液晶屏
	 */
     private void setScreenOn() {
          // Removes the placeholder activity that setScreenOff launched.
          EmptyActivity activity = ActivityHelper.getInstance().getTopEmptyActivity();
          if (activity != null) {
               activity.finish();
          }
          String str;
          // With no cached value, the stored brightness is used, or 120 if none is stored, and
          // then cached; later turn-ons reuse the cached value.
          if (brightness == 0) {
               int defaultLight = SPUtil.getIntance(MusicApplication.getInstance()).getInt("brightness", 120);
               brightness = defaultLight;
               str = String.valueOf(defaultLight);
          } else {
               str = String.valueOf(brightness);
          }
          Log.d(TAG, "setScreenState: brightness" + str);
          screenOn(Integer.valueOf(str));
          ScreenSaverControl.getInstance().resetClickEndTime();
     }

	/**
	 * 关闭液晶屏
	 */
     private void setScreenOff() {
          String str;
          str = String.valueOf(screenOff());
          Log.d(TAG, "setScreenState: brightness" + str);
          // A returned 0 is not stored, so the last good value survives: a return of 200 saves
          // 200, while 0 keeps the previous brightness.
          if (Integer.valueOf(str) != 0) {
               brightness = Integer.valueOf(str);
               SPUtil.getIntance(MusicApplication.getInstance()).put("brightness", brightness);
          }
          Intent showEmptyActivity = new Intent(MusicApplication.getInstance(), EmptyActivity.class);
          // Needed because the activity is started from the application context rather than from
          // an activity.
          showEmptyActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          MusicApplication.getInstance().startActivity(showEmptyActivity);
     }

	/**
	 * 设置音乐模式
	 */
     public void setEQ_Mode(int eq_mode) {
          setEQMode(eq_mode);
     }

     /**
	 * 按模式设置均衡器参数
	 * @param eq_mode 均衡器模式 0~4
	 */
     public void setEQParameter(int eq_mode) {
          // Each preset sends five values to the native array overload; mode 3 sends
          // {0,0,0,127,127}, mode 1 sends all zeros, and modes outside 0–4 send nothing.
          switch (eq_mode) {
               case 0:
                    setEQParameter(new int[]{0, 0, 0, 60, 60});
                    break;
               case 1:
                    setEQParameter(new int[]{0, 0, 0, 0, 0});
                    break;
               case 2:
                    setEQParameter(new int[]{0, 0, 0, 60, 127});
                    break;
               case 3:
                    setEQParameter(new int[]{0, 0, 0, 127, 127});
                    break;
               case 4:
                    setEQParameter(new int[]{0, 0, 60, 60, 60});
                    break;
          }
     }
     public boolean getScreenState(){
     return screenState;
}
     public void sysReboot() {
          reboot();
     }
     /*关机*/
     public void sysOff() {
          powerOff();
     }
     /*设置高音*/
	/* @param treble 高音的范围
			0~15，为0表示最小，15表示最大
	*/
     public void setTreble(int treble){
          // Values outside 0–15 are logged and dropped; 16 or -1 never reach native code.
          if(treble < 0 || treble > 15){
               Log.e(TAG, "setTreble: 设置高音的值不对 treble" + treble);
               return;
          }
          setHighTreble(treble);
     }
	/*设置低音
	 * @param bass 低音的范围
			0~15，为0表示最小，15表示最大
	*/
     public void setBass(int bass){
          // Same 0–15 range check as treble; rejected values are only logged.
          if(bass < 0 || bass > 15){
               Log.e(TAG, "setTreble: 设置低音的值不对 bass" + bass);
               return;
          }
          setLowBass(bass);
     }

     static {
          // Loaded when the class is first used; every native method below depends on it.
          System.loadLibrary("screen_control");
     }

	/**
	 * 液晶屏开
	 * @param brightness 液晶屏的亮度
	 */
	private static native int screenOn(int brightness);

	/**
	 * 液晶屏关
	 * @return 关闭液晶屏之前的亮度
	 */
	private static native int screenOff();

	/**
	 * 重启
	 */
	private static native int reboot();

	/**
	 * 关机
	 */
	private static native int powerOff();

	/**
	 * 设置音乐模式
	 * @param mode: 音乐模式
	 */
	private static native int setEQMode(int mode);

	/**
	 * 设置均衡器参数
	 */
	private static native int setEQParameter(int[] eq_mode);

	/*设置高音
	 * @param treble 高音的范围
				0~15，为0表示最小，15表示最大
		*/
	private static native int setHighTreble(int treble);

	/*设置低音
	 * @param bass 低音的范围
				0~15，为0表示最小，15表示最大
		*/
	private static native int setLowBass(int bass);
}
