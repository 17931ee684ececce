/*
 * Shared integer codes, intent action strings, extra keys and package names, kept as compile-time
 * constants so that senders and receivers agree on one value. Nothing here is computed. The
 * classes shown read FLG_CLOUD_MUSIC when switching to cloud playback and UPDATE_TRACK_LIST as the
 * option value sent to the Ting play service. Primitive and String constants are inlined into
 * callers at compile time, so changing one means rebuilding every class that uses it.
 */
package com.cyratra.music.api.utils;

public class Constants {

    // ########################音乐
    // ##########################################
    // music action =====service   --  activity

    public static final int ACTION_MUSIC__OPTION_LOCAL = 11011;

    /**
     * LOCAL, DLNA, FAVORITE and this code fill 11011 to 11014 consecutively; a new code in this
     * block needs a value not already listed.
     */
    public static final int ACTION_MUSIC__OPTION_ALL_MUSIC = 11014;

    // 收藏音乐
    public static final int ACTION_MUSIC__OPTION_FAVORITE = 11013;

    // 播放/暂停
    public static final int ACTION_MUSIC__OPTION_PLAY = 0;

    public static final int ACTION_MUSIC__OPTION_PAUSE = 1;

    /**
     * PLAY, PAUSE, this and the other small option codes (5, 9, 10, 14, 16 to 18, 24, 34) and EXIT
     * 50 are all different from one another, so one switch over an option value can tell them
     * apart.
     */
    public static final int ACTION_MUSIC__OPTION_BT = 11;
    //退出
    public static final int ACTION_MUSIC__EXIT = 50;

    public static final int ACTION_MUSIC__OPTION_XMLY = 24;

    // 显示音量seekBar
    public static final int ACTION_MUSIC__OPTION_SEEKBAR = 2001;

    /*
     * 滚动控制音量
     */
    public static final int ACTION_MUSIC__OPTION_VOLUME = 2002;

    /**
     * SD and USB share 9 and 10 with FLG_Local_HISTORY and FLG_Local_SEARCH, so an ACTION code and
     * a FLG value must not travel in the same field.
     */
    public static final int ACTION_MUSIC__OPTION_SD = 9;

    public static final int ACTION_MUSIC__OPTION_USB = 10;

    public static final int ACTION_MUSIC__OPTION_Single = 14;

    public static final int ACTION_MUSIC__OPTION_loop = 16;

    public static final int ACTION_MUSIC__OPTION_sequence = 17;

    public static final int ACTION_MUSIC__OPTION_random = 18;

    public static final int ACTION_MUSIC__OPTION_ADDTO_FAVORITE = 5;

    // 云音乐
    public static final int ACTION_MUSIC__OPTION_CLOUD = 34;

    // video指令
    public static final int ACTION_MUSIC__OPTION_DLNA = 11012;

    /**
     * Intent actions match by exact, case-sensitive string, so these widget actions must be
     * spelled identically wherever they are sent or filtered.
     */
    public static final String ACTION_PRE = "COM.CYRATRA.MUSIC.WIDGET.PRE";

    public static final String ACTION_NEXT = "COM.CYRATRA.MUSIC.WIDGET.NEXT";

    public static final String ACTION_PLAY_PAUSE = "COM.CYRATRA.MUSIC.WIDGET.PLAY.PAUSE";

    public static final String ACTION_OPEN_BT = "COM.CYRATRA.MUSIC.WIDGET.OPEN_BT";
    public static final String ACTION_CLOSE_BT = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_BT";

    public static final int TYPE_DEVICE_SHUTDOWN = 1280;

    /**
     * An action string and an extra key defined side by side; both strings must match on the
     * sending and receiving side.
     */
    public static final String ACTION_MUSIC_INTENT = "action.music.intent.option";
    public static final String ACTION_MUSIC_INTENT_OPTION = "music_option";
    /************************ intent ****************************/

    // 音量静音
    public static final String EXTRA_MUTE = "isMute";
    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";

    public static final String TAG = "TAG_voice_zero";

    /**
     * Passed to MusicOption.doSwitchSource before RemoteNetMusicUtils loads each cloud playlist.
     */
    public static final int FLG_CLOUD_MUSIC = 15;

    public static final int FLG_Local_XMLY = 7;

    public static final int FLG_Local_All_MUSIC = 8;

    public static final int FLG_Local_HISTORY = 9;

    public static final int FLG_Local_SEARCH = 10;

    public static final int FLG_LOCAL_SCENE = 11;

    public static final int FLG_RTSP = 12;

    public static final int FLG_LOCAL_FM = 13;

    public static final int FLG_AIRPLAY = 16;

    public static final int FLG_YZ_SCENE = 17;

    /**
     * The FLG values 7 to 17 are each used once, with NO_SOURCE taking 14 out of order; a new
     * source flag needs a value outside that run.
     */
    public static final int FLG_NO_SOURCE = 14;

    // 语音唤醒
    public static final String ACTION_WAKE = "action.sntron.intent.VOICE_WAKE";

    // 播放搜索音乐
    public static final int VOICE_PALY_SEARCH_MUSIC = 10001;

    // 播放本地音乐
    public static final int VOICE_PALY_LOCAL_MUSIC = 10002;

    // 播放收藏音乐
    public static final int VOICE_PALY_COLLEC_MUSIC = 10003;

    // 下载收藏音乐
    public static final int VOICE_DOWNLOAD_COLLEC_MUSIC = 10004;

    // 搜索无数据
    public static final String VOICE_SEARCH_NOT_DATA = "COM.CYRATRA.MUSIC_NOT_SEARCH_DATA";

    // 语音控制关闭FM
    public static final String WIDGET_VOICE_CLOSE_FM = "COM.CYRATRA.FM_CLOSE";
    public static final String WIDGET_NOT_OPTION_VOICE_CLOSE_FM = "COM.CYRATRA.MUSIC_NOT_OPTION_CLOSE_FM";

    // 语音转到FM设置Fm频率
    public static final String WIDGET_VOICE_FM = "COM.CYRATRA.FM_OPTION";
    public static final String VOICE_FM_KEY = "FM_MHZ";

    // 喜马拉雅搜索/随机播放/控制
    public static final int ACTION_XMLY_SEARCH = 3004;
    /**
     * 3004 and 3005 sit inside the run 3000 to 3007, which the ACTION_PLAY codes,
     * ACTION_MUSIC__OPTION_MUTE_VOICE and ACTION_VOICE_XMLY_RADIO also use across the file; check
     * all of them before adding another code in that range.
     */
    public static final int ACTION_XMLY_RANDOM_PLAY = 3005;
    /**
     * 31 lies outside that run, among the small option codes.
     */
    public static final int ACTION_XMLY_CONTROL = 31;

    // variable ======================
    public static final String MUTE_KEY = "isMute";
    /**
     * MUTE_KEY above holds the same "isMute" string as EXTRA_MUTE, so both names read and write
     * one extra.
     */
    public static final String ARTIST_KEY = "artist";
    public static final String MUSIC_NAME_KEY = "music_name";
    /**
     * The four XML keys are distinct strings, separate from ARTIST_KEY and MUSIC_NAME_KEY, so
     * their values do not overwrite each other in a shared bundle.
     */
    public static final String XML_ARTIST_KEY = "xml_artist_key";
    public static final String XML_TYPE_KEY = "xml_type_key";
    public static final String XML_NAME_KEY = "xml_name_key";
    public static final String XML_ALBUM_KEY = "xml_album_key";
    public static final String SEEKBAR_POSITION = "seekbar_position";
    public static final String CATE_POSITION = "cate_position";

    // action===================
    public static final String WIDGET_OPEN_FM = "COM.CYRATRA.MUSIC.WIDGET_OPEN_FM";
    public static final String WIDGET_CLOSE_FM = "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM";
    public static final String SHUTDOWN = "cyratra.intent.action.ACTION_REQUEST_SHUTDOWN";

    //=========================

    public static final String MUSIC_PACKGE_NAME = "com.cyratra.music";

    public static final String VEDIO_PACKAGE_NAME = "com.android.gallery3d";

    public static final String UC_BROWSER_PACKGE_NAME = "com.uc.browser.hd";

    public static final String SYSTEM_SETTINGS_PACKGE_NAME = "com.android.settings";

    public static final String FIIE_MANGER_PACKGE_NAME = "";

    public static final String FM_PACKAGE_NAME = "com.android.fm";
    //=========================

    public static final int UPDATE_TRACK_LIST = 108;
    /**
     * UPDATE_TRACK_LIST above is sent by XMLYSeachMannager as the option value for
     * TingPlayService; the 3000 to 3003 codes here continue into the XMLY codes declared earlier.
     */
    public static final int ACTION_PLAY_CUSTOM_MUSIC = 3000;
    public static final int ACTION_PLAY_RANDOM_MUSIC = 3001;
    public static final int ACTION_PLAY_LOCAL_MUSIC = 3002;
    public static final int ACTION_PLAY_FAVOURITE_MUSIC = 3003;

    //mute
    public static final String ACTION_MUTE = "action.intent.volume.485.ismute";
    public static final String NOT_DATA_MESSAGE = "not_data_message";

    /**
     * These complete the volume-related codes beside SEEKBAR 2001 and VOLUME 2002.
     */
    public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_ADD = 2006;
    public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_REDUCE = 2007;
    public static final int ACTION_MUSIC__OPTION_MUTE_VOICE = 3006;
    //Tts 播放控制
    public static final String ACTION_TTS_PLAY = "ACTION_TTS_PLAY";

    public static final String RADIO_NAME = "radio_name";
    public static final int ACTION_VOICE_XMLY_RADIO = 3007;

    public static final String RANDOM_KEY = "random_key";

    public static final String STREAM_MUTE_CHANGED_ACTION = "com.cyratra.action.SET_MUTE_STATUS";
    public static final int ACTION_RESET_MUSIC = 121;

    /**
     * Like the other action strings, these match only by their exact text.
     */
    public static final String ACTION_BIND_SERVER = "COM.CYRATRA.MUSIC_BIND_SERVICE";
    public static final String ACTION_CLOSE_RECORD = "action.cyratra.intent.CLOSE_RECORD";
    public static final String ACTION_START_RECORD = "action.cyratra.intent.START_RECORD";
}
