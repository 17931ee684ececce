/*
 * Stand-in for the Migu SDK's core SdkInitializer (com.rich.player; no registry serves the SDK):
 * readies the player's task queue (util.SdkInitializer) when PlayMusicClient.init runs.
 */
package com.rich.player.core;

public class SdkInitializer {
    public static void init() {
        com.rich.player.util.SdkInitializer.getInstance().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
