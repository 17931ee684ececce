/*
 * Stand-in for the Migu SDK's LocalMusicCallback (com.rich.czlylibary; no registry serves the SDK):
 * receives each result of a LocalMusicClient folder or summary query.
 */
package com.rich.czlylibary.sdk;

public interface LocalMusicCallback<T> {
    void onFinish(T t);
}
