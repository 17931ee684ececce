/*
 * Scene-execution callback; failures arrive through the inherited onFail.
 */
package com.cyratra.huaji.view;

public interface IDoScene extends BaseView {
    void onDoSceneSuccess();

}
