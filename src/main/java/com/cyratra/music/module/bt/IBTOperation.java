/*
 * Declares the operations a Bluetooth module controller offers, plus two kinds of constants: small
 * integer codes that name internal update and action events, and short text prefixes for commands
 * exchanged with the module. Only the contract is here; implementations supply initialization,
 * reading of module replies, and playback control.
 */
package com.cyratra.music.module.bt;

public interface IBTOperation {
    /**
     * The codes 0x00 through 0x09 are all distinct, so each event kind can be told apart by its
     * value alone.
     */
    int UPDATE_BT_VOLUME = 0x00;//更新蓝牙音量
    int UPDATE_BT_NAME = 0x01;//更新蓝牙名称
    int UPDATE_BT_NAME_CLOSE = 0x02;//更新蓝牙名称后断开原连接
    int GET_BT_INFO = 0x03;//获取蓝牙信息
    int OPEN_BT = 0x04;//开蓝牙
    int UPDATE_BT_STATE = 0x05;//更新蓝牙连接状态
    int UPDATE_UI_STATE = 0x06;//更新蓝牙UI状态
    int CLOSE_BT = 0x07;//关闭蓝牙
    int SCANNING_BT = 0x08;//蓝牙广播
    int REBOOT_BT = 0x09;//重启蓝牙
    String SET_BT_VOLUME = "AT#VF";//设置蓝牙音量
    String ALTER_NAME_AND_PWD = "MSG#PM";//查询蓝牙名称、密码
    String BT_VOLUME = "MSG#VL";//返回蓝牙音量
    String BT_INFO = "AT#ST";//查询蓝牙连接状态
    /**
     * NEXT and NEXT_MEDIA hold the same prefix, as do PRE and PRE_MEDIA, so either name sends the
     * same command.
     */
    String NEXT = "AT#MD";//下一首
    String NEXT_MEDIA = "AT#MD";//下一首
    String PRE = "AT#ME";//上一首
    String PRE_MEDIA = "AT#ME";//上一首
    String PLAY_OR_PAUSE = "AT#MA";//播放/暂停
    String CHANGER_BT_NAME = "AT#MM";//改变蓝牙名称
    String CHANGER_BT_PAS = "AT#MN";//改变蓝牙密码
    String PLAY = "AT#MS";//播放
    String PAUSE = "AT#MB";//暂停


    /**
     * 初始化
     */
    void initDevice();

    /**
     * 开始读取蓝牙返回数据
     */
    void startRead();

    /**
     * 停止读取蓝牙数据
     */
    void stopRead();

    /**
     * 改变蓝牙名称
     *
     * @param btName
     */
    void changeBTName(String btName);

    /**
     * 改变蓝牙密码
     *
     * @param btPin
     */
    public void changeBTPin(String btPin);

    void openOrCloseBt();

    String getBtName();

    String getBtPin();

    void openBT();

    void closeBT();

    /**
     * 下一首
     */
    void nextBT();

    /**
     * 上一首
     */
    void preBT();

    /**
     * 播放/暂停
     */
    void pauseAndPlayBT();

    void seekTo(int value);

    void play();

    void pause();
}
