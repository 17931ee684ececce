/*
 * Drives SDK and gateway login actions on the handler that IotHandlerController returns for
 * LinkType.SDK. Each method sends an action code and a JSON or empty string through doAction.
 * Replies arrive as SmartMessageEvents on the LiveData, which is registered with the controller at
 * construction and removed in onCleared. Login credentials are stored as JSON through SPUtil under
 * fixed keys before they are sent.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.SmartApp;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotSdkService;
import com.cyratra.smartui.LinkType;

public class SdkServiceViewModel extends ViewModel {
    private MutableLiveData<SmartMessageEvent> sdkServiceMessage = new MutableLiveData<>();
    private SPUtil spUtil = SPUtil.getIntance(SmartApp.getInstance());
    private final IotHandlerController handlerController = IotHandlerController.getInstance();
    private IotSdkService sdkService;

    public SdkServiceViewModel(){
        handlerController.registerLiveData(sdkServiceMessage);
        // The cast expects the controller's SDK handler to be an IotSdkService; any other type
        // throws ClassCastException during construction.
        sdkService = (IotSdkService) handlerController.getHandler(LinkType.SDK);
    }


    /**
     * SDK登陆
     * @param username
     * @param pwd
     */
    public void login(String username,String pwd){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", username);
        jsonObject.put("password", pwd);
        // The JSON is saved under iot_sdk_login_json and then read back for the call, so the
        // stored copy and the sent copy are the same object with username and password fields.
        spUtil.put("iot_sdk_login_json", JSON.toJSONString(jsonObject));
        sdkService.doAction(4002,spUtil.getString("iot_sdk_login_json"));
    }

    /**
     * 获取网关列表, 回复 5006
     */
    public void getGatewayInfo(){
        sdkService.doAction(5006, "");
    }

    /**
     * 网关登陆, 回复 5010 成功 / 5009 失败
     * @param gatewayId
     * @param pwd
     */
    public void loginGateway(String gatewayId, String pwd){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gatewayId", gatewayId);
        jsonObject.put("password", pwd);
        spUtil.put("iot_sdk_login_gateway_json", JSON.toJSONString(jsonObject));
        // Same pattern under iot_sdk_login_gateway_json, using gatewayId and password fields.
        sdkService.doAction(5008, spUtil.getString("iot_sdk_login_gateway_json"));
    }

    /**
     * SDK登出
     */
    public void unLogin(){
        // Sends an empty payload, as getGatewayInfo does; the stored login JSON is left in place.
        sdkService.doAction(4003, "");
    }

    public MutableLiveData<SmartMessageEvent> getLiveData(){
        return sdkServiceMessage;
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Matches the registration made in the constructor.
        handlerController.removeLiveData(sdkServiceMessage);
    }
}
