/*
 * Describes one network-music event: an int code taken from the constants below, plus an optional
 * text message, a payload of any type T, two numeric counters and an area number. A producer fills
 * an instance through the setters and a consumer reads it back through the getters, and nothing is
 * checked on the way. Instances are reused through NetMusicEventTypePool, so a reader sees
 * whatever an earlier user left in any field the current producer did not set.
 */
package com.cyratra.music.cloudmusic.eventbut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class NetMusicEventType<T> {
    /***********************************  播放相关 Start *************************************/
    /**
     * 开始获取网络音乐信息
     */
    public static final int EVENT_TYPE_START_GET_NET_INFO = 0x00;
    /**
     * The search variants sit outside the ordered 0x00–0x0D block: 0x11 here, 0x0F and 0x0E below,
     * and 0x12 for the timeout. Every code stays distinct, and 0x10 is not used.
     */
    public static final int EVENT_TYPE_START_GET_NET_INFO_BY_SEARCH = 0x11;

    /**
     * 获取音乐url等网络信息失败
     */
    public static final int EVENT_TYPE_GET_NET_INFO_EXCEPTION = 0x01;

    /**
     * 获取音乐url等网络信息成功
     */
    public static final int EVENT_TYPE_GET_NET_INFO_SUCCESS = 0x02;
    public static final int EVENT_TYPE_GET_NET_INFO_SUCCESS_BY_SEARCH = 0x0F;

    /**
     * 获取音乐列表成功
     */
    public static final int EVENT_TYPE_GET_MUSIC_LIST_SUCCESS = 0x03;
    public static final int EVENT_TYPE_GET_MUSIC_LIST_SUCCESS_BY_SEARCH = 0x0E;

    /**
     * 开始播放在线音乐
     */
    public static final int EVENT_TYPE_GET_PLAY_MUSIC = 0x04;

    /**
     * 开始播放在线音乐 无音乐数据
     */
    public static final int EVENT_TYPE_GET_PLAY_MUSIC_DATA_IS_NULL = 0x05;

    /**
     * 下载音乐失败
     */
    public static final int EVENT_TYPE_DOWNLOAD_MUSIC_FAILURE = 0x06;

    /**
     * 下载音乐成功
     */
    public static final int EVENT_TYPE_DOWNLOAD_MUSIC_SUCCESS = 0x07;

    /**
     * 音乐下载中
     */
    public static final int EVENT_TYPE_DOWNLOAD_MUSIC_PROGRESS = 0x08;

    /**
     * 开始加载歌词
     */
    public static final int EVENT_TYPE_START_LOAD_LRC = 0x09;

    /**
     * 加载歌词失败
     */
    public static final int EVENT_TYPE_START_LOAD_LRC_FAILURE = 0x0A;

    /**
     * 加载歌词成功
     */
    public static final int EVENT_TYPE_START_LOAD_LRC_SUCCESS = 0x0B;

    /**
     * 获取在线音乐异常
     */
    public static final int EVENT_TYPE_GET_PLAY_MUSIC_EXCEPTION = 0x0C;

    /**
     * 已经没有更多数据了
     */
    public static final int EVENT_TYPE_GET_MUSIC_LIST_NOT_MORE_DATA = 0x0D;

    /**
     * SOCKET超时异常
     */
    public static final int EVENT_TYPE_SOCKET_TIME_OUT = 0x12;

    /**
     * Retained only in source and declaring no allowed values, so it only marks where an event
     * code is expected. Neither the compiler nor the runtime limits the int to these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    public @interface EventType {
    }
    /*****************************  播放相关 END  *************************************/

    private int EventType;
    private String message;
    private T data;
    /**
     * Both counters are typed as Number, so any boxed numeric type can be stored and readers must
     * pick the matching unboxing method.
     */
    private Number progress;
    private Number total;
    private int playArea;

    /**
     * Reads the field named EventType. Java keeps field and type names apart, so sharing that name
     * with the annotation above causes no clash.
     */
    public int getEventType() {
        return EventType;
    }

    public void setEventType(int eventType) {
        EventType = eventType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Number getProgress() {
        return progress;
    }

    public void setProgress(Number progress) {
        this.progress = progress;
    }

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public int getPlayArea() {
        return playArea;
    }

    public void setPlayArea(int playArea) {
        this.playArea = playArea;
    }
}
