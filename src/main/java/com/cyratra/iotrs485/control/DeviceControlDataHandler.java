/*
 * Base for device handlers that send a command over the serial port and report the result through
 * a callback handler chosen by control type. A subclass calls setReplyCmd before writing.
 * attachHandleResult then stores the appliance, IoT callback, control type and value, and calls
 * onWriteFinish. When waiting is off, onWriteFinish reports the result at once. When it is on,
 * only onReadMessage reports it, and only for a read equal to the expected reply. onControlFailure
 * clears that expectation and reports the failure to the same per-type handler.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.callback.ControlCallBackHandleManager;
import com.cyratra.music.bean.Appliance;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

/**
 * 设备控制基类：
 * 长连接监听数据回来的回调
 */

public abstract class DeviceControlDataHandler implements IDeviceControlDataHandler, ISerialPortManager.onReadResultCallback {
    private static final String TAG = DeviceControlDataHandler.class.getName();
    /**
     * Expected reply; it starts empty, and an empty value never matches in onReadMessage.
     */
    private String mReplyCmd = ""; //返回码
    protected ISerialPortManager serialPortManager; //串口管理类
    private Appliance mAppliance = null;
    private IotHandlerResultCallBack mIotCallBack;
    /**
     * True means success is reported from onReadMessage on a matching reply; false means
     * onWriteFinish reports it directly.
     */
    private boolean isCallBack = false; //是否获取回调
    /**
     * Per instance, so each handler dispatches with the control type it last attached.
     */
    private String mControlType;
    private ControlCallBackHandleManager callBackHandleManager = null;
    private IControlCallbackHandler controlCallbackHandler = null;
    private IotValue mValue;

    public DeviceControlDataHandler() {
        serialPortManager = DataHandleManager.getInstance();
        // Registers this instance to receive serial reads and write-finish events from the manager
        // returned by DataHandleManager.getInstance().
        serialPortManager.setReadResultCallback(this);
        callBackHandleManager = ControlCallBackHandleManager.getInstance();
        callBackHandleManager.regiseterAllControlCallBackHandler();
    }

    /**
     * 设置期望的返回码，以及是否等待串口返回后再回调结果
     * @param replyCmd
     * @param isCallback
     */
    protected void setReplyCmd(String replyCmd, boolean isCallback) {
        LogUtil.logd(this, TAG, "设置返回码："+replyCmd+"---->:"+isCallback);
        this.mReplyCmd = replyCmd;
        this.isCallBack = isCallback;
    }

    @Override
    public void onReadMessage(String result) {
        // Example: after setReplyCmd(r, true), a read equal to r dispatches the result. A
        // different read is ignored, and so is any read while waiting is off.
        if (isCallBack && !mReplyCmd.isEmpty() && !result.isEmpty() && (result.equals(mReplyCmd) || mReplyCmd.equals(result))) {
            LogUtil.logd(this, TAG, "读信息："+mControlType);
           if (!mControlType.isEmpty()) {
               controlCallbackHandler = callBackHandleManager.getControlCallBackHandler(mControlType);
               if (controlCallbackHandler != null) {
                   controlCallbackHandler.attachIotHandlerResultCallback(mIotCallBack);
                   controlCallbackHandler.onHandleResult(mAppliance, mControlType, mValue);
               } else {
                   LogUtil.logd(this, TAG, "controlCallbackHandler == null");
               }
           } else {
               LogUtil.logd(this, TAG, "mReplyCmd = " + mReplyCmd +":----:"+ "result = "+result+":------:"+"controlType = "+mControlType);
           }
        }
    }

    @Override
    public void onWriteFinish() {
        LogUtil.logd(this, TAG, "onWriteFinish--->："+isCallBack);
        if (!isCallBack) {
            if (!TextUtils.isEmpty(mControlType)) {
                controlCallbackHandler = callBackHandleManager.getControlCallBackHandler(mControlType);
                if (controlCallbackHandler != null) {
                    controlCallbackHandler.attachIotHandlerResultCallback(mIotCallBack);
                    controlCallbackHandler.onHandleResult(mAppliance, mControlType, mValue);
                } else {
                    LogUtil.logd(this, TAG, "controlCallbackHandler == null");
                }
            } else {
                LogUtil.logd(this, TAG, "mControlType == null");
            }
        }
    }

    @Override
    public void attachHandleResult(IotHandlerResultCallBack callBack, Appliance appliance, String controlType, IotValue value) {
        this.mAppliance = appliance;
        this.mIotCallBack = callBack;
        mControlType = controlType;
        mValue = value;
        controlCallbackHandler = callBackHandleManager.getControlCallBackHandler(mControlType);
        if (controlCallbackHandler != null) {
            controlCallbackHandler.attachIotHandlerResultCallback(mIotCallBack);
        }
        // Called right after the context is stored, so with waiting off the result is reported
        // immediately. With waiting on, this call does nothing and the matching read reports the
        // result instead.
        onWriteFinish();

    }

    protected void onControlFailure() {
        // Clearing the flag and the reply keeps a late matching read from reporting success after
        // the failure.
        isCallBack = false;
        this.mReplyCmd = "";
        LogUtil.logd(this, TAG, "controlType == "+mControlType);
        if (!TextUtils.isEmpty(mControlType)) {
            controlCallbackHandler = callBackHandleManager.getControlCallBackHandler(mControlType);
            LogUtil.logd(this, TAG, "设备："+mAppliance.getDeviceName()+"控制失败");
            if (controlCallbackHandler != null) {
                controlCallbackHandler.onControlFailure(mAppliance);
            }
        }
    }

}
