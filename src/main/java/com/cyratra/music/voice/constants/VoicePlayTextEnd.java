/*
 * Two int flags, 1 for mute and 2 for unmute; zero matches neither.
 */
package com.cyratra.music.voice.constants;

public class VoicePlayTextEnd {

    public final static int MUTE = 1;
    public final static int UNMUTE = 2;

}
