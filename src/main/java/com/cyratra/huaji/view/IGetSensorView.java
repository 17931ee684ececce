/*
 * Sensor-read callback, adding an onFail overload that also carries a code.
 */
package com.cyratra.huaji.view;

import com.cyratra.huaji.entity.Sensor;

public interface IGetSensorView extends BaseView {
    void onGetSensorSuccess(Sensor sensor);
    void onFail(int type,String msg,int code);
}
