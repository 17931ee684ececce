/*
 * Talks to a vendor cloud API with blocking OkHttp calls, so its methods must run off the main
 * thread, as IotHandlerController arranges through its executor. Discovery turns a JSON access
 * token into a discovery request, and parse stores the returned appliances tagged with the vendor
 * id and rebuilds the scene records. Control looks up the stored token for the appliance's vendor,
 * posts a control request and saves the appliance. Refresh repeats discovery for every stored
 * token. Discovery and control outcomes reach the controller through the IotHandlerResultCallBack
 * given at construction.
 */
package com.cyratra.smart.service;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.cyratra.music.bean.AccessToken;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.cloud.CloudIotRequest;
import com.cyratra.smart.service.cloud.CloudIotResponse;
import com.cyratra.smartserver.JsonRequestBody;
import com.cyratra.smartserver.OkHttpTool;
import com.cyratra.smartserver.constatnt.HeaderName;
import com.cyratra.smartserver.model.CloudRequest;
import com.cyratra.smartserver.model.CloudResponse;
import com.cyratra.smartserver.model.DiscoverPayload;
import com.cyratra.smartserver.model.Header;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.AccessTokenRepo;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.SmartSceneRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IotCloudService implements IotHandler, QueryHandler {

    private static final String TAG = IotCloudService.class.getName();
    private static final String URL = "https://api.sntpay.cn/smarthome/v1/vendor/api/";
    private static final String DEFAULT_FLOOR = "一楼";
    private ApplianceRepo applianceRepo;
    private SmartSceneRepo sceneRepo;
    private AccessTokenRepo accessTokenRepo;
    private OkHttpTool okHttpTool;
    private IotHandlerResultCallBack callBack;

    public IotCloudService(IotHandlerResultCallBack callBack) {
        this.applianceRepo = ApplianceRepo.getInstance();
        this.sceneRepo = SmartSceneRepo.getInstance();
        this.accessTokenRepo = AccessTokenRepo.getInstance();
        this.okHttpTool = OkHttpTool.getInstance();
        this.callBack=callBack;
    }

    @Override
    public void discoverAppliances(String param) {
        LogUtil.loge(this, TAG, "discoverAppliances");
        SmartMessageEvent messageEvent=SmartMessageEvent.obtainMessage();
        try {
            AccessToken accessToken = GsonUtil.fromJson(param, AccessToken.class);
            discoverAppliances(accessToken);
            messageEvent.what=1;
        } catch (Exception e) {
            e.printStackTrace();
            messageEvent.what=2;
        }finally {
            callBack.onIotHandlerResultCallBack(messageEvent);
        }
    }

    /**
     * Runs on the calling thread; the vendor id goes into the request itself because parse later
     * recovers it by deserialising this same request body.
     */
    public void discoverAppliances(AccessToken accessToken) throws IOException {
        CloudRequest<DiscoverPayload> cloudRequest = CloudRequest.create(DiscoverPayload.class)
                .setVendorId(accessToken.getVendorId())
                .setHeader(new Header("ConnectedHome.Discovery", HeaderName.DiscoverAppliancesRequest))
                .setPayload(new DiscoverPayload()
                        .setAccessToken(accessToken.getAccessToken())
                        .setOpenUid("account_CyraTra")
                );
        Call call = okHttpTool.synRequest(URL, GsonUtil.toJson(cloudRequest));
        Response response = call.execute();
        parse(response);
    }

    @Override
    public  void control(Appliance appliance, String controllerType, IotValue iotValue, String query) {
        LogUtil.loge(this, TAG, "control");
        SmartMessageEvent messageEvent=SmartMessageEvent.obtainMessage();
        try {
            AccessToken token = accessTokenRepo.getTokenByVendorId(appliance.getVendorId());
            CloudIotRequest cloudIotRequest = CloudIotRequest.create()
                    .setNamespace("ConnectedHome.Control")
                    .setName(controllerType)
                    .setAccessToken(token.getAccessToken())
                    .setVendorId(appliance.getVendorId())
                    .setIotValue(iotValue, controllerType, appliance)
                    .setAppliance(appliance);
            LogUtil.loge(this, TAG, "control request" + controllerType);
            Call call = okHttpTool.synRequest(URL, JSON.toJSONString(cloudIotRequest));
            Response response = call.execute();
            // string() consumes the body, so it is read once here and the result is reused for
            // logging and parsing.
            String str = response.body().string();
            LogUtil.loge(this, TAG, "control response" + str);
            CloudIotResponse response1 = JSON.parseObject(str, CloudIotResponse.class);
            applianceRepo.save(appliance);
            messageEvent.what=3001;
            messageEvent.setData(appliance);
        } catch (Exception e) {
            e.printStackTrace();
            messageEvent.what=3002;
        } finally {
            callBack.onIotHandlerResultCallBack(messageEvent);
        }
    }


    @Override
    public void  refresh() {
        // Only IOException is caught per token, so one failing vendor does not stop the rest;
        // other exceptions propagate to the caller, and IotHandlerController.refresh catches them
        // per handler.
        List<AccessToken> tokens = accessTokenRepo.queryAll();
        for (AccessToken token : tokens) {
            try {
                discoverAppliances(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores results only when the response header names DiscoverAppliancesResponse and the
     * originating request body is a JsonRequestBody; otherwise the response is logged and dropped.
     */
    private void parse(Response response) throws IOException {
        String json = response.body().string();
        LogUtil.loge(this, TAG, json);
        Type type = new TypeToken<CloudResponse<DiscoverPayload>>() {
        }.getType();
        CloudResponse<DiscoverPayload> discoverPayloadCloudResponse = GsonUtil.fromJson(json, type);
        if (HeaderName.DiscoverAppliancesResponse.name().equals(discoverPayloadCloudResponse.getHeader().getName())) {
            if (response.request().body() instanceof JsonRequestBody) {
                JsonRequestBody requestBody = (JsonRequestBody) response.request().body();
                Type type1 = new TypeToken<CloudRequest<DiscoverPayload>>() {
                }.getType();
                // The vendor id is not read from the response, so it is taken from the request
                // that produced it, which discoverAppliances(AccessToken) filled in.
                CloudRequest<DiscoverPayload> request = GsonUtil.fromJson(requestBody.getJson(), type1);
                String vendorId = request.getVendorId();
                DiscoverPayload discoverPayload = discoverPayloadCloudResponse.getPayload();
                for (Appliance discoveredAppliance : discoverPayload.getDiscoveredAppliances()) {
                    discoveredAppliance.setVendorId(vendorId);
                    discoveredAppliance.setLinkType(LinkType.CLOUD);
                }
                // Appliances are tagged with the vendor and the CLOUD link type before the
                // transactional save, so later control calls route back to this service.
                applianceRepo.saveInTx(discoverPayload.getDiscoveredAppliances());

                // Scenes are rebuilt from all stored scene appliances, not just this vendor's.
                // With three scene appliances, one of which already has a SmartScene, that one is
                // updated and two new ones are created, each named after its appliance and holding
                // only that appliance.
                List<Appliance> sceneAppliances = applianceRepo.queryAllScene();
                List<SmartScene> smartSceneList = new ArrayList<>(sceneAppliances.size());
                for (Appliance sceneAppliance : sceneAppliances) {
                    SmartScene smartScene = null;
                    if ((smartScene = sceneRepo.loadByAppliance(sceneAppliance)) == null) {
                        smartScene = new SmartScene();
                    }
                    smartScene.setVendorId(sceneAppliance.getVendorId());
                    smartScene.setName(sceneAppliance.getFriendlyName());
                    smartScene.setSceneAppliance(Collections.singletonList(sceneAppliance));
                    smartSceneList.add(smartScene);
                }
                sceneRepo.saveInTx(smartSceneList);
            }
        }
    }

    @Override
    public void query(final String queryCode, final Appliance appliance, final String query) {

    }
}
