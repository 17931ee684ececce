/*
 * Singleton relay between TFCardReceiver and one listener: the receiver pushes a state code and
 * the relay calls the matching listener method if the listener is still reachable.
 */
package com.cyratra.utils;

import java.lang.ref.WeakReference;

/**
 * 本类的作用:存储TFCardReceiver监听到的TF卡状态
 * 接收者：挂卡状态监听
 * 推送者:TF卡广播接收器
 */

public class SendTFCardState {

    /**
     * Only a weak reference is kept, so registering does not keep the listener alive.
     */
    private WeakReference<TFCardStateListener> weakReference = null;
    private TFCardStateListener tfCardStateListener = null;

    private final static SendTFCardState instance = new SendTFCardState();

    private SendTFCardState() {

    }

    public static SendTFCardState getInstance() {
        return instance;
    }

    protected final static int TFCARD_STATE_MOUNTED = 0;
    protected final static int TFCARD_STATE_REMOOVE = 1;

    /**
     * 提供一个方法推送状态
     */
    protected void setTFCardState(int state) {
        // Other codes are ignored, and a cleared or never-set reference drops the event.
        TFCardStateListener listener = weakReference != null ? weakReference.get() : null;
        switch (state) {
            case TFCARD_STATE_MOUNTED:
                if (listener != null) {
                    listener.onTFCardMounted();
                }
                break;
            case TFCARD_STATE_REMOOVE:
                if (listener != null) {
                    listener.onTFCardRemove();
                }
                break;
        }

    }

    public void setTfCardStateListener(TFCardStateListener tfCardStateListener) {
        // A null argument keeps the previous listener; a non-null one replaces it.
        if (tfCardStateListener != null) {
            weakReference = new WeakReference<TFCardStateListener>(tfCardStateListener);
        }
    }

    public void removeTFCardStateListener(){
        if (weakReference != null){
            // The reference object stays, so later pushes see get() return null.
            weakReference.clear();
        }

    }





    public interface TFCardStateListener {

        public void onTFCardMounted();

        public void onTFCardRemove();
    }


}
