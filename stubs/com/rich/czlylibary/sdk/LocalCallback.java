/*
 * Stand-in for the Migu SDK's LocalCallback (com.rich.czlylibary; no registry serves the SDK):
 * receives the list a LocalMusicClient query found, or why it found none.
 */
package com.rich.czlylibary.sdk;

import java.util.List;

public interface LocalCallback<T> {
    void finish(List<T> list);

    void error(String message);
}
