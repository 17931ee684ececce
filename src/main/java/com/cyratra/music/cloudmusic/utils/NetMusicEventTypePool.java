/*
 * Object pool of NetMusicEventType whose create() supplies empty events. Because restore() is not
 * overridden, a released event keeps its old fields until the next user overwrites them.
 */
package com.cyratra.music.cloudmusic.utils;

import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;

public class NetMusicEventTypePool extends ObjectPool<NetMusicEventType> {

    public NetMusicEventTypePool(int maxCapacity, int initialCapacity) {
        super(maxCapacity, initialCapacity);
    }

    public NetMusicEventTypePool(int maxCapacity) {
        super(maxCapacity);
    }

    @Override
    public NetMusicEventType create() {
        return new NetMusicEventType<>();
    }
}
