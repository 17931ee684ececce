/*
 * A process-wide Handler singleton that forwards every message it receives to a single replaceable
 * listener. The holder class creates it on the first getInstance call. Because it uses Handler's
 * no-argument constructor, it binds to the Looper of that first calling thread.
 */
package com.cyratra.utils;

import android.os.Handler;
import android.os.Message;

/**
 * @Function: 全局使用的Handler
 **/
public class GlobalHandler extends Handler {

    /**
     * 消息类型
     */
    public static class GlobalType {
        public static final int PHONE_UPDATE_TIME = 1; //更新时间

    }


    /**
     * 全局的Handler接收器
     */

    private GlobalHandlerListener listener;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no listener set, the message is logged and dropped.
        if (getListener() != null) {
            getListener().handlerGlobalMessage(msg);
        } else {
            LogUtil.logd(this, "GlobalHandlerListener not null");
        }
    }

    private GlobalHandler() {
        LogUtil.logd(this, "GlobalHandler创建");
    }

    public static GlobalHandler getInstance() {
        return Holder.HANDLER;
    }


    private static class Holder {
        private static final GlobalHandler HANDLER = new GlobalHandler();
    }


    public GlobalHandlerListener getListener() {
        return listener;
    }


    /**
     * 设置处理信息的监听器
     */
    public void setListener(GlobalHandlerListener listener) {
        // Replaces any earlier listener; only one receiver gets messages at a time.
        this.listener = listener;
    }
}
