/*
 * Holds one row of a smart-device list and turns taps on its controls into control requests for
 * the bound Appliance. bind attaches the ButterKnife view binding, which wires btnPower and the
 * item_03 buttons to onPowerClicked and onButtonView3Clicked, and stores the Appliance that every
 * later request targets. reload swaps that Appliance and refreshes the row's checked state from
 * its turnOnState attribute. bind must come before any click handler runs, since handleClickPower
 * uses btnPower and every handler sends deviceTable to the shared IotHandlerController singleton;
 * release drops the binding so the listeners no longer reach this holder.
 */
package com.cyratra.smartui.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.utils.LogUtil;

public class DeviceItemViewHolder extends BaseViewHolder {
    private static final String TAG = DeviceItemViewHolder.class.getName();
    /**
     * Filled in by the generated binding from R.id.btn_power and cleared to null on unbind, so it
     * is only usable between bind and release.
     */
    ImageButton btnPower;
    private Unbinder unbinder;

    /**
     * The appliance every control request targets; it is null until bind or reload, and
     * handleClickPower does nothing while it is null.
     */
    private Appliance deviceTable;
    private IotHandlerController mIotHandlerController = IotHandlerController.getInstance();


    public DeviceItemViewHolder(View view) {
        super(view);
    }

    public void bind(View view, Appliance device) {
        // Keeps the Unbinder so release can later remove the click listeners this call installs.
        unbinder = ButterKnife.bind(this, view);
        this.deviceTable = device;
        init();
    }

    public void release() {
        // Nulling the field after unbinding lets release be called again without a second unbind,
        // which the binding rejects with an IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void init() {

    }

    public void initBackground(Appliance item) {
        // A row whose appliance has no turnOnState attribute keeps whatever checked state its view
        // already had.
        if (item.getAttributes().containsKey("turnOnState")) {
            String attribute = item.getAttrString("turnOnState");
            // Only the exact string "ON" counts as on; any other value, including null, unchecks
            // the row.
            if ("ON".equals(attribute)) {
                setChecked(R.id.smart_devices_list_item, true);
            } else {
                setChecked(R.id.smart_devices_list_item, false);
            }
        }
    }

    public void reload(Appliance appliance) {
        this.deviceTable = appliance;
        initBackground(appliance);

    }

    public int getButtonLayout(String devType) {
        int count = -1;
        // Maps the type to an index, then the index to a layout: only CURTAIN (0) gets
        // smart_list_ctrl_btn_item_02, while LIGHT, SOCKET, SWITCH, AIR_PURIFIER, "unknown" and
        // any other type all get smart_list_ctrl_btn_item_01; a null devType throws a
        // NullPointerException in the string switch.
        switch (devType) {
            case "CURTAIN":
                //窗帘按钮
                count = 0;
                break;
            case "LIGHT":
                //灯按钮
                count = 1;
                break;
            case "SOCKET":
                //插座按钮
                count = 2;
                break;
            case "SWITCH":
                //开关按钮
                count = 3;
                break;
            case "AIR_PURIFIER":
                //净化器按钮
                count = 4;
                break;
            case "unknown":
                count = 5;
                break;
            default:
                break;
        }
        switch (count) {
            case 0:
                return R.layout.smart_list_ctrl_btn_item_02;
            default:
                return R.layout.smart_list_ctrl_btn_item_01;
        }
    }


    public void switchOnOff(CompoundButton button, boolean isChecked) {

        LogUtil.loge(this, TAG, "switchOnOff");
        // The row is set to the opposite of isChecked and the request matches it: isChecked true
        // unchecks the row and sends TurnOffRequest, false checks it and sends TurnOnRequest.
        setChecked(R.id.smart_devices_list_item, !isChecked);
        String controllerType = isChecked ? "TurnOffRequest" : "TurnOnRequest";
        mIotHandlerController.control(deviceTable, controllerType);
    }

    public void onPowerClicked(View view) {
        int ids = view.getId();

        // Only btn_power is handled; clicks from any other id are ignored.
        switch (ids) {
            case R.id.btn_power:
                handleClickPower();
                break;
        }
    }

    private void handleClickPower() {


        if (deviceTable != null) {
            // Toggles from the stored state rather than the button: a device reported "ON" is sent
            // TurnOffRequest and its button deselected, any other state is sent TurnOnRequest;
            // turnOnState itself is not changed here, so it stays as it was until reload supplies
            // a new Appliance.
            if ("ON".equals(deviceTable.getAttrString("turnOnState"))) {
                //关
                btnPower.setSelected(false);
                mIotHandlerController.control(deviceTable, "TurnOffRequest");

            } else {
                //开
                btnPower.setSelected(true);
                mIotHandlerController.control(deviceTable, "TurnOnRequest");

            }
        }


    }

    public void onButtonView3Clicked(View view) {


        int ids = view.getId();
        String control = null;
        // On and Off also update the row's checked state, while Pause only sends its request and
        // leaves the row as it is.
        switch (ids) {
            case R.id.item_03_btnOn:
                setChecked(R.id.smart_devices_list_item, true);
                control = "TurnOnRequest";
                break;
            case R.id.item_03_btnOff:
                setChecked(R.id.smart_devices_list_item, false);
                control = "TurnOffRequest";
                break;
            case R.id.item_03_pause:
                control = "PauseRequest";
                break;
            default:
                break;
        }
        mIotHandlerController.control(deviceTable, control);
    }
}
