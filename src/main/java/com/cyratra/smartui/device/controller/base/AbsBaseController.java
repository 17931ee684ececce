/*
 * Shared base for device console controllers. init binds the console view and gets the
 * IotHandlerController singleton; getStatusModels reads a string-array resource chosen by the
 * subclass into StatusModel rows and records the appliance. Power buttons and subclass handlers
 * send commands through control, which always targets the appliance last given to getStatusModels
 * or onApplianceChanged. release undoes the view binding.
 */
package com.cyratra.smartui.device.controller.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseController implements BaseController {
    /**
     * Target of every command; set by getStatusModels or onApplianceChanged, and null until one of
     * them runs.
     */
    private Appliance appliance;
    @Nullable
    private Context context;
    protected IotHandlerController mController;
    protected com.cyratra.settings.smartHome.data.IDeviceManager deviceManager;
    private Unbinder unbinder;

    public Appliance getAppliance() {
        return appliance;
    }

    protected abstract int getStatusConfigArraysRes();

    @CallSuper
    @Override
    public void init(View view) {
        // Overrides must call super because later calls rely on all three fields: getStatusModels
        // needs the context and control needs mController.
        this.unbinder = ButterKnife.bind(this, view);
        this.context = view.getContext();
        this.mController = IotHandlerController.getInstance();
        this.deviceManager = com.cyratra.settings.smartHome.data.DeviceManager.getInstance();
    }



    @Override
    public List<StatusModel> getStatusModels(Appliance appliance) {
        this.appliance = appliance;
        List<StatusModel> modelList = new ArrayList<>();
        // Needs init first, since getContext is null before it. Each entry is split on '|': for
        // example "1|power|Power" gives type 1, key "power" and title "Power". An entry with fewer
        // than three parts or a non-numeric first part throws.
        String[] configStr = getContext().getResources().getStringArray(getStatusConfigArraysRes());
        for (String attrs : configStr) {
            // The bar is escaped because split takes a regex, where an unescaped | means
            // alternation.
            String[] attrArray = attrs.split("\\|");
            int itemType = Integer.parseInt(attrArray[0]);
            String itemKey = attrArray[1];
            String itemName = attrArray[2];
            StatusModel statusModel = new StatusModel();
            statusModel.setItemTitle(itemName);
            statusModel.setType(itemType);
            statusModel.setKey(itemKey);
            modelList.add(statusModel);
        }
        return modelList;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @OnClick(value = {R.id.devCtrlOn, R.id.devCtrlOff})
    public void switchOnOff(View btn) {
        // Any view other than devCtrlOn sends the off request.
        String type = "TurnOffRequest";
        if (btn.getId() == R.id.devCtrlOn) {
            type = "TurnOnRequest";
        }
        mController.control(appliance, type);
    }


    @CallSuper
    @Override
    public void onApplianceChanged(Appliance appliance) {
        this.appliance = appliance;
    }

    @Override
    public void AttachDevice(Appliance appliance) {
        this.appliance = appliance;
    }

    @CallSuper
    @Override
    public void release() {
        // The check lets release run before init; a second release still reaches unbind, which
        // throws once bindings are cleared.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    protected void control(String type, IotValue... values) {
        mController.control(appliance, type, values);
    }

    @Override
    public void updateView() {
    }
}
