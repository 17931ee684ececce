/*
 * Callback that GlobalHandler invokes for each message it receives.
 */
package com.cyratra.utils;

import android.os.Message;

public interface GlobalHandlerListener {
    /**
     * 任意类绑定handler,并处理
     */
    void handlerGlobalMessage(Message msg);
}
