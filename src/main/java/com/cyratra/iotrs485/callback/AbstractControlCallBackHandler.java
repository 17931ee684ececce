/*
 * Base for the per-control-type result handlers. It turns a finished or failed control into a
 * SmartMessageEvent, stores changed attributes in the appliance repository and hands the event to
 * one listener. The listener field is static, so attaching it through any subclass instance sets
 * it for all handlers, and no event goes out until one is attached.
 */
package com.cyratra.iotrs485.callback;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.control.IControlCallbackHandler;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

public abstract class AbstractControlCallBackHandler implements IControlCallbackHandler {
    private static IotHandlerResultCallBack mIotHandlerResultCallBack;
    private ApplianceRepo applianceRepo;

    protected JSONObject mJsonObject;

    public AbstractControlCallBackHandler() {
        applianceRepo = ApplianceRepo.getInstance();
    }

    public void attachIotHandlerResultCallback(IotHandlerResultCallBack callBack) {
        mIotHandlerResultCallBack = callBack;
    }

    /**
     * 控制失败回调
     */
    public void onControlFailure(Appliance mAppliance) {
        // Unlike notifyUI, a failure uses code 3002, leaves the repository untouched and sends the
        // appliance as given.
        SmartMessageEvent mMessageEvent = SmartMessageEvent.obtainMessage();
        mMessageEvent.what = 3002;
        mMessageEvent.setData(mAppliance);

        if (mIotHandlerResultCallBack != null) {
            mIotHandlerResultCallBack.onIotHandlerResultCallBack(mMessageEvent);
        }
    }

    /**
     * Merges attrValue into the appliance's existing attributes, saves the appliance and forwards
     * it. The merge happens only when an attribute object already exists, and without a listener
     * nothing runs, not even the save.
     */
    protected void notifyUI(Appliance mAppliance, int msgType, JSONObject attrValue) {
        if (mIotHandlerResultCallBack != null) {
            SmartMessageEvent mMessageEvent = SmartMessageEvent.obtainMessage();
            mMessageEvent.what = msgType;
            JSONObject attrs = mAppliance.getAttributes();
            if (attrs != null) {
                attrs.putAll(attrValue);
            }
            mAppliance.setAttributes(attrs);
            applianceRepo.save(mAppliance);
            mMessageEvent.setData(mAppliance);
            mIotHandlerResultCallBack.onIotHandlerResultCallBack(mMessageEvent);
        }
    }

}
