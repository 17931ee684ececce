/*
 * Stand-in for com.ximalaya.volley.AuthFailureError, the Volley copy in the Ximalaya open SDK (no
 * registry serves the SDK): thrown while a request's headers or params are built.
 */
package com.ximalaya.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(String message) {
        super(message);
    }
}
