/*
 * Shared failure callback, with request-type codes that are passed to onFail.
 */
package com.cyratra.huaji.view;

public interface BaseView {
    int DO_DEVICE=1;
    int DO_SCENE=2;
    int GET_SCENE=3;
    int GET_SENSOR=4;
    void onFail(int type,String msg);
}
