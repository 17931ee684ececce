/*
 * Callbacks for a room's device item: supply a layout ID, initialise on a root view, receive
 * appliance updates, then release.
 */
package com.cyratra.smartui.device.controller.base;

import android.view.View;

import com.cyratra.music.bean.Appliance;

/**
 * 描述：局部房间的智能设备子项的接口
 */
public interface BaseDeviceItemController {

    void onApplianceChanged(Appliance appliance);

    //获取布局ID
    int getItemLayout();

    //初始化
    void init(View rootView);

    //释放资源
    void release();
}
