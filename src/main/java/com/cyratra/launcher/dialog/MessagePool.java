/*
 * Pools CustomMessage objects for MessageDialog; create supplies each new blank instance, and the
 * capacities pass to ObjectPool unchanged.
 */
package com.cyratra.launcher.dialog;

import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class MessagePool extends ObjectPool<CustomMessage>{

    public MessagePool(int maxCapacity, int initialCapacity) {
        super(maxCapacity, initialCapacity);
    }

    @Override
    public CustomMessage create() {
        return new CustomMessage();
    }
}
