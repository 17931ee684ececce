/*
 * Handlers call this from worker threads to return SmartMessageEvent results to
 * IotHandlerController.
 */
package com.cyratra.smart.service;

import com.cyratra.smartui.viewmodel.SmartMessageEvent;

/**
 * 用于将Controller层的执行结果数据传至Iot控制层
 * **/
public interface IotHandlerResultCallBack {

    void onIotHandlerResultCallBack(SmartMessageEvent messageEvent);

    /**
     * 控制结果刷新界面
     */
    interface OnUpdateViewListener {
        void onUpdateView(SmartMessageEvent event);
    }
}
