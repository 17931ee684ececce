/*
 * Device-command callback; failures arrive through the inherited onFail.
 */
package com.cyratra.huaji.view;

public interface IDoDevice extends BaseView {
    void onDoDeviceSuccess();
}
