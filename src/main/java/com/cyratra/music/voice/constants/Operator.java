/*
 * String action names, each equal to its constant's name, covering navigation, window handling,
 * value changes, playback and screen size. A value received from outside matches a constant only
 * on exact text, so the spellings here, such as ACT_NOMAL_SCREEN, must be sent as written.
 */
package com.cyratra.music.voice.constants;

public class Operator {
    /**
     * ACT_NOTHING is a named action of its own, separate from the rest.
     */
    public final static String ACT_NOTHING = "ACT_NOTHING";
    /**
     * The four arrow actions plus ACT_OK make the directional set.
     */
    public final static String ACT_ARROW_UP = "ACT_ARROW_UP";
    public final static String ACT_ARROW_DOWN = "ACT_ARROW_DOWN";
    public final static String ACT_ARROW_LEFT = "ACT_ARROW_LEFT";
    public final static String ACT_ARROW_RIGHT = "ACT_ARROW_RIGHT";
    public final static String ACT_OK = "ACT_OK";
    public final static String ACT_MAX = "ACT_MAX";
    public final static String ACT_MIN = "ACT_MIN";
    public final static String ACT_SCREEN_SPLIT = "ACT_SCREEN_SPLIT";
    public final static String ACT_LATEST_TASK = "ACT_LATEST_TASK";
    public final static String ACT_SCREEN_SHOT = "ACT_SCREEN_SHOT";
    public final static String ACT_OPEN = "ACT_OPEN";
    public final static String ACT_CLOSE = "ACT_CLOSE";
    /**
     * Paired opposites follow one pattern: increase and decrease, set and unset, next and prev,
     * page up and page down.
     */
    public final static String ACT_INCREASE = "ACT_INCREASE";
    public final static String ACT_DECREASE = "ACT_DECREASE";
    public final static String ACT_NUM_GOTO = "ACT_NUM_GOTO";
    public final static String ACT_SET = "ACT_SET";
    public final static String ACT_UNSET = "ACT_UNSET";
    public final static String ACT_BOOKMARK = "ACT_BOOKMARK";
    public final static String ACT_LOOKUP = "ACT_LOOKUP";
    public final static String ACT_CLEAR = "ACT_CLEAR";
    public final static String ACT_RESTART = "ACT_RESTART";
    public final static String ACT_NEXT = "ACT_NEXT";
    public final static String ACT_PREV = "ACT_PREV";
    public final static String ACT_CANCEL = "ACT_CANCEL";
    /**
     * ACT_FASTF and ACT_FASTB are another such pair, used as they stand.
     */
    public final static String ACT_FASTF = "ACT_FASTF";
    public final static String ACT_FASTB = "ACT_FASTB";
    public final static String ACT_PAGE_UP = "ACT_PAGE_UP";
    public final static String ACT_PAGE_DOWN = "ACT_PAGE_DOWN";
    /**
     * Play, pause and stop are three distinct strings; nothing here links them as states.
     */
    public final static String ACT_PLAY = "ACT_PLAY";
    public final static String ACT_PAUSE = "ACT_PAUSE";
    public final static String ACT_STOP = "ACT_STOP";
    public final static String ACT_FULL_SCREEN = "ACT_FULL_SCREEN";
    public final static String ACT_NOMAL_SCREEN = "ACT_NOMAL_SCREEN";
    public final static String ACT_BACK = "ACT_BACK";
}
