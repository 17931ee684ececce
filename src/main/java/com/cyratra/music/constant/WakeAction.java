/*
 * Integer action codes for the music player. They cover playback control, input sources, play
 * modes, sound styles, Bluetooth settings, scene music and network songs. The values run without
 * gaps from 300 to 365, so each code is unique, and names with the ACTION_ and TYPE_ prefixes
 * share one numbering.
 */
package com.cyratra.music.constant;

@SuppressWarnings("all")
public class WakeAction {
    /**
     * The sequence starts at 300. A new code should take 366 to keep values unique, because this
     * class does not reject a repeated value.
     */
    public static final int ACTION_WAKE_OPTION_LOCAL_MUSIC = 300;           //本地播放
    public static final int ACTION_WAKE_OPTION_MUSIC_SD = 301;              // SD卡播放
    public static final int ACTION_WAKE_OPTION_MUSIC_PLAY = 302;              // 播放音乐
    /**
     * 303 toggles between pause and play, whereas 304 and 305 each force one state.
     */
    public static final int ACTION_WAKE_MUSIC_OPTION_PAUSEANDPLAY = 303;   //暂停或者恢复播放
    public static final int ACTION_WAKE_MUSIC__OPTION_PLAY = 304;            //播放音乐
    public static final int ACTION_WAKE_MUSIC__OPTION_PAUSE = 305;         //暂停播放
    public static final int ACTION_WAKE_RESET_MUSIC = 306;                      //重新播放音乐
    public static final int ACTION_WAKE_MUSIC__OPTION_PRE = 307;            //上一首
    public static final int ACTION_WAKE_MUSIC__OPTION_NEXT = 308;           //下一首
    public static final int ACTION_WAKE_MUSIC__OPTION_ADDTO_FAVORITE = 309; //添加到最爱
    public static final int ACTION_WAKE_MUSIC__OPTION_FAVORITE = 310;        //播放我喜爱的音乐
    public static final int ACTION_WAKE_MUSIC__OPTION_Init = 311;             //播放器界面
    public static final int ACTION_WAKE_MUSIC__OPTION_Auxon = 312;           //输入源界面
    public static final int ACTION_WAKE_MUSIC__OPTION_BT = 313;              //蓝牙音频
    public static final int ACTION_WAKE_MUSIC__OPTION_Auxoff = 314;          //AUX
    public static final int ACTION_WAKE_MUSIC__OPTION_USB = 315;             //USB音频
    public static final int ACTION_WAKE_MUSIC__OPTION_CLOUD = 316;           //在线播放，连接网络
    /**
     * 317 carries a URL to play, while 318 carries data already parsed from such a URL.
     */
    public static final int ACTION_WAKE_CLOUD_PLAY_URL = 317;                //播放在线URL
    public static final int ACTION_WAKE_CLOUD_PLAY_DATA = 318;               //播放在线url解析后的数据
    public static final int ACTION_WAKE_MUSIC__OPTION_MusicName = 319;       // MusicName of MusicInfo
    public static final int ACTION_WAKE_MUSIC__OPTION_MusicDurationProgress = 320;  //歌曲时长进度
    /**
     * Codes 321 to 325 are the play-mode choices, one per mode.
     */
    public static final int ACTION_WAKE_MUSIC__OPTION_Single = 321;   //单曲播放
    public static final int ACTION_WAKE_MUSIC__OPTION_SingleReplay = 322;  //单曲循环
    public static final int ACTION_WAKE_MUSIC__OPTION_loop = 323;            //列表循环
    public static final int ACTION_WAKE_MUSIC__OPTION_sequence = 324;  //顺序播放
    public static final int ACTION_WAKE_MUSIC__OPTION_random = 325;     //随机播放
    /**
     * Codes 326 to 330 pick a sound style, from normal through classic.
     */
    public static final int ACTION_WAKE_MUSIC__OPTION_normal = 326;     //普通
    public static final int ACTION_WAKE_MUSIC__OPTION_rock = 327;       //摇滚
    public static final int ACTION_WAKE_MUSIC__OPTION_pop = 328;        //流行
    public static final int ACTION_WAKE_MUSIC__OPTION_jazz = 329;       //爵士
    public static final int ACTION_WAKE_MUSIC__OPTION_classic = 330;    //经典乐曲
    public static final int ACTION_WAKE_MUSIC__EXIT = 331;             //退出
    public static final int ACTION_WAKE_DELETE_MUSIC = 332;             //删除歌曲
    public static final int ACTION_WAKE_SET_BOOT_MUSIC = 333;           //设置开机音乐
    public static final int ACTION_WAKE_PLAY_SCENE_MUSIC = 334;         //播放场景音乐

    public static final int ACTION_WAKE_DOWNLOAD_NET_MUSIC = 335;         //下载网络歌曲

    public static final int ACTION_WAKE_MUSIC__OPTION_MACHINENAME = 336;        //修改机器名称
    public static final int ACTION_WAKE_MUSIC__OPTION_VOLUME = 337;             //调节音量

    public static final int ACTION_WAKE_MUSIC__OPTION_PLAY_MUSICID = 338;             //播放指定ID的歌曲

    /**
     * Going by their comments, codes 339 to 346 belong together as one feature's play, tag, radio,
     * album, back, load-more, permission and paging actions.
     */
    public static final int ACTION_WAKE_MUSIC__OPTION_XMLY = 339;             //播放喜马拉雅歌曲

    public static final int ACTION_WAKE_XMLY_TAG = 340;             //喜马拉雅标签

    public static final int ACTION_WAKE_XMLY_RADIO = 341;             //喜马拉雅电台

    public static final int ACTION_WAKE_CLICK_ALBUM = 342;             //点击喜马拉雅音乐专辑

    public static final int ACTION_WAKE_CLICK_BACK = 343;             //点击喜马拉雅返回按钮

    public static final int ACTION_WAKE_LOAD_MORE = 344;             //加载更多喜马拉雅列表

    public static final int ACTION_WAKE_XMLY_ACCESS = 345;             //然后启动喜马拉雅的访问控件权限的界面

    public static final int ACTION_WAKE_PAGE_SCROLL = 346;             //喜马拉雅的页面移动

    public static final int ACTION_WAKE_MUSIC__OPTION_MUTE = 347;       //设置MUTE

    /**
     * 348 and 349 form a start and stop pair for the shared data stream. Like 354 to 359, they use
     * the TYPE_ prefix within the same numbering.
     */
    public static final int TYPE_WAKE_PLAY_ANDROID_SHARED = 348;       //播放android数据流

    public static final int TYPE_WAKE_STOP_ANDROID_SHARED = 349;       //停止android数据流

    public static final int ACTION_WAKE_OPEN_OR_CLOSE_BT = 350;       //打开或者关闭蓝牙音频连接广播

    /**
     * 351 to 353 are the broadcast forms of play-or-pause, next and previous, kept separate from
     * codes 303, 307 and 308.
     */
    public static final int ACTION_WAKE_WIDGET_PLAY_OR_PAUSE = 351;       //广播播放或者暂停歌曲

    public static final int ACTION_WAKE_WIDGET_NEXT = 352;       //广播下一首歌曲

    public static final int ACTION_WAKE_WIDGET_PRE = 353;       //广播上一首歌曲


    /**
     * 354 and 355 change the Bluetooth name and PIN, and 357 reads both back.
     */
    public static final int TYPE_WAKE_CHANGE_BT_NAME = 354;       //修改蓝牙名称

    public static final int TYPE_WAKE_CHANGE_BT_PIN = 355;       //修改蓝牙pin码

    public static final int TYPE_WAKE_COPY_FILT_TO_LOCAL = 356;       //复制文件到本地

    public static final int TYPE_WAKE_QUERY_BT_INFO = 357;       //查询蓝牙名称和密码

    public static final int TYPE_WAKE_QUERY_PLAY_STATE = 358;       //查询播放状态

    public static final int TYPE_WAKE_PLAY_NET_MUSIC = 359;       //播放网络歌曲

    public static final int ACTION_WAKE_DOWN_MUSIC = 360;       //点击下载网络歌曲

    public static final int ACTION_WAKE_PLAY_BY_POSTION = 361;    //根据下标点击音乐

    /**
     * 362 updates the current RS485 id.
     */
    public static final int ACTION_WAKE_UPDATA_485ID = 362;    //更新485当前ID

    public static final int ACTION_WAKE_SET_SLEEP_TIME = 363;    //设置睡眠时间

    public static final int ACTION_WAKE_TYPE_ADD_SCENE_MUSIC = 364;     //添加场景音乐

    /**
     * 365 is the highest code in use.
     */
    public static final int ACTION_WAKE_TYPE_RUERY_ALL_SCENE = 365;     //查询所有场景

}
