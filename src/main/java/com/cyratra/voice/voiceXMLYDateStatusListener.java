/*
 * Callback for a voice-started audio catalogue query: the query option reports which kind of
 * data arrived (flag "cate", "tag", "album", "radio", "track"), the category name where there is
 * one, and how many items came back.
 */
package com.cyratra.voice;

public interface voiceXMLYDateStatusListener {

    void onSuccess(String flag, String name, int index);
}
