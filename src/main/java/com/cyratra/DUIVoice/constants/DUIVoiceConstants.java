/*
 * Holds shared spoken prompt text; ABOUT_TO_PLAY reads "about to play for you".
 */
package com.cyratra.DUIVoice.constants;

public class DUIVoiceConstants {
    public static final String ABOUT_TO_PLAY = "即将为您播放";
}
