/*
 * Stand-in for the Migu SDK's MediaButtonEventListener (com.rich.player; no registry serves the
 * SDK): takes media-button presses instead of the player (1 play/pause, 2 previous, 3 next).
 */
package com.rich.player.sdk;

public interface MediaButtonEventListener {
    void onEvent(int event);
}
