/*
 * String codes for requested operations such as calling, reminders, playback, searching, alarms
 * and app handling. Every value is the same text as its constant's name, so a code read from
 * outside matches only if its text is exactly that name. The class only holds these constants and
 * has no methods or state.
 */
package com.cyratra.music.voice.constants;

public class Code {
    /**
     * CALL, REDIAL and CONVERSATION form the calling group; CALL_THROUGH and REPLY further down
     * follow the same naming.
     */
    public final static String CALL = "CALL";
    public final static String REDIAL = "REDIAL";
    public final static String CONVERSATION = "CONVERSATION";
    /**
     * Reminder and alarm codes each come in set, remove and remove-all forms, kept apart by the
     * REMINDER_ and ALARM_ prefixes.
     */
    public final static String REMINDER_REMOVE = "REMINDER_REMOVE";
    public final static String REMINDER_REMOVE_ALL = "REMINDER_REMOVE_ALL";
    public final static String REMINDER_SET = "REMINDER_SET";
    public final static String SEND_TO_STB = "SEND_TO_STB";
    public final static String PLAY_SYN = "PLAY_SYN";
    public final static String PLAY = "PLAY";
    /**
     * The SEARCH_ codes differ only by suffix, so each kind of search is its own exact string, not
     * a prefix with a parameter.
     */
    public final static String SEARCH_AC = "SEARCH_AC";
    public final static String SEARCH_CATEGORY = "SEARCH_CATEGORY";
    public final static String SEARCH_RANDOM = "SEARCH_RANDOM";
    public final static String SEARCH_SONG = "SEARCH_SONG";
    public final static String SEARCH_ALBUM = "SEARCH_ALBUM";
    public final static String SEARCH_ARTIST = "SEARCH_ARTIST";
    public final static String SEARCH_BILLBOARD = "SEARCH_BILLBOARD";
    public final static String SEARCH_TAG = "SEARCH_TAG";
    public final static String SEARCH_NAME = "SEARCH_NAME";
    public final static String SETTING_EXEC_AC = "SETTING_EXEC_AC";
    public final static String SEARCH = "SEARCH";
    public final static String CALL_THROUGH = "CALL_THROUGH";
    public final static String REPLY = "REPLY";
    public final static String DEAL_SEARCH = "DEAL_SEARCH";
    public final static String BUSINESS_SEARCH = "BUSINESS_SEARCH";
    public final static String NONBUSINESS_SEARCH = "NONBUSINESS_SEARCH";
    public final static String POSITION = "POSITION";
    public final static String ROUTE = "ROUTE";
    public final static String ALARM_SET = "ALARM_SET";
    public final static String ALARM_REMOVE = "ALARM_REMOVE";
    public final static String ALARM_REMOVE_ALL = "ALARM_REMOVE_ALL";
    /**
     * App codes share the APP_ prefix and cover launching, exiting, uninstalling, searching,
     * downloading and installing.
     */
    public final static String APP_LAUNCH = "APP_LAUNCH";
    public final static String APP_EXIT = "APP_EXIT";
    public final static String APP_UNINSTALL = "APP_UNINSTALL";
    public final static String APP_SEARCH = "APP_SEARCH";
    public final static String APP_DOWNLOAD = "APP_DOWNLOAD";
    public final static String APP_INSTALL = "APP_INSTALL";
    public final static String YP_CALL = "YP_CALL";
    public final static String YP_SEARCH = "YP_SEARCH";
    /**
     * UNKNOWN is an ordinary string like the rest; nothing here assigns it to unmatched input.
     */
    public final static String UNKNOWN = "UNKNOWN";
}
