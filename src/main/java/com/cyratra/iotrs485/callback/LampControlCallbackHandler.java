/*
 * Turns a color-setting control result for a lamp into a UI notification that carries the color as
 * JSON; other control types are accepted but produce nothing.
 */
package com.cyratra.iotrs485.callback;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;

public class LampControlCallbackHandler extends AbstractControlCallBackHandler {

    private static final String TAG = "LampHandler";
    private IotValue mValue;
    private Appliance mDevice;
    private String mControlType;
    private String mColor;

    @Override
    public void onHandleResult(Appliance device, String controlType, IotValue iotValue) {
        // Inputs are kept in fields only for the handleCallback call that follows at once.
        mValue = iotValue;
        mDevice = device;
        mControlType = controlType;
        handleCallback();
    }

    private void handleCallback() {
        if (!TextUtils.isEmpty(mControlType)) {
            switch (mControlType) {
                case "SetColorRequest":
                    if (mValue != null) {
                        mColor = mValue.getValues();
                        if(!TextUtils.isEmpty(mColor)) {
                            // The inherited mJsonObject is created lazily and cleared before each
                            // use, so no keys from an earlier notification leak into this one.
                            if (mJsonObject == null) {
                                mJsonObject = new JSONObject();
                            }
                            mJsonObject.clear();
                            mJsonObject.put("color",mColor);
                            notifyUI(mDevice, 3001,mJsonObject);
                        }
                    }
                    break;
            }
            // Cleared after every non-empty control type, whether or not a notification was sent;
            // an empty type leaves the previous device reference in place.
            mDevice = null;
        }
    }

    @Override
    public String[] getSupportFlag() {
        // Only SetColorRequest is declared, matching the one case that handleCallback acts on.
        return new String[]{"SetColorRequest"};
    }
}
