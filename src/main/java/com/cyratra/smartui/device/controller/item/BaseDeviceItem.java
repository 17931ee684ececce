/*
 * Fallback row controller for every type other than AIR_CONDITION: it supplies the item_mini
 * layout, while init, release and onApplianceChanged do nothing.
 */
package com.cyratra.smartui.device.controller.item;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.device.controller.base.BaseDeviceItemController;

public class BaseDeviceItem implements BaseDeviceItemController {
    @Override
    public void init(View root) {

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_mini;
    }

    @Override
    public void release() {

    }

    @Override
    public void onApplianceChanged(Appliance appliance) {

    }

}
