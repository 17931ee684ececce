/*
 * Contract a device console follows: init with its view, supply layout and status rows, follow
 * appliance changes, then release.
 */
package com.cyratra.smartui.device.controller.base;

import android.view.View;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.device.model.StatusModel;

import java.util.List;

public interface BaseController {
    int getConsoleLayout ();

    void release ();

    void init (View view);

    List<StatusModel> getStatusModels (Appliance appliance);

    void onApplianceChanged(Appliance appliance);

    void AttachDevice(Appliance appliance);

    void updateView();
}
