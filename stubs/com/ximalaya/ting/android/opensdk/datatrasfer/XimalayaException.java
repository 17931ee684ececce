/*
 * Stand-in for the Ximalaya open SDK's datatrasfer XimalayaException (no registry serves the SDK):
 * a failed request, with the server's error number and error body when it sent one.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import org.json.JSONObject;

public class XimalayaException extends Exception {
    private int errorNo;
    private JSONObject errorBody;

    public XimalayaException(String message) {
        super(message);
    }

    public XimalayaException(Throwable cause) {
        super(cause);
    }

    public XimalayaException(String message, Throwable cause) {
        super(message, cause);
    }

    /** body is the server's JSON error reply; its error_no, when present, is the error number. */
    public XimalayaException(String message, JSONObject body, int statusCode) {
        super(message);
        this.errorBody = body;
        this.errorNo = body != null ? body.optInt("error_no", statusCode) : statusCode;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public JSONObject getErrorBody() {
        return errorBody;
    }
}
