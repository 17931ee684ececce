/*
 * Receives the outcome of an HttpClient request: one of three onfinished overloads, chosen by
 * response form, or onError.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IDispatcherCallback {
    public void onfinished(String response);

    public void onfinished(JSONObject response);

    public void onfinished(JSONArray response);

    public void onError(XimalayaException e);

}
