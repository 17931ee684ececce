/*
 * Stand-in for com.ximalaya.volley.NetworkResponse, the Volley copy in the Ximalaya open SDK (no
 * registry serves the SDK): the status code and raw body of an HTTP reply.
 */
package com.ximalaya.volley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
