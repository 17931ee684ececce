/*
 * Stand-in for the Ximalaya open SDK's httputil XimalayaException (no registry serves the SDK): an
 * error code and message, as handed to IDataCallBack.onError.
 */
package com.ximalaya.ting.android.opensdk.httputil;

public class XimalayaException extends Exception {
    private final int errorCode;

    public XimalayaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
