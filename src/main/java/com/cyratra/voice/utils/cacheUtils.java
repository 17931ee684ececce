/*
 * Holds the listener that a voice search registered for the next audio catalogue result;
 * screens clear it (set null) when the user takes over.
 */
package com.cyratra.voice.utils;

import com.cyratra.voice.voiceXMLYDateStatusListener;

public class cacheUtils {

    private static voiceXMLYDateStatusListener xmlyDateStatusListener;

    public static void setXmlyDateStatusListener(voiceXMLYDateStatusListener listener) {
        xmlyDateStatusListener = listener;
    }

    public static voiceXMLYDateStatusListener getXmlyDateStatusListener() {
        return xmlyDateStatusListener;
    }
}
