/*
 * Connects the app to separate IoT services that other installed apps expose as bound Android
 * services for the "com.cyratra.iotserver" action. A timer scans for such services and binds any
 * package not yet in serviceMap. onServiceConnected stores the proxy, registers aidlIotCallback
 * and sends start-up actions. doAction, discoverAppliances and control send their command to every
 * connected service. Replies come back through aidlIotCallback into handleAidlCallBackResult,
 * which routes them by action code: discovered lists are filtered against the local ApplianceRepo,
 * attribute updates are merged into stored appliances and saved, and other replies are forwarded
 * to callBack as SmartMessageEvents. serviceMap is shared between the timer thread and the
 * connection callbacks.
 */
package com.cyratra.smart.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Stream;
import com.cyratra.iot.AidlIotCallback;
import com.cyratra.iot.AidlIotService;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smart.service.sdk.SdkControlResponseBean;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class IotSdkService implements IotHandler, ServiceConnection {

    private static final String TAG = IotSdkService.class.getName();
    /**
     * Holds one proxy per package name. An entry is added on connect and removed on disconnect,
     * and a package that is present is not bound again by the timer scan.
     */
    private Map<String/**apk name*/, AidlIotService> serviceMap = new ConcurrentHashMap<>();
    private IotHandlerResultCallBack callBack;
    private final static String IOT_ACTION = "com.cyratra.iotserver";
    private SPUtil mSpUtil;
    private ApplianceRepo repo;

    /**
     * The first scan runs 5 seconds after construction and then repeats every 5 seconds, so a
     * service installed later is bound within about one period.
     */
    public IotSdkService(IotHandlerResultCallBack callBack) {
        this.callBack = callBack;
        mSpUtil = SPUtil.getIntance(SmartApp.getInstance());
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                createAIDLIntent(SmartApp.getInstance());
            }
        }, 5000, 5000);
        repo = ApplianceRepo.getInstance();
    }

    /**
     * Sends the same action and param to each connected service. A RemoteException from one
     * service is printed and the loop goes on to the rest. With no connected service nothing is
     * sent and nothing is reported.
     */
    public void doAction(int action, String param) {
        for (AidlIotService value : serviceMap.values()) {
            try {
                value.executor(action, param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /** 登录状态: SmartLoginFragment 在 4002 回复成功时记下, 登出时清除 */
    public boolean isLogin() {
        return mSpUtil.getBoolean("iot_sdk_login_status");
    }

    @Override
    public void discoverAppliances(String param) {
        for (AidlIotService value : serviceMap.values()) {
            SmartMessageEvent event = SmartMessageEvent.obtainMessage();
            try {
                value.executor(4005, "");
            } catch (Exception e) {
                e.printStackTrace();
                event.what = 2001;
                callBack.onIotHandlerResultCallBack(event);
            }
        }
    }

    @Override
    public void control(Appliance appliance, String controllerType, IotValue values, String voiceStr) {
        for (AidlIotService service : serviceMap.values()) {
            try {
                JSONObject sdkProtocolJsonObj = encodeSdkProtocol(appliance, controllerType, values);
                if (voiceStr != null) {
                    JSONObject valuesObj = sdkProtocolJsonObj.getJSONObject("values");
                    if (valuesObj == null) {
                        valuesObj = new JSONObject();
                    }
                    valuesObj.put("voiceStr", voiceStr);
                    // getJSONObject may return a converted copy, so store it back
                    sdkProtocolJsonObj.put("values", valuesObj);
                }
                service.executor(4006,
                        sdkProtocolJsonObj.toJSONString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refresh() throws Exception {

    }

    /**
     * Binding needs an explicit component, because Android rejects bindService with an implicit
     * intent. Each resolved service therefore gets a copy of the action intent with its package
     * and class set.
     */
    private void createAIDLIntent(Context context) {

        Intent impLicitIntent = new Intent(IOT_ACTION);
        List<ResolveInfo> resolveInfos
                = context.getPackageManager().queryIntentServices(impLicitIntent, 0);
        if (resolveInfos == null ||
                resolveInfos.size() < 1) {
            return;
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            String className = resolveInfo.serviceInfo.name;
            String packageName = resolveInfo.serviceInfo.packageName;
            ComponentName componentName = new ComponentName(packageName, className);
            //复制隐式Intent并指定组件。
            Intent returnInten = new Intent(impLicitIntent);
            returnInten.setComponent(componentName);
            // The check is by package name, so a second service class in an already connected
            // package is not bound.
            if (!serviceMap.containsKey(componentName.getPackageName())) {
                context.bindService(returnInten, this, Context.BIND_AUTO_CREATE);
                LogUtil.loge(this, TAG, "绑定Iot服务:" + componentName.getPackageName());
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AidlIotService aidlIotService = AidlIotService.Stub.asInterface(service);
        if (!serviceMap.containsKey(name.getPackageName())) {
            serviceMap.put(name.getPackageName(), aidlIotService);
            try {
                aidlIotService.register(aidlIotCallback);
                aidlIotService.executor(4000, "");
                aidlIotService.executor(4001, "");
                boolean isDefaultLogin = mSpUtil.getBoolean("iot_sdk_login_status");
                if (isDefaultLogin) {
                    aidlIotService.executor(4002, mSpUtil.getString("iot_sdk_login_json"));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the remote process, so it runs on a binder thread. Everything downstream,
     * including callBack, therefore runs off the main thread.
     */
    AidlIotCallback aidlIotCallback = new AidlIotCallback.Stub() {
        @Override
        public void onIotAidlCallBack(int action, String result) throws RemoteException {
            handleAidlCallBackResult(action, result);
        }
    };

    /**
     * Action 3002 is parsed into an Appliance and then forwarded. Actions 2000, 3001 and 4007 go
     * to helpers that emit their own events, and 4001 is only stored as "iot_config". Any other
     * action is forwarded with the raw result string as its data.
     */
    private void handleAidlCallBackResult(int action, String result) {
        LogUtil.loge(this, TAG, "从IOT SDK 服务返回的数据:action:" + action + "\n result:" + result);
        Object data = result;
        switch (action) {
            case 3002:
                data = JSON.parseObject(result, Appliance.class);
                break;
            case 2000:
                handleDiscoverAppliance(result);
                return;
            case 3001:
                decodeControlResult(result);
                return;
            case 4007:
                handleNotifyApplianceChange(result);
                return;
            case 4001:
                mSpUtil.put("iot_config", result);
                return;
        }

        SmartMessageEvent event = SmartMessageEvent.obtainMessage();
        event.what = action;
        event.setData(data);
        callBack.onIotHandlerResultCallBack(event);
    }

    /**
     * Matches stored appliances by applianceId across every link type, unlike decodeControlResult.
     * New attributes overwrite keys of the same name and leave the other keys in place: old
     * {power:on, temp:24} plus new {temp:26} gives {power:on, temp:26}. Each match is saved and
     * reported as what 3001. A missing JSON object or id does nothing.
     */
    private void handleNotifyApplianceChange(String result) {
        JSONObject notifyApplianceJsonObj = JSON.parseObject(result);
        if (notifyApplianceJsonObj != null) {
            String applianceId = notifyApplianceJsonObj.getString("applianceId");
            if (applianceId != null) {
                List<Appliance> appliances = repo.queryByWhere(ApplianceDao.Properties.ApplianceId.eq(applianceId));
                for (Appliance appliance : appliances) {
                    JSONObject newAttr = notifyApplianceJsonObj.getJSONObject("attributes");
                    JSONObject old = appliance.getAttributes();
                    if (newAttr != null) {
                        old.putAll(newAttr);
                    }
                    repo.save(appliance);
                    SmartMessageEvent event = SmartMessageEvent.obtainMessage();
                    event.what = 3001;
                    event.setData(appliance);
                    callBack.onIotHandlerResultCallBack(event);
                }
            }
        }
    }

    private void handleDiscoverAppliance(String result) {
        List<Appliance> appliances = JSON.parseObject(result, new TypeReference<List<Appliance>>() {
        }.getType());


        // The filter also sets the SDK link type on every parsed appliance before
        // checkApplianceExist sees it. The event therefore carries only appliances not already
        // stored, and the list can be empty.
        appliances = Stream.of(appliances).filter(value -> {
            value.setLinkType(LinkType.SDK);
            return !repo.checkApplianceExist(value);
        }).toList();

        SmartMessageEvent event = SmartMessageEvent.obtainMessage();
        event.what = 2000;
        event.setData(appliances);
        callBack.onIotHandlerResultCallBack(event);
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After removal, commands no longer go to this package, and the next timer scan may bind
        // it again.
        serviceMap.remove(name.getPackageName());
    }

    /**
     * The appliance and values are put in as objects and serialized only when control calls
     * toJSONString.
     */
    private JSONObject encodeSdkProtocol(Appliance appliance, String controllerType, IotValue values) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("type", controllerType);
        requestObj.put("appliance", appliance);
        requestObj.put("values", values);
        return requestObj;
    }

    /**
     * Only stored appliances that have the reply's applianceId and the SDK link type are updated.
     * The attribute merge is the same as in handleNotifyApplianceChange. One 3001 event is sent
     * per match, and none if nothing matches.
     */
    private void decodeControlResult(String result) {
        SdkControlResponseBean responseBean = JSON.parseObject(result, SdkControlResponseBean.class);
        List<Appliance> appliances = repo.queryByWhere(ApplianceDao.Properties.ApplianceId.eq(responseBean.getApplianceId()),
                ApplianceDao.Properties.LinkType.eq(LinkType.SDK.name()));

        for (Appliance appliance : appliances) {
            JSONObject newAttr = responseBean.getAttributes();
            JSONObject old = appliance.getAttributes();
            if (newAttr != null) {
                old.putAll(newAttr);
            }
            repo.save(appliance);
            SmartMessageEvent event = SmartMessageEvent.obtainMessage();
            event.what = 3001;
            event.setData(appliance);
            callBack.onIotHandlerResultCallBack(event);
        }
    }

}
