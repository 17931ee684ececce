/*
 * Stand-in for com.ximalaya.volley.toolbox.JsonObjectRequest, the Volley copy in the Ximalaya open
 * SDK (no registry serves the SDK): a GET (or, with a body, a POST of that JSON) whose reply is
 * parsed into a JSONObject.
 */
package com.ximalaya.volley.toolbox;

import com.ximalaya.volley.NetworkResponse;
import com.ximalaya.volley.Request;
import com.ximalaya.volley.Response;
import com.ximalaya.volley.VolleyError;

import java.nio.charset.Charset;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;
    private final JSONObject body;

    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(jsonRequest == null ? Method.GET : Method.POST, url, errorListener);
        this.listener = listener;
        this.body = jsonRequest;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
