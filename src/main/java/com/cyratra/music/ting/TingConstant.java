/*
 * String action names for the Ting module's events; each value is exactly its constant's name, so
 * a received action can be matched against these fields.
 */
package com.cyratra.music.ting;

/**
 * <br/>功能简述：相关常量
 */
public class TingConstant {

    public static final String ACTION_CLICK_ALBUM = "ACTION_CLICK_ALBUM";
    public static final String ACTION_QUERY_PLAY_INFO = "ACTION_QUERY_PLAY_INFO";
    public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
    public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";
    /**
     * The value keeps the constant's spelling, so senders and receivers must use this exact
     * string.
     */
    public static final String ACTION_TING_PLAY_CONTROTL = "ACTION_TING_PLAY_CONTROTL";
    public static final String ACTION_TING_ACCESS_TO_PLAY="ACTION_TING_ACCESS_TO_PLAY";
    /**
     * Spelled as in the constant name, and that spelling must match on both sides.
     */
    public static final String ACTION_TING_SCROOL_PAGE="ACTION_TING_SCROOL_PAGE";
    public static final String ACTION_CLICK_BACK="ACTION_CLICK_BACK";
    public static final String ACTION_QUERY_TRACK="ACTION_QUERY_TRACK";
    public static final String ACTION_QUERY_RADIO="ACTION_QUERY_RADIO";
    public static final String ACTION_LOAD_MORE="ACTION_LOAD_MORE";
}
