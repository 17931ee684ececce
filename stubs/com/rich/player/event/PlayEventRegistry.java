/*
 * Stand-in for the Migu SDK's PlayEventRegistry (com.rich.player; no registry serves the SDK): the
 * registered IPlayEventListeners, and the player's notifications turned into their callbacks on
 * the main thread.
 */
package com.rich.player.event;

import android.os.Handler;
import android.os.Looper;

import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayEventRegistry {
    private static final PlayEventRegistry INSTANCE = new PlayEventRegistry();
    private final List<IPlayEventListener> listeners = new CopyOnWriteArrayList<IPlayEventListener>();

    private interface Event {
        void fire(IPlayEventListener l);
    }

    public static PlayEventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(IPlayEventListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void unregister(IPlayEventListener l) {
        listeners.remove(l);
    }

    public void clearAllListeners() {
        listeners.clear();
    }

    private static void post(final Event e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IPlayEventListener l : INSTANCE.listeners) {
                    e.fire(l);
                }
            }
        });
    }

    public static void notifyPlaying() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onPlaying();
            }
        });
    }

    public static void notifyPaused() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onPlayPause();
            }
        });
    }

    public static void notifyStopped() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onStopPlay();
            }
        });
    }

    public static void notifyRestart() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onResumePlay();
            }
        });
    }

    /** A new sound is being prepared: the play list moved on. */
    public static void notifyPreparing() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onPlayChange();
            }
        });
    }

    public static void notifyPlaylistEnd() {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onPlayListEnd();
            }
        });
    }

    public static void notifyBufferingUpdate(final String percent) {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onBufferChange(percent);
            }
        });
    }

    /** report is the player's JSON error report (music id, message, extra). */
    public static void notifyError(final String report) {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onPlayError("playError", report);
            }
        });
    }

    public static void notifyNoMusic() {
        message("noMusic", "");
    }

    public static void notifyMessage(String msg) {
        message("message", msg);
    }

    public static void notifyMoveResult(String result) {
        message("moveResult", result);
    }

    public static void notifySeekComplete(String result) {
        message("seekComplete", result);
    }

    /** Stream mode: the listeners choose the next (0) or previous (1) sound. */
    public static void notifyStreamSwitch(final int direction) {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                if (l instanceof IPlayEventListener2) {
                    ((IPlayEventListener2) l).onPlayModeCustom(direction);
                }
            }
        });
    }

    private static void message(final String type, final String msg) {
        post(new Event() {
            public void fire(IPlayEventListener l) {
                l.onOtherMessage(type, msg);
            }
        });
    }
}
