/*
 * Lets an option-change listener handle only play-mode and EQ-mode changes. Those two events pass
 * their mode value unchanged to lowercase-named abstract methods, while bass and treble changes
 * are ignored.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.otherarea.MusicOptionOther;

public abstract class MusicArea2OptionAdapter implements MusicOptionOther.OnMusicOptionListener {
    @Override
    public void OnArea2PlayModeChanged(int mode) {
        this.onArea2PlayModeChanged(mode);
    }

    public abstract void onArea2PlayModeChanged(int mode);


    @Override
    public void OnArea2EQModelChanged(int mode) {
        this.onArea2EQModeChanged(mode);
    }

    @Override
    public void OnArea2BassChanged(int bass) {

    }

    @Override
    public void OnArea2TrebleChanged(int treble) {

    }

    public abstract void onArea2EQModeChanged(int mode);

}
