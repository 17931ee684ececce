/*
 * Stand-in for the Ximalaya open SDK's XmPlayListControl (no registry serves the SDK): holds the
 * play list, the current index and the play mode for XmPlayerManager, and picks the next and
 * previous index by that mode.
 */
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class XmPlayListControl {
    public enum PlayMode {
        PLAY_MODEL_SINGLE, PLAY_MODEL_SINGLE_LOOP, PLAY_MODEL_LIST, PLAY_MODEL_LIST_LOOP, PLAY_MODEL_RANDOM
    }

    private final List<PlayableModel> list = new ArrayList<PlayableModel>();
    private final Random random = new Random();
    private int index = -1;
    private PlayMode mode = PlayMode.PLAY_MODEL_LIST;

    public synchronized void setPlayList(List<? extends PlayableModel> models, int startIndex) {
        list.clear();
        if (models != null) {
            list.addAll(models);
        }
        index = list.isEmpty() ? -1 : Math.max(0, Math.min(startIndex, list.size() - 1));
    }

    public synchronized PlayableModel get(int i) {
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public synchronized void set(int i, PlayableModel m) {
        list.set(i, m);
    }

    public synchronized int indexOf(PlayableModel m) {
        return list.indexOf(m);
    }

    public synchronized void remove(int i) {
        if (i < 0 || i >= list.size()) {
            return;
        }
        list.remove(i);
        if (i < index || index >= list.size()) {
            index--;
        }
    }

    public synchronized int getCurrentIndex() {
        return index;
    }

    public synchronized void setCurrentIndex(int i) {
        index = i;
    }

    public synchronized void setPlayMode(PlayMode mode) {
        if (mode != null) {
            this.mode = mode;
        }
    }

    /**
     * The index after the current one, -1 when there is none. byUser: a user's "next" wraps
     * around and leaves a single loop; the end of a sound does not.
     */
    public synchronized int nextIndex(boolean byUser) {
        int n = list.size();
        if (n == 0) {
            return -1;
        }
        switch (mode) {
            case PLAY_MODEL_RANDOM:
                return random.nextInt(n);
            case PLAY_MODEL_SINGLE_LOOP:
                if (!byUser) {
                    return index;
                }
                return (index + 1) % n;
            case PLAY_MODEL_SINGLE:
                return byUser && index + 1 < n ? index + 1 : -1;
            case PLAY_MODEL_LIST_LOOP:
                return (index + 1) % n;
            default:
                return index + 1 < n ? index + 1 : -1;
        }
    }

    public synchronized int prevIndex() {
        int n = list.size();
        if (n == 0) {
            return -1;
        }
        if (mode == PlayMode.PLAY_MODEL_RANDOM) {
            return random.nextInt(n);
        }
        if (index > 0) {
            return index - 1;
        }
        return mode == PlayMode.PLAY_MODEL_LIST_LOOP ? n - 1 : -1;
    }
}
