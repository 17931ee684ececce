/*
 * Keeps one lazily created history of voice-assistant messages and passes voice events on to
 * registered listeners. Callers get the shared instance through getInstance and add entries with
 * setMessage. A single MessageListener hears each addition and the clear done by release. Any
 * number of VoiceStatusListeners receive wake and playback-finished events in registration order.
 * TTSPlay only sends a broadcast and touches none of this state. release empties both lists and
 * drops the message listener, so listeners must register again afterwards.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.Intent;

import com.cyratra.music.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音消息记录工具类
 */
public class MessageUtils {
    private static volatile MessageUtils instance;
    /**
     * Static, but created in the constructor, which getInstance runs at most once, so every caller
     * shares this one list.
     */
    private static List<MessageBean> messageList;
    private MessageListener messageListener;
    private VoiceStatusListener voiceStatusListener;
    private List<VoiceStatusListener> voiceList;
    private boolean isVoicePlay;

    private MessageUtils(){
        messageList = new ArrayList<MessageBean>();
        messageListener = null;
        voiceStatusListener = null;
        voiceList = new ArrayList<VoiceStatusListener>();
        isVoicePlay = false;

    }
    /**
     * Builds the instance on first use under the class lock, checking again inside the lock so
     * that two racing first callers still create only one.
     */
    public static MessageUtils getInstance(){
        if (instance == null){
            synchronized (MessageUtils.class){
                if (instance == null){
                    instance = new MessageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 设置语言播报状态
     * @param isPlay
     */
    public void setIsVoicePlay(boolean isPlay){
        isVoicePlay = isPlay;
    }

    public boolean getIsVoicePlay(){
        return isVoicePlay;
    }


    /**
     * 发送广播播放指定的语音内容
     * @param mContext
     * @param content
     */
    public void TTSPlay(Context mContext, String content){
        Intent intent = new Intent("ACTION_TTS_PLAY");
        intent.putExtra("EXTRA_KEYWORD",content);
        mContext.sendBroadcast(intent);
        LogUtil.logd(this,"TAG_voice_zero","发送指定语音的回复内容");
    }

    /**
     * 默认消息内容
     */
    public void initMessage(){
        MessageBean mb = new MessageBean();
        mb.setIsmachine(true);
        mb.setContent("您好！主人有什么可以帮到您？");
        // Inserted at index 0 so the greeting sits ahead of any messages already recorded.
        messageList.add(0, mb);
    }

    public void initNotNetWordMessage(){
        MessageBean mb = new MessageBean();
        mb.setIsmachine(true);
        mb.setContent("语音助手当前没有联网下能为您服务！");
        // Unlike initMessage, this entry is appended at the end of the history.
        messageList.add(mb);
    }

    public void setMessageListener(MessageListener listener){
        this.messageListener = listener;
    }

    public void setVoiceStatusListener(VoiceStatusListener listener){
        // A listener already present is skipped, so registering twice does not double its
        // callbacks; listeners accumulate rather than replacing one another.
        if (voiceList != null && !voiceList.contains(listener)){
            voiceList.add(listener);
        }
    }

    public void onVoiceWake(){
        for (VoiceStatusListener stl : voiceList){
            stl.onVoiceWake();
        }
    }

    public void onVoiceSTTPlayFinish(){
        for (VoiceStatusListener stl : voiceList){
            stl.onSTTPlayFinish();
        }
    }

    /**
     * 语音唤醒及播报结束回调
     */
    public interface VoiceStatusListener{
        void onVoiceWake();
        void onSTTPlayFinish();
    }


    public interface MessageListener{
        void onMessageListClear();
        void onMessageListChange(MessageBean messageBean);
    }

    /**
     * Synchronized with the indexed overload so appends and inserts do not interleave; the
     * listener is called while the lock is held, on the caller's thread.
     */
    public synchronized void setMessage(MessageBean mb){
        messageList.add(mb);
        if (messageListener != null){
            messageListener.onMessageListChange(mb);
        }
    }

    /**
     * 在指定位置插入消息，列表中不足两条时不插入
     * @param index
     * @param mb
     */
    public synchronized void setMessage(int index, MessageBean mb){
        // Inserts only when the history already holds at least two entries; with zero or one entry
        // the message is not stored, yet the listener below is still told of it. index must lie
        // between 0 and size, or add throws IndexOutOfBoundsException.
        if (messageList.size() > 1){
            messageList.add(index, mb);
        }
        if (messageListener != null){
            messageListener.onMessageListChange(mb);
        }
    }


    /**
     * Returns the live list itself, so changes made through it alter the shared history without
     * the lock that setMessage takes.
     */
    public List<MessageBean> getMessage(){
        return messageList;
    }

    /**
     * The listener is told of the clear before it is set to null; only the contents are removed,
     * so messageList stays usable.
     */
    public void release(){
        if (messageList != null){
            messageList.clear();
            if (messageListener != null){
                messageListener.onMessageListClear();
            }
        }
        if (voiceList != null){
            voiceList.clear();
        }
        messageListener = null;
        voiceStatusListener = null;

    }
}
