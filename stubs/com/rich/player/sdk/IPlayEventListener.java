/*
 * Stand-in for the Migu SDK's IPlayEventListener (com.rich.player; no registry serves the SDK): the
 * player events PlayEventRegistry hands to registered listeners.
 */
package com.rich.player.sdk;

public interface IPlayEventListener {
    void onPlaying();

    void onPlayPause();

    void onStopPlay();

    void onResumePlay();

    void onPlayChange();

    void onPlayListEnd();

    void onBufferChange(String percent);

    void onPlayError(String code, String report);

    void onOtherMessage(String type, String message);
}
