/*
 * Stand-in for com.ximalaya.volley.toolbox.StringRequest, the Volley copy in the Ximalaya open SDK
 * (no registry serves the SDK): a request whose reply body is delivered as a UTF-8 string.
 */
package com.ximalaya.volley.toolbox;

import com.ximalaya.volley.NetworkResponse;
import com.ximalaya.volley.Request;
import com.ximalaya.volley.Response;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, Charset.forName("UTF-8")));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
