/*
 * Forwards each message on the given Looper to a MessageHandler held only by weak reference, so a
 * pending message never keeps that target alive.
 */
package com.cyratra.music.search.filter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SearchHandler extends Handler {
    private WeakReference<MessageHandler> mMessageHandler;

    public SearchHandler(Looper looper,MessageHandler messageHandler) {
        super(looper);
        mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {

        MessageHandler messageHandler = mMessageHandler.get();
        // Once the target has been collected, messages still in the queue are dropped silently.
        if (messageHandler != null){
            messageHandler.handleMessage(msg);
        }
    }

    public interface MessageHandler{
        void handleMessage(Message msg);
    }

}
