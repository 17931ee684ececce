/*
 * Login callback, independent of BaseView: a Result on success, or a message.
 */
package com.cyratra.huaji.view;

import com.cyratra.huaji.entity.Result;

public interface ILoginView {
    void onLoginSuccess(Result result);
    void onLoginFail(String msg);
}
