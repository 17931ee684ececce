/*
 * Holds the shared constants of the knob module: log tag and socket name, build switches, integer
 * codes for knob events and their values, intent actions for the music widget, the knob's own
 * broadcast actions, and the keys for attaching received data. Every field is static and final, so
 * other classes read these values directly and nothing here holds state.
 */
package com.cyratra.music.module.sntron.A33;

public class Constant {

    public static final String TAG = "SNT-KNOB";
    public static final String SOCKET = "snt_knob";

    public static final String VERSION = "1.0.0";
    public static final Boolean DEMO = false;
    public static final boolean DEBUG = true;

    /**
     * Event types are KNOB 0, KEY 1, LED 2, MODE 3 and ENABLE 4, each followed by its own value
     * codes. Values repeat across groups (KNOB_EVENT_KEY and KNOB_EVENT_KEY_OK are both 1), so a
     * code only has meaning together with its event type.
     */
    public static final int KNOB_EVENT_KNOB = 0;
    public static final int KNOB_EVENT_KNOB_CLOCKWISE = 0;
    public static final int KNOB_EVENT_KNOB_COUNT_CLOCKWISE = 1;
    public static final int KNOB_EVENT_KEY = 1;
    public static final int KNOB_EVENT_KEY_RELEASE = 0;
    public static final int KNOB_EVENT_KEY_PRESSED = 1;
    public static final int KNOB_EVENT_LED = 2;
    public static final int KNOB_EVENT_KEY_OK = 1;
    public static final int KNOB_EVENT_KEY_UP = 2;
    public static final int KNOB_EVENT_KEY_DOWN = 3;
    public static final int KNOB_EVENT_KEY_LEFT = 4;
    public static final int KNOB_EVENT_KEY_RIGHT = 5;
    public static final int KNOB_EVENT_MODE = 3;
    public static final int KNOB_EVENT_MODE_MUSIC = 0;
    public static final int KNOB_EVENT_MODE_AUX = 1;
    public static final int KNOB_EVENT_MODE_BT = 2;
    public static final int KNOB_EVENT_MODE_USB = 3;
    public static final int KNOB_EVENT_ENABLE = 4;

    /**
     * These actions are matched as exact strings, case included, so the sender and the receiving
     * widget must use them unchanged.
     */
    public static final String YZ_MUSIC_PREV = "COM.CYRATRA.MUSIC.WIDGET.PRE";
    public static final String YZ_MUSIC_NEXT = "COM.CYRATRA.MUSIC.WIDGET.NEXT";
    public static final String YZ_MUSIC_PLAY_PAUSE = "COM.CYRATRA.MUSIC.WIDGET.PLAY.PAUSE";
    public static final String YZ_OPEN_MUSIC = "com.cyratra.music.action.INTENT_PLAY_LOCAL";
    public static final String YZ_CLOSE_AUX_AND_BT = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_AUX_AND_BT";
    public static final String YZ_OPEN_AUX = "COM.CYRATRA.MUSIC.WIDGET.OPEN_AUX";
    public static final String YZ_OPEN_BT = "COM.CYRATRA.MUSIC.WIDGET.OPEN_BT";

    //广播接收器 ACTION
    public static final String KNOB_CHANGED = "sntron.knob.broadcast.KNOB_CHANGED";
    public static final String ENABLE_CHANGED = "sntron.knob.broadcast.ENABLE_CHANGED";
    public static final String KEY_CHANGED = "sntron.knob.broadcast.KEY_CHANGED";
    public static final String LED_CHANGED = "sntron.knob.broadcast.LED_CHANGED";
    public static final String MODE_CHANGED = "sntron.knob.broadcast.MODE_CHANGED";

    /**
     * Key names for attaching received data; whoever stores a value and whoever reads it must use
     * the same string.
     */
    public static final String KEY_RECEIVE = "receive";
    public static final String KEY_RECEIVE_SIZE = "receive_size";
    public static final String KEY_RECEIVE_TIME = "receive_time";
    public static final String KEY_RECEIVE_BYTES = "receive_bytes";
    public static final String KEY_CMD = "commandUtils";
    public static final String KEY_RECEIVE_PARCEL = "receive_parcel";
}
