/*
 * Stand-in for the Migu SDK's JsonResultCallback (com.rich.czlylibary.manager; missing from the
 * partial copy, no registry serves the SDK): parses a reply into the given Result class and passes
 * it to the ResultCallback when its resCode is "000000", else reports resCode and resMsg as a
 * failure.
 */
package com.rich.czlylibary.manager;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.callback.AbsCallback;
import com.rich.czlylibary.sdk.ResultCallback;

public class JsonResultCallback<T extends Result> extends AbsCallback<T> {
    public static final String SUCCESS = "000000";
    private final ResultCallback<T> listener;
    private final Class<T> clazz;

    public JsonResultCallback(ResultCallback<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public T convertResponse(String body) {
        return new Gson().fromJson(body, clazz);
    }

    @Override
    public void onSuccess(T t) {
        if (t != null && SUCCESS.equals(t.getResCode())) {
            listener.onSuccess(t);
        } else {
            listener.onFailed(t == null ? "-2" : t.getResCode(), t == null ? "empty reply" : t.getResMsg());
        }
    }

    @Override
    public void onError(String code, String message) {
        listener.onFailed(code, message);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
