/*
 * Runs a smart scene by writing its first control code to the serial port from DataHandleManager
 * and reporting the outcome through the caller's IotHandlerResultCallBack. The scene's control
 * data is parsed as JSON into a SmartSceneCode. Success is reported right after the write, without
 * waiting for any reply from the device.
 */
package com.cyratra.iotrs485.control;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smartui.bean.SmartSceneCode;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

import java.util.List;

public class SmartSceneController {
    private static final String TAG = "SmartSceneController";
    private static final SmartSceneController instance = new SmartSceneController();
    private ISerialPortManager serialPortManager = DataHandleManager.getInstance();
    private SmartSceneController(){}

    /**
     * A null scene returns without any report; every other early exit reports failure.
     */
    protected void control(
            IotHandlerResultCallBack handlerResultCallBack,
            SmartScene smartData) {
        if (smartData == null) {
            return;
        }
        String controlData = smartData.getControlData();
        if (!TextUtils.isEmpty(controlData)) {
            try {
                SmartSceneCode smartSceneCode = GsonUtil.fromJson(controlData, SmartSceneCode.class);
                if (smartSceneCode != null) {
                    List<SmartSceneCode.ControlCode> controlCodeList = smartSceneCode.getControlCodeList();
                    if (controlCodeList != null && controlCodeList.size() > 0) {
                        // Only the first code in the list is written; later entries are ignored.
                        SmartSceneCode.ControlCode controlCode = controlCodeList.get(0);
                        String code = controlCode.getCode();
                        Log.d(TAG, "SmartScene Code:" + code);
                        if (!TextUtils.isEmpty(code)) {
                            serialPortManager.write(code);
                            this.onControlSuccess(handlerResultCallBack, smartData);
                        } else {
                            onControlFailure(handlerResultCallBack);
                        }
                    } else {
                        onControlFailure(handlerResultCallBack);
                    }
                } else {
                    onControlFailure(handlerResultCallBack);
                }
            } catch (Exception e) {
                // Parse errors and exceptions from the write both end as failure. If the write
                // throws, success is never reported.
                onControlFailure(handlerResultCallBack);
                e.printStackTrace();
            }
        } else {
            onControlFailure(handlerResultCallBack);
        }
    }

    /**
     * Failure events carry what 3003 and no data. With a null callback, results are dropped
     * silently.
     */
    private void onControlFailure(IotHandlerResultCallBack handlerResultCallBack) {
        if (handlerResultCallBack != null){
            SmartMessageEvent handlerResultEvent = SmartMessageEvent.obtainMessage();
            handlerResultEvent.what = 3003;
            handlerResultCallBack.onIotHandlerResultCallBack(handlerResultEvent);
        }
    }

    /**
     * Success events carry what 3004 and the scene object itself.
     */
    private void onControlSuccess(IotHandlerResultCallBack handlerResultCallBack,
                                  SmartScene smartData) {
        if (handlerResultCallBack != null){
            SmartMessageEvent handlerResultEvent = SmartMessageEvent.obtainMessage();
            handlerResultEvent.setData(smartData);
            handlerResultEvent.what = 3004;
            handlerResultCallBack.onIotHandlerResultCallBack(handlerResultEvent);
        }
    }

    protected static SmartSceneController getInstance() {
        return instance;
    }
}
