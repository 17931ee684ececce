/*
 * Shared keys for working with the RS485 key-saving content provider and for intents about screen
 * keys and scene music. It holds two content URIs built from one authority, intent extra names,
 * action strings, and the column names read from music rows.
 */
package com.cyratra.music.constant;

import android.net.Uri;

public class Rs485Constant {
    public static final String PAGE = "PLAY_ACTIVITY_TAG";
    public static final String AUTHORITY = "com.savekey.rs485.provider.SaveKeyProvider";
    public static final Uri CONTENT_QUERY_GROUP_URI = Uri.parse("content://"
            + AUTHORITY + "/group");
    public static final String QUERY_GROUP = "group";
    public static final Uri CONTENT_QUERY_MUSIC_URI = Uri.parse("content://"
            + AUTHORITY + "/music");
    public static final String QUERY_MUSIC = "music";
    public final static String ID = "Music_num";
    public final static String STATE = "state";
    public final static String DURATION_1 = "duration_1";
    public final static String DURATION_2 = "duration_2";
    public final static String DURATION_3 = "duration_3";
    public final static String SCREEN_ID = "screen_id";
    public final static String SCREEN_KEY = "screen_key";
    /**
     * Type codes; 485001 and 1 are distinct, so a receiver can tell a music list from a scene.
     */
    public static final int TYPE_MUSIC_LIST = 485001;
    public static final int TYPE_SCENE = 1;
    public static final String EXTRA_SCREEN_STATE = "screen_state";
    /**
     * EXTRA_SCREEN_ID and EXTRA_SCREEN_KEY hold the same strings as SCREEN_ID and SCREEN_KEY, so
     * either constant names the same key.
     */
    public static final String EXTRA_SCREEN_ID = "screen_id";
    public static final String EXTRA_SCREEN_KEY = "screen_key";
    public static final String EXTRA_TYPE = "play_type";
    public static final int ACTION_QUERY_EIGHT_SONGS = 61;
    public final static String ACTION_MUSIC_INFO_NUM = "ACTION.MUSIC.INFO.NUM";
    public final static String ACTION_PLAY_SCENE_MUSIC = "com.cyratra.music.action.PLAY_SCENE_MUSIC";

    public static final String SCENE_NAME = "scene_name";
    public static final String SCENE_VOLUME = "scene_volume";
    public static final String SCENE_PLAY_MODE = "scene_play_mode";

    /**
     * @Description: Query information after playing music
     */
    public static final String MUSIC_ARTIST = "artist";
    public static final String MUSIC_ALBUM_ID = "alumid";
    public static final String MUSIC_TABLE_NAME = "table_name";
    public static final String MUSIC_ID = "id";
    public static final String MUSIC_STATE = "music_state";
    /**
     * "_data" is the same name Android's MediaStore uses for its file path column.
     */
    public static final String MUSIC_PATH = "_data";
    public static final String MUSIC_NAME = "name";
    public static final String MUSIC_FILE_NAME = "fileName";
    public static final String MUSIC_FOLDER = "floder";
    public static final String MUSIC_DURATION = "duration";

}
