/*
 * Stand-in for com.ximalaya.volley.VolleyError, the Volley copy in the Ximalaya open SDK (no
 * registry serves the SDK): a failed request, with the server's reply when there was one.
 */
package com.ximalaya.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public VolleyError(String message) {
        super(message);
        this.networkResponse = null;
    }
}
