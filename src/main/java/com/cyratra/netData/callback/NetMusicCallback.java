/*
 * Receives the outcome of a music data request: a typed MusicData result, a failure exception, or
 * a text message.
 */
package com.cyratra.netData.callback;

import com.cyratra.netData.MusicData;

public interface NetMusicCallback<T extends MusicData> {
    void onSuccess(T data);
    void onFailure(Exception e);
    void onMessage(String message);
}
