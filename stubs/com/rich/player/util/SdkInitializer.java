/*
 * Stand-in for the Migu SDK's util SdkInitializer (com.rich.player; no registry serves the SDK):
 * the player's task queue, run on the main thread where its MediaPlayer lives.
 */
package com.rich.player.util;

import android.os.Handler;
import android.os.Looper;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private Handler handler;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void post(Runnable r) {
        handler().post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public void removeTask(Runnable r) {
        handler().removeCallbacks(r);
    }
}
