/*
 * Shows a console for a generic appliance with a power toggle and up to six custom buttons. Button
 * labels come from an OtherDevice record that deviceManager looks up by appliance id. A blank,
 * missing or literal "null" label hides its button, and no record hides all six. Each custom press
 * sends CustomControlRequest with a fixed command string chosen by the button's position. Power
 * presses toggle turnOnState in the cached attribute object and save the appliance, and appliance
 * changes repaint only the power state.
 */
package com.cyratra.smartui.device.controller;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class OtherDeviceController extends AbsBaseController {

    AppCompatButton btnCustom01;
    AppCompatButton btnCustom02;
    AppCompatButton btnCustom03;
    AppCompatButton btnCustom04;
    AppCompatButton btnCustom05;
    AppCompatButton btnCustom06;
    ImageButton btnPower;

    private Appliance device;
    private JSONObject jsonObject;
    private IotValue mValue;
    /**
     * Set in init and used by handlePower to save the appliance after a toggle.
     */
    private IDeviceManager deviceManager;
    /**
     * Label source for the custom buttons. It stays null when no record exists for this appliance
     * id.
     */
    private OtherDevice mOtherDevice;


    @Override
    public void init(View view) {
        super.init(view);
        Appliance appliance = getAppliance();
        // The manager is fetched before the lookup because the label record is resolved through
        // it.
        deviceManager = DeviceManager.getInstance();
        if (appliance != null) {
            this.device = appliance;
            mOtherDevice = deviceManager.getOtherDeviceById(appliance.getApplianceId());
            if (mOtherDevice != null) {
                initCustomKey();
            } else {
                initCustomNullKey();
            }
            // Caches jsonObject, which handlePower later writes turnOnState into.
            initDeviceData();
        }
    }

    /**
     * With no record, all six custom buttons are hidden and only power remains.
     */
    private void initCustomNullKey() {
        btnCustom01.setVisibility(View.GONE);
        btnCustom02.setVisibility(View.GONE);
        btnCustom03.setVisibility(View.GONE);
        btnCustom04.setVisibility(View.GONE);
        btnCustom05.setVisibility(View.GONE);
        btnCustom06.setVisibility(View.GONE);
    }

    private void initCustomKey() {
        String btnName1 = mOtherDevice.getBtnName1();
        String btnName2 = mOtherDevice.getBtnName2();
        String btnName3 = mOtherDevice.getBtnName3();
        String btnName4 = mOtherDevice.getBtnName4();
        String btnName5 = mOtherDevice.getBtnName5();
        String btnName6 = mOtherDevice.getBtnName6();

        // Each button is shown only when its label is non-empty and not the text "null". For
        // example, a btnName3 of "null" hides btnCustom03.
        if (!TextUtils.isEmpty(btnName1) && !btnName1.equals("null")) {
            btnCustom01.setVisibility(View.VISIBLE);
            btnCustom01.setText(btnName1);
        } else {
            btnCustom01.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btnName2) && !btnName2.equals("null")) {
            btnCustom02.setVisibility(View.VISIBLE);
            btnCustom02.setText(btnName2);
        } else {
            btnCustom02.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btnName3) && !btnName3.equals("null")) {
            btnCustom03.setVisibility(View.VISIBLE);
            btnCustom03.setText(btnName3);
        } else {
            btnCustom03.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btnName4) && !btnName4.equals("null")) {
            btnCustom04.setVisibility(View.VISIBLE);
            btnCustom04.setText(btnName4);
        } else {
            btnCustom04.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btnName5) && !btnName5.equals("null")) {
            btnCustom05.setVisibility(View.VISIBLE);
            btnCustom05.setText(btnName5);
        } else {
            btnCustom05.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btnName6) && !btnName6.equals("null")) {
            btnCustom06.setVisibility(View.VISIBLE);
            btnCustom06.setText(btnName6);
        } else {
            btnCustom06.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects only the power state. Any turnOnState other than "ON" shows power as not selected.
     */
    private void initDeviceData() {
        jsonObject = device.getAttributes();

        String turnOnState = device.getAttrString("turnOnState");
        if ("ON".equals(turnOnState)) {
            btnPower.setSelected(true);
        } else {
            btnPower.setSelected(false);
        }
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return 0;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_other_layout;
    }

    /**
     * Each custom button sends its fixed command string, c1_Send_Cmd through c6_Send_Cmd by
     * position. The visible label text is never sent.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_custom_01:
                mValue = new IotValue();
                mValue.setValues("c1_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;
            case R.id.btn_custom_02:
                mValue = new IotValue();
                mValue.setValues("c2_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;

            case R.id.btn_custom_03:
                mValue = new IotValue();
                mValue.setValues("c3_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;

            case R.id.btn_custom_04:
                mValue = new IotValue();
                mValue.setValues("c4_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;

            case R.id.btn_custom_05:
                mValue = new IotValue();
                mValue.setValues("c5_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;

            case R.id.btn_custom_06:
                mValue = new IotValue();
                mValue.setValues("c6_Send_Cmd");
                control("CustomControlRequest", mValue);
                break;

            case R.id.btn_power:
                handlePower();
                break;
        }
    }

    private void handlePower() {
        device = getAppliance();
        if (device != null) {
            String turnOnState = device.getAttrString("turnOnState");
            // The toggle is chosen from the freshly read turnOnState and then recorded in the
            // jsonObject cached by the last initDeviceData.
            if ("ON".equals(turnOnState)) {
                btnPower.setSelected(false);
                control("TurnOffRequest");
                jsonObject.put("turnOnState", "OFF");
            } else {
                btnPower.setSelected(true);
                control("TurnOnRequest");
                jsonObject.put("turnOnState", "ON");
            }
            // Both branches save the updated attributes, so the next read of turnOnState reflects
            // the toggle.
            device.setAttributes(jsonObject);
            deviceManager.update(device);
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onApplianceChanged(Appliance appliance) {
        // Replaces the cached appliance and repaints the power state only. The custom buttons keep
        // the labels set in init.
        super.onApplianceChanged(appliance);
        this.device = appliance;
        initDeviceData();
    }
}
