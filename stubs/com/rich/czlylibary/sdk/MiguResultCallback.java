/*
 * Stand-in for the Migu SDK's MiguResultCallback (com.rich.czlylibary; no registry serves the
 * SDK): receives the raw reply of an HttpClientManager request that answers with a string.
 */
package com.rich.czlylibary.sdk;

public abstract class MiguResultCallback<T> {
    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailed(String code, String message);

    public abstract void onFinish();
}
