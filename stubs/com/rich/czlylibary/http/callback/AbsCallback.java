/*
 * Stand-in for the Migu SDK's bundled OkGo callback type (com.rich.czlylibary.http; no registry
 * serves the SDK): PostRequest.execute calls onStart, converts the reply body on the worker thread,
 * then calls onSuccess or onError(code, message) and onFinish on the main thread.
 */
package com.rich.czlylibary.http.callback;

public abstract class AbsCallback<T> {
    public void onStart() {
    }

    public abstract T convertResponse(String body) throws Exception;

    public abstract void onSuccess(T t);

    public abstract void onError(String code, String message);

    public void onFinish() {
    }
}
