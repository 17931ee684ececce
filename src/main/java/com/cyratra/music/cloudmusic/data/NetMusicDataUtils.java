/*
 * Tracks what area 1 is playing: the page type, the list key, the music index, and the radio name,
 * index and key. List screens use this to ask whether a given track or radio is the current one.
 * Almost every setter and getter first checks AreaManager.isArea1Control(). When that check fails,
 * setters drop the value and getters return -1, "", null or false. A music index and a radio index
 * exclude each other, because setting one clears the other. The constructor registers a listener
 * that clears radio data whenever the play source changes, unless the player flag is 15.
 */
package com.cyratra.music.cloudmusic.data;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.adapter.MusicArea1MusicSourceChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.utils.LogUtil;

/**
 * 场模拟点播音乐业务逻辑类
 *
 *
 */
public class NetMusicDataUtils {
    /**
     * Eagerly created, so the listener registration in the constructor happens once, when the
     * class loads.
     */
    private static final NetMusicDataUtils instance = new NetMusicDataUtils();
    /**
     * -1 means no page has been recorded; set values are the PLAY_NET_* constants below.
     */
    private static int AREA1_CURRENT_PLAY_PAGE = -1;
    /**
     * Static and reset to "" by clearMusicData, so "" means no list is playing.
     */
    private static String AREA1_CURRENT_MUSIC_LIST_KEY = "";
    public static final int PLAY_NORMAL = -1;//正常播放模式，播放普通音乐

    private static final String TAG = NetMusicDataUtils.class.getName();
    // 默认为电台模糊搜索
    public static final int PLAY_NET_TYPE_PAGE = 2;
    // 默认为电台播放界面
    public static final int PLAY_NET_RADIO_PAGE = 1;
    // 网络歌手播放界面
    public static final int PLAY_NET_SINGER_PAGE = 3;
    // 网络排行榜播放界面
    public static final int PLAY_NET_LIST_PAGE = 4;
    // 网络新歌播放界面
    public static final int PLAY_NET_NEW_MUSIC_PAGE = 5;
    //新专辑播放界面
    public static final int PLAY_NET_NEW_ALBUM_PAGE = 6;
    //新歌手播放界面
    public static final int PLAY_NET_NEW_SINGER_PAGE = 7;
    //新歌推荐列表播放界面
    public static final int PLAY_NET_NEW_MUSIC__LIST_PAGE = 8;
    //新专辑推荐列表界面
    public static final int PLAY_NET_NEW_ALBUM_MUSIC_PAGE = 9;

    /**
     * Static radio index and key, kept apart from the instance field Area1NetMusicRadioPlayIndex.
     * clearArea1RadioData resets both.
     */
    private static int area1_NetMusicRadioPlayIndex = -1;
    /**
     * Starts as null, but clearing sets it to "", so callers can see either value when no key is
     * set.
     */
    private static String area1_NetMusicRadioPlayKey = null;
    /** 区域2电台播放key */
    private static String area2_NetMusicRadioPlayKey = null;


	
	/*--------------变量区------------------------------*/
    //声明播放音乐的索引，如果索引为-1表示当前无音乐播放
    private int AREA1_PLAY_INDEX = -1;
    //声明当前播放電臺的名称，如果电台名称为null或者""表示当前无电台播放
    private String Area1_Radio_play_Name = "";
    //声明当前播放网络电电台音乐索引值
    private int Area1NetMusicRadioPlayIndex = -1;

    private AreaManager mAreaManager = null;
    private MusicPlayStatusDefault musicPlayStateDefault = null;


    private MusicOptionDefault musicOptionDefault = null;


    /*------------------构造函数区------------------------*/
    private NetMusicDataUtils() {
        mAreaManager = AreaManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicPlayStateDefault = MusicPlayStatusDefault.getInstance();
        // sourceChangedAdapter is an instance field initializer, which runs before this
        // constructor body, so a non-null listener is registered.
        musicOptionDefault.addPlayMusicInfoChangeListener(sourceChangedAdapter);
    }

    public static NetMusicDataUtils getInstance() {
        return instance;
    }

    /*----------------set()方法区------------------------*/
    //设置当前区域1音乐播放类型
    public void setArea1CurrentPlayPage(int page) {
        AREA1_CURRENT_PLAY_PAGE = page;
    }

    //获取当前区域1音乐播放列表类型
    public int getArea1CurrentPlayPage() {
        return AREA1_CURRENT_PLAY_PAGE;
    }

    //设置当前区域1音乐播放列表key
    public void setArea1CurrentMusicListKey(String currentKey) {
        LogUtil.logd(this, TAG, "设置Area1音乐列表Key:" + currentKey);
        AREA1_CURRENT_MUSIC_LIST_KEY = currentKey;
    }

    /**
     * When area 1 is not in control, the key is ignored without any signal.
     */
    public void setCurrentMusicListKey(String currentKey) {
        if (mAreaManager.isArea1Control()) {
            setArea1CurrentMusicListKey(currentKey);

        }
    }

    public void setCurrentPlayPage(int type) {
        if (mAreaManager.isArea1Control()) {
            setArea1CurrentPlayPage(type);


        }
    }

    /**
     * 获取当前播放音乐列表KEY
     *
     * @return
     */
    public String getArea1CurrentMusicListKey() {
        return AREA1_CURRENT_MUSIC_LIST_KEY;
    }

    /**
     * 検査音楽が再生済みかどうかをチェックする
     *
     * @param music    列表中的音乐
     * @param musicKey 传入查看的列表musickey
     * @param playPage 传入查看的播放页面
     * @return 音乐ID、音乐名称、列表key和播放页面都一致时返回true
     */
    public boolean checkoutIsCurrentMusicPlay(Music music, String musicKey, int playPage) {
        // Null when area 1 is not in control, which makes the method return false.
        Music playMusic = getPlayMusic();
        if (playMusic != null && music != null) {
            int playMusicId = playMusic.getMusic_id();
            int musicId = music.getMusic_id();
            String playMusicName = playMusic.getMusic_name();
            String musicName = music.getMusic_name();
            LogUtil.logd(this, TAG, "musicKey:" + musicKey + "+++++获取到的key:" + getMusicKey());
            LogUtil.logd(this, TAG, "playMusicId:" + playMusicId + "+++++listMusicId:" + musicId);
            LogUtil.logd(this, TAG, "getCurrentPage:" + getCurrentPage() + "+++++currentPage:" + playPage);
            // All four must match. musicKey and the playing track's name must be non-null, because
            // equals is called on them. Example: playing id 7, name "A", key "k", page 4; a list
            // item with id 7, name "A", key "k" and page 4 returns true, and page 5 returns false.
            return (playMusicId == musicId) && (playMusicName.equals(musicName)) &&
                    musicKey.equals(getMusicKey()) && getCurrentPage() == playPage;
        }

        return false;
    }

    /**
     * 设置区域1电台名称
     *
     * @param areaName
     */
    public void setArea1RadioName(String areaName) {
        LogUtil.logd(this, TAG, "设置区域1的电台名：" + areaName);
        this.Area1_Radio_play_Name = areaName;
    }

    /**
     * 設定電臺名
     *
     * @param radioName
     */
    public void setRadioName(String radioName) {
        if (mAreaManager.isArea1Control()) {
            setArea1RadioName(radioName);
        }
    }


    /**
     * 获取区域1的电台播放名称
     * @return
     */
    public String getArea1RadioName() {
        return Area1_Radio_play_Name;
    }

    /**
     * 檢查無線電臺是否正在播放
     *
     * @return 返回值true表示當前正在播放
     */
    public boolean checkoutRadioIsCurrentPlay(int playPage, String radio_play_name) {
        // A named radio matches on page and name. An unnamed one matches on page plus any radio
        // index other than -1.
        if (!TextUtils.isEmpty(radio_play_name)) {
            LogUtil.logd(this, TAG, "radio_play_name：" + radio_play_name);
            return playPage == getCurrentPage() && radio_play_name.equals(getCurrentRadioName());
        } else if (TextUtils.isEmpty(radio_play_name)) {
            // getNetMusicRadioPlayIndex does not check area control, but getCurrentPage returns -1
            // outside area 1. Then only playPage -1 can match.
            return playPage == getCurrentPage() && getNetMusicRadioPlayIndex() != -1;
        }


        return false;
    }

    /**
     * 获取当前正在播放的电台名称
     *
     * @return
     */
    private String getCurrentRadioName() {

        if (mAreaManager.isArea1Control()) {
            LogUtil.logd(this, TAG, "获取区域1的电台名");
            return getArea1RadioName();
        }


        return "";
    }

    /**
     * 设置当前播放音乐索引下标
     *
     * @param playIndex
     */
    public void setMusicPlayIndex(int playIndex) {

        if (mAreaManager.isArea1Control()) {
            // Setting a music index clears the radio name and both radio indices, so only one kind
            // of playback is marked.
            AREA1_PLAY_INDEX = playIndex;
            //清除网络电台索引
            clearRadioData();

        }
    }

    /**
     * 获取当前播放音乐的索引下标
     *
     * @return musicIndex 返回值-1表示当前无音乐播放，否则返回播放音乐的索引下标
     */
    public int getMusicPlayIndex() {

        if (mAreaManager.isArea1Control()) {
            if (AREA1_PLAY_INDEX != -1) {
                // Whenever an index is stored, the result is the player's current index, and the
                // stored value is left unchanged. Example: stored 3 with the player at 5 returns
                // 5, and the stored value stays 3.
                return (musicOptionDefault.getMusicIndex() == AREA1_PLAY_INDEX) ? AREA1_PLAY_INDEX :
                        musicOptionDefault.getMusicIndex();
            } else if (AREA1_PLAY_INDEX == -1) {


                //首先判断当前是否有音乐正在播放，有的话直接返回播放音乐的索引
                if (getPlayState()) {
                    // With nothing stored but playback active, the player's index is adopted and
                    // cached. Example: playing at 2 stores 2 and returns 2. When not playing, the
                    // stored -1 is returned.
                    AREA1_PLAY_INDEX = musicOptionDefault.getMusicIndex();
                    return musicOptionDefault.getMusicIndex();
                }
                return AREA1_PLAY_INDEX;
            }
        }

        return -1;
    }


    /**
     * 設定網絡電臺之PlayIndex
     *
     * @param netMusicRadioPlayIndex pos
     */
    public void setNetMusicRadioPlayIndex(int netMusicRadioPlayIndex) {
        if (mAreaManager.isArea1Control()) {
            // Setting a radio index clears the music index and the list key.
            Area1NetMusicRadioPlayIndex = netMusicRadioPlayIndex;
            //清除音乐索引
            clearMusicData();
        }
    }

    /**
     * 获取网络电台播放索引
     * @return
     */
    public int getNetMusicRadioPlayIndex() {
        // Unlike most getters, this one does not check area control.
        return Area1NetMusicRadioPlayIndex;
    }

    /**
     * 获取当前页面index
     *
     * @return
     */
    private int getCurrentPage() {


        if (mAreaManager.isArea1Control()) {
            return getArea1CurrentPlayPage();
        }


        return -1;
    }

    /**
     * 获取当前播放的音乐
     *
     * @return
     */
    private Music getPlayMusic() {


        if (mAreaManager.isArea1Control()) {
            return musicPlayStateDefault.getMusic();
        }


        return null;
    }

    /**
     * 获取当前播放类型
     *
     * @return
     */
    private int getFlag() {


        if (mAreaManager.isArea1Control()) {
            return musicOptionDefault.getFlag();
        }


        return -1;
    }

    /**
     * 获取播放音乐列表KEY
     *
     * @return
     */
    private String getMusicKey() {

        if (mAreaManager.isArea1Control()) {
            return getArea1CurrentMusicListKey();
        }


        return "";
    }

    /**
     * 获取当前音乐播放状态
     *
     * @return
     */
    public boolean getPlayState() {

        if (mAreaManager.isArea1Control()) {
            return musicPlayStateDefault.getMusicPlayState();
        }


        return false;
    }


    /**
     * 清空Area1存储的电台数据
     */
    private void clearArea1RadioData() {
        // Resets both the instance radio fields and the static ones. The key becomes "", not null.
        Area1_Radio_play_Name = "";
        Area1NetMusicRadioPlayIndex = -1;
        // 清空区域1播放的数据
        area1_NetMusicRadioPlayIndex = -1;
        area1_NetMusicRadioPlayKey = "";
    }

    public void clearRadioData() {

        if (mAreaManager.isArea1Control()) {
            clearArea1RadioData();


        }
    }

    /**
     * 清空音乐播放PosIndex
     */
    public void clearMusicData() {

        if (mAreaManager.isArea1Control()) {
            // Only the index and the list key are reset; the play page is kept.
            AREA1_PLAY_INDEX = -1;
            setArea1CurrentMusicListKey("");


        }
    }

    /**
     * 设置区域1电台播放索引
     *
     * @param area1_NetMusicRadioPlayIndex
     */
    public void setArea1NetMusicRadioPlayIndex(int area1_NetMusicRadioPlayIndex) {
        // An instance method that writes a static field, so the value is shared by all callers.
        NetMusicDataUtils.area1_NetMusicRadioPlayIndex = area1_NetMusicRadioPlayIndex;
    }

    /**
     * 获取区域1电台播放索引
     *
     * @return
     */
    public int getArea1NetMusicRadioPlayIndex() {
        return area1_NetMusicRadioPlayIndex;
    }

    /**
     * 设置区域1电台播放key
     *
     * @param area1_NetMusicRadioPlayKey
     */
    public void setArea1NetMusicRadioPlayKey(String area1_NetMusicRadioPlayKey) {
        NetMusicDataUtils.area1_NetMusicRadioPlayKey = area1_NetMusicRadioPlayKey;
    }

    /**
     * 获取区域1电台播放key
     *
     * @return
     */
    public String getArea1NetMusicRadioPlayKey() {
        return area1_NetMusicRadioPlayKey;
    }

    /**
     * 获取区域2电台播放key
     */
    public String getArea2NetMusicRadioPlayKey() {
        return area2_NetMusicRadioPlayKey;
    }

    /**
     * @param index 設定電臺索引
     */
    public void setRadioPlayIndex(int index) {
        if (mAreaManager.isArea1Control()) {
            setArea1NetMusicRadioPlayIndex(index);
        }
    }

    /**
     * Get电台PosIndex
     *
     * @return posIndex
     */
    public int getRadioPlayIndex() {

        if (mAreaManager.isArea1Control()) {
            return getArea1NetMusicRadioPlayIndex();
        }


        return -1;
    }

    /**
     * 设置电台播放key
     *
     * @param key
     */
    public void setRadioPlaykey(String key) {
        if (mAreaManager.isArea1Control()) {
            setArea1NetMusicRadioPlayKey(key);
        } else if (mAreaManager.isArea2Control()) {
            area2_NetMusicRadioPlayKey = key;
        }
    }

    /**
     * 获取电台播放key
     *
     * @return
     */
    public String getRadioPlayKey() {
        if (mAreaManager.isArea1Control()) {
            return getArea1NetMusicRadioPlayKey();
        }
        return "";
    }

    /**
     * 播放源变化时清空电台数据
     */
    public void resetMusicDate() {
        clearRadioData();
    }

    /**
     * Field initializer, so it exists before the constructor registers it.
     */
    private MusicArea1MusicSourceChangedAdapter sourceChangedAdapter = new MusicArea1MusicSourceChangedAdapter() {
        @Override
        public void area1MusicSourceChanged(int position) {
            LogUtil.logd(this,TAG,"area1MusicSourceChanged :"+position);
            // Reads the flag straight from musicOptionDefault, without the area check that getFlag
            // applies. The clearing path itself still works only when area 1 is in control.
            if (musicOptionDefault.getFlag() != 15){
                resetMusicDate();
            }
        }

        @Override
        public void onArea1MusicRemoteSourceChanged(int position) {

        }
    };
}
