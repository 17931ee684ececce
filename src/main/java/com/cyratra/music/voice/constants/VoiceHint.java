/*
 * Fixed Chinese reply phrases; PLAY_HINT is the generic form without naming local music.
 */
package com.cyratra.music.voice.constants;

public class VoiceHint {
    public static final String OPEN_LOCAL_HINT ="好的，即将为您打开本地音乐";
    public static final String PLAY_LOCAL_HINT ="好的，即将为您播放本地音乐";
    public static final String PLAY_HINT ="好的，即将为您播放";

}
