/*
 * Stand-in for the Ximalaya open SDK's IDataCallBack (no registry serves the SDK): receives the
 * parsed reply of one CommonRequest call, or its error code and message. The older request classes
 * kept in src report a XimalayaException, which goes on to onError(code, message).
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T t);

    void onError(int code, String message);

    default void onError(XimalayaException e) {
        onError(e.getErrorNo(), e.getMessage());
    }
}
