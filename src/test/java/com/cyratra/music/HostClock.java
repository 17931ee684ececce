package com.cyratra.music;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The device's clock for every run (robolectric.properties names it): on a worker thread
 * SystemClock.sleep waits the given time, as on a device, instead of returning at once, so the
 * app's polling threads (player state, remote-control updates, IO readers) tick at their own pace
 * rather than spinning. On the main thread it keeps Robolectric's behaviour (the clock is moved
 * on), which the tests drive.
 */
@Implements(SystemClock.class)
public class HostClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper() == null || Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        // as android.os.SystemClock.sleep: not cut short by an interrupt, which is kept for the caller
        long end = System.nanoTime() + millis * 1000000L;
        boolean interrupted = false;
        for (long left = millis; left > 0; left = (end - System.nanoTime()) / 1000000L) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
