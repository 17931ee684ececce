/*
 * Exposes an audio control library to Java through static native methods, all of them handled by
 * the library loaded when the class initializes. No state is kept in Java, so every get call reads
 * back whatever the native side currently holds. The methods form a main group and an other group,
 * each with EQ, volume, treble and bass control, plus two area mute toggles and source routing.
 */
package com.cyratra.utils;

public class R818AudioCtrl {
    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError,
        // and later uses of the class then fail with NoClassDefFoundError.
        System.loadLibrary("r818AudioCtrl");
    }

    public final static int ONLY_LEFT				= 0x01;//仅左
    public final static int ONLY_RIGHT				= 0x02;//仅右
    public final static int ONLY_NONE 				= 0x03;//静音
    public final static int LEFT_AND_RIGHT_CHANNEL 	= 0x00;//左右


    public static native int setMainEQMode(int mode);
    public static native int setOtherEQMode(int mode);

    /**
     * The array's length and layout are read only by the native code.
     */
    public static native int setMainEQParameter(int [] param);
    public static native int setOtherEQParameter(int [] param);

    public static native void setMainVolume(int volume);
    public static native int getMainVolume();

    public static native void setOtherVolume(int volume);
    public static native int getOtherVolume();

    public static native int setMainHighTreble(int ratio);
    public static native int setMainLowBass(int ratio);

    public static native int setOtherHighTreble(int ratio);
    public static native int setOtherLowBass(int ratio);

    public static native int setSourceChannel(int sourceinput);
    public static native int getSourceChannel();

    public static native int setArea1Mute();
    public static native int setArea1UnMute();
    public static native int getArea1Mute();

    public static native int setArea2Mute();
    public static native int setArea2UnMute();
    public static native int getArea2Mute();

    /**
     * These are fixed-target forms of routing; mainToChannel takes the source as an argument
     * instead.
     */
    public static native void mainToAux();
    public static native void mainToAndroid();
    public static native int getArea1Channel();

    public static native int getArea2Channel();
    public static native void mainToChannel(int sourceinput);
    public static native void otherToChannel(int sourceinput);

    public static native void dispOffControl();//关闭屏幕显示
    public static native void dispOnControl();//打开屏幕显示

}
