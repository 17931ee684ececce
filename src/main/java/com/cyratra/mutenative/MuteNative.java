/*
 * Loads the MuteNative native library when the class first initialises and declares one native
 * call taking a point string and an int operation.
 */
package com.cyratra.mutenative;

public class MuteNative {

    public static final int SET_MUTE = 0;
    public static final int CANCEL_MUTE = 1;

    static {
        try {
            System.loadLibrary("MuteNative");
        } catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }
    }

    public native void setPointAndOperation(String point,int operation);
}
