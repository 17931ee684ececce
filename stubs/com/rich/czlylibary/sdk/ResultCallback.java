/*
 * Stand-in for the Migu SDK's ResultCallback (com.rich.czlylibary; no registry serves the SDK):
 * receives the parsed reply of one HttpClientManager request: onStart, then onSuccess or
 * onFailed(code, message), then onFinish.
 */
package com.rich.czlylibary.sdk;

import com.rich.czlylibary.bean.Result;

public abstract class ResultCallback<T extends Result> {
    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailed(String code, String message);

    public abstract void onFinish();
}
