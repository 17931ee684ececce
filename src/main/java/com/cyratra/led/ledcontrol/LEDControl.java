/*
 * Maps each audio source to a number and passes it to the native lighting library's open call,
 * which selects the matching light mode.
 */
package com.cyratra.led.ledcontrol;

/*
 * 灯光控制类
 * */
public class LEDControl{

    static {

        // If the native library cannot be loaded, initializing this class fails, so the first use
        // of open throws instead of doing nothing.
        System.loadLibrary("LED_Control");
    }
    
    /**模拟输入*/
    public static final int AUX_OPEN = 0;
    /**本地音乐*/
    public static final int LOCAL_OPEN = 1;
    /**蓝牙*/
    public static final int BT_OPEN = 2;
    /**USB*/
    public static final int USB_OPEN = 3;
    /**SD*/
    public static final int TF_CARD_OPEN = 4;

    public static native void open(int serial);
}
