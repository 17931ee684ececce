/*
 * Stand-in for com.ximalaya.volley.toolbox.JsonArrayRequest, the Volley copy in the Ximalaya open
 * SDK (no registry serves the SDK): a GET whose reply is parsed into a JSONArray.
 */
package com.ximalaya.volley.toolbox;

import com.ximalaya.volley.NetworkResponse;
import com.ximalaya.volley.Request;
import com.ximalaya.volley.Response;
import com.ximalaya.volley.VolleyError;

import java.nio.charset.Charset;

import org.json.JSONArray;

public class JsonArrayRequest extends Request<JSONArray> {
    private final Response.Listener<JSONArray> listener;

    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONArray(new String(response.data, Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
