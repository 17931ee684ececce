/*
 * Holds shared extra keys, broadcast action names and play-type codes for the Ximalaya listening
 * screens.
 */
package com.cyratra.ximalaya.util;

public class TingConstant {

	public static final String CATEGORY_ID = "category_id";
	public static final String CATEGORY_NAME = "category_name";
	public static final String TAG_Name = "tag_name";
	public static final String PROVINCECODE = "province_code";
	public static final String PROVINCENAME = "province_name";
	/**
	 * Unlike its neighbours this value is mutable and static, so every reader in the process
	 * shares one page counter, which starts at 1.
	 */
	public static int trackPage = 1;
	public static final String TRACKPOSITION = "track_position";
	public static final String SCHEDULE_ITEM_POSITON = "schedule_item_position";
	public static final String MYALBUM = "myalbum";
	public static final String PROGRAM_NAME = "program_name";
	public static final String PROGRAM_TIME = "program_time";
	public static final String DAY_OF_WEEK = "day_of_week";
	/**
	 * The three values are distinct, so code that compares them can tell these play types apart.
	 */
	public static final int PLAY_CYRATRA_MUSIC = 2001;
	public static final int PLAY_XMLY_PROGRAM = 2002;
	public static final int PLAY_XMLY_RADIO = 2003;
	/**
	 * Senders and receivers must use these exact strings, because broadcast actions are matched by
	 * string equality.
	 */
	public static final String ACTION_UPDATE_PROGRAM = "ting_update_program_name";
	public static final String ACTION_RADIO_PLAY_RADIO = "action_ximalaya_radio_play_radio";
	public static final String ACTION_RADIO_PREVIEW = "action_ximalaya_radio_preview";
	public static final String ACTION_RADIO_NEXT = "action_ximalaya_radio_next";
	public static final String ACTION_RADIO_PAUSE_AND_PLAY = "action_ximalaya_radio_pause_and_play";
	public static final String ACTION_RADIO_PLAY_ITEM = "action_ximalaya_radio_play_schedule_item";
	

}
