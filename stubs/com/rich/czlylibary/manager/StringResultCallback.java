/*
 * Stand-in for the Migu SDK's StringResultCallback (com.rich.czlylibary.manager; missing from the
 * partial copy, no registry serves the SDK): passes a reply's body on as it is.
 */
package com.rich.czlylibary.manager;

import com.rich.czlylibary.http.callback.AbsCallback;
import com.rich.czlylibary.sdk.MiguResultCallback;

public class StringResultCallback extends AbsCallback<String> {
    private final MiguResultCallback<String> callback;

    public StringResultCallback(MiguResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public String convertResponse(String body) {
        return body;
    }

    @Override
    public void onSuccess(String s) {
        callback.onSuccess(s);
    }

    @Override
    public void onError(String code, String message) {
        callback.onFailed(code, message);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
