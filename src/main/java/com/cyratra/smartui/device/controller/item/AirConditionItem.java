/*
 * Row controller for air conditioners: it supplies item_aircondition as the row layout, while
 * init, release and onApplianceChanged do nothing.
 */
package com.cyratra.smartui.device.controller.item;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.device.controller.base.BaseDeviceItemController;

public class AirConditionItem implements BaseDeviceItemController {
    @Override
    public void init(View root) {

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_aircondition;
    }

    @Override
    public void release() {

    }

    @Override
    public void onApplianceChanged(Appliance appliance) {

    }
}
