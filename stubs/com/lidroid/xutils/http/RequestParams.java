/* Stand-in for xUtils 2 (com.lidroid.xutils.http.RequestParams): request parameters; the project only passes an empty one, so it holds none. */
package com.lidroid.xutils.http;

public class RequestParams {
    public RequestParams() {
    }
}
