/*
 * Shared keys and codes: string keys for Bundle and Intent extras (AlbumFragment reads CATEGORY_ID
 * and TAG_Name from its arguments and puts MYALBUM into the TrackActivity intent), action strings
 * for broadcasts, and integer codes for three play sources.
 */
package com.cyratra.ximalaya.entity;

public class TingConstant {
    public final static String CATEGORY_NAME = "category_name";
    public final static String TAG_Name = "tag_name";
    public final static String CATEGORY_ID = "category_id";
    public final static String TRACKPOSITION = "track_position";
    public final static String SCHEDULE_ITEM_POSITON = "schedule_item_position";
    public final static String PROGRAM_NAME = "program_name";
    public final static String PROGRAM_TIME = "program_time";
    public final static String PROVINCENAME ="province_name";
    public final static String PROVINCECODE ="province_code";
    public final static String DAY_OF_WEEK ="day_of_week";
    public final static String MYALBUM = "myalbum";
    public final static String ACTION_UPDATE_PROGRAM = "ting_update_program_name";
    /**
     * Mutable static, not a constant: it starts at 1 and is shared by every reader and writer in
     * the process.
     */
    public static int trackPage = 1;
    public final static String ACTION_RADIO_PLAY_ITEM ="action_ximalaya_radio_play_schedule_item";
    public final static String ACTION_RADIO_NEXT ="action_ximalaya_radio_next";
    public final static String ACTION_RADIO_PREVIEW ="action_ximalaya_radio_preview";
    public final static String ACTION_RADIO_PAUSE_AND_PLAY ="action_ximalaya_radio_pause_and_play";
    public final static String ACTION_RADIO_PLAY_RADIO ="action_ximalaya_radio_play_radio";
    public final static int PLAY_CYRATRA_MUSIC = 2001;
    public final static int PLAY_XMLY_PROGRAM = 2002;
    public final static int PLAY_XMLY_RADIO = 2003;
}
