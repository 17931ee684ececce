/* Stand-in for xUtils 2 (com.lidroid.xutils.http.ResponseInfo): the result of a request (body text or downloaded file) and its status code. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
