/*
 * Stand-in for the Migu SDK's IPlayEventListener2 (com.rich.player; no registry serves the SDK):
 * adds the custom (stream) play mode step: the player asks the listener to switch, 0 next, 1
 * previous.
 */
package com.rich.player.sdk;

public interface IPlayEventListener2 extends IPlayEventListener {
    void onPlayModeCustom(int direction);
}
