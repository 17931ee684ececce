/*
 * Defines the action names that, per their comments, tag commands passed between the UI, the event
 * side, TingService and the remote-control side. The commands cover play control, queries, clicks,
 * closing the screen, loading more and page scrolling.
 */
package com.cyratra.music.ximalaya.constant;

/**
 * Every value is the same text as its constant's name, so two actions stay distinct only while
 * their names differ. A receiver matching on these strings must use the exact text, including the
 * spellings CONTROTL and SCROOL.
 */
public class XimalayaConstart {
    /**
     * UI发送到TingService的指令，控制播放
     */
    public static final String ACTION_TING_PLAY_CONTROTL = "ACTION_TING_PLAY_CONTROTL";
    /**
     *Event发送到TingService的指令，控制进入后台服务
     */
    public static final String ACTION_TING_ACCESS_TO_PLAY = "ACTION_TING_ACCESS_TO_PLAY";
    /**
     *   查询播放列表(发送给TingServer)
     */
    public static final String ACTION_QUERY_PLAY_INFO = "ACTION_QUERY_PLAY_INFO";
    /**
     *   查询Radio
     */
    public static final String ACTION_QUERY_RADIO = "ACTION_QUERY_RADIO";
    /**
     *   查询Track
     */
    public static final String ACTION_QUERY_TRACK ="ACTION_QUERY_TRACK";
    /**
     * 点击了音频列表界面
     */
    public static final String ACTION_CLICK_ALBUM = "ACTION_CLICK_ALBUM";
    /**
     * 点击了返回按钮
     */
    public static final String ACTION_CLICK_BACK = "ACTION_CLICK_BACK";
    /**
     * 关闭ting界面的通知
     */
    public static final String ACTION_CLOSE_TINGACTIVITY = "ACTION_CLOSE_TINGACTIVITY";
    /**
     * 音频详情页滑动到底部加载更多
     */
    public static final String ACTION_LOAD_MORE = "ACTION_LOAD_MORE";
    /**
     * 发送给远程控制
     */
    public static final String ACTION_TO_REMOTE_CONTROL_SERVER =
            "ACTION_TO_REMOTE_CONTROL_SERVER";
    /**
     * 接收到远程控制的发送的指令
     */
    public static final String ACTION_FROM_REMOTE_CONTROL_SERVER =
            "ACTION_FROM_REMOTE_CONTROL_SERVER";
    /**
     * 音频详情页当前左右滚动的Page
     */
    public static final String ACTION_TING_SCROOL_PAGE  = "ACTION_TING_SCROOL_PAGE";
}
