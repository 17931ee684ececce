/*
 * Stand-in for the Ximalaya open SDK's IXmPlayerStatusListener (no registry serves the SDK): the
 * player events XmPlayerManager reports to the listeners added to it.
 */
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Positions in milliseconds. */
    void onPlayProgress(int currPos, int duration);

    /** Return true when the error was handled. */
    boolean onError(XmPlayerException exception);
}
