/*
 * Stand-in for the Migu SDK's InitPlayerServiceCallback (com.rich.player; missing from the partial
 * copy, no registry serves the SDK): told PlayMusicClient's INIT_SERVICE_* states with a message.
 */
package com.rich.player.sdk;

public interface InitPlayerServiceCallback {
    void callback(String code, String message);
}
