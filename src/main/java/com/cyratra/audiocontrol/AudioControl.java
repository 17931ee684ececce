/*
 * Declares native methods that set and read a speaker selection as an int. They are backed by the
 * AudioControl library, loaded when the class initializes, and four named selection constants go
 * with them.
 */
package com.cyratra.audiocontrol;

public class AudioControl {
    private static final String TAG = AudioControl.class.getName();

    static {
        System.loadLibrary("AudioControl");
    }

    public static final int SPEAKER_LEFT_AND_RIGHT = 0;
    public static final int SPEAKER_LEFT = 1;
    public static final int SPEAKER_RIGHT = 2;
    public static final int SPEAKER_NONE = 3;

    public native int setSpeaker(int value);

    public native int getSpeaker();
}
