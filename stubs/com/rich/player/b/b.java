/*
 * Stand-in for the Migu SDK's listener registry under its shipped (obfuscated) name
 * com.rich.player.b.b, as PlayMusicClient2 calls it (no registry serves the SDK): a(l) registers,
 * b(l) unregisters, b() clears, all on PlayEventRegistry.
 */
package com.rich.player.b;

import com.rich.player.event.PlayEventRegistry;
import com.rich.player.sdk.IPlayEventListener;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(IPlayEventListener l) {
        PlayEventRegistry.getInstance().register(l);
    }

    public void b(IPlayEventListener l) {
        PlayEventRegistry.getInstance().unregister(l);
    }

    public void b() {
        PlayEventRegistry.getInstance().clearAllListeners();
    }
}
