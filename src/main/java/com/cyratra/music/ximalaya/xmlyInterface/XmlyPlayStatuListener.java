/*
 * Callbacks for play state and the current item, implemented by XmlyTracksFragment to refresh its
 * list.
 */
package com.cyratra.music.ximalaya.xmlyInterface;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface XmlyPlayStatuListener {
    void xmlyPlayStatu(boolean playStatu);

    void xmlyCurrPlayTrack(PlayableModel audio);
}
