/*
 * Controls appliances reached over TCP channels held by the shared IotTCPClient. Requests are
 * UDPTCPIotData objects serialized to JSON strings and written to channels. Discovery goes to
 * every channel, while control goes only to the channel keyed by the appliance's vendorId. Replies
 * arrive in onTCPRead, since the constructor registers this object as the client's listener.
 * Discovered appliances are tagged TCP and given the sender address as vendorId, which is the key
 * control later uses to find the channel. Results go to callBack as SmartMessageEvents with what
 * 2000, 3001 or 3002.
 */
package com.cyratra.smart.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.ApplianceDao;
import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;
import com.cyratra.smartserver.tcp.netty.tcp.IotTCPClient;
import com.cyratra.smartserver.tcp.netty.tcp.OnTCPListener;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import io.netty.channel.Channel;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.List;

public class IotTcpService implements IotHandler, OnTCPListener {
    private static final String TAG = IotTcpService.class.getName();
    private IotTCPClient iotTCPClient;
    private IotHandlerResultCallBack callBack;
    private ApplianceRepo applianceRepo;

    public IotTcpService(IotHandlerResultCallBack callBack) {
        this.callBack = callBack;
        iotTCPClient = IotTCPClient.getInstance();
        iotTCPClient.setTCPListener(this);
        applianceRepo = ApplianceRepo.getInstance();
    }

    @Override
    public void discoverAppliances(String param) {
        // param is not used. With no open channels nothing is sent and no event follows, because
        // replies only come through onTCPRead.
        LogUtil.loge(this, TAG, "discoverAppliances");
        Collection<Channel> iotDevice = iotTCPClient.getChannelMap().values();
        UDPTCPIotData udptcpIotData = new UDPTCPIotData();
        udptcpIotData.setType("REQUEST_FIND_DEVICES");
        for (Channel device : iotDevice) {
            device.writeAndFlush(JSON.toJSONString(udptcpIotData));
        }
    }

    @Override
    public void control(Appliance appliance, String controllerType, IotValue values, String voiceStr) {
        // vendorId holds the sender address string recorded at discovery. A command reaches the
        // device only if the channel map uses that same string as its key.
        Channel iotDevice = iotTCPClient.getChannelMap().get(appliance.getVendorId());
        if (iotDevice == null) {
            // With no channel, nothing is sent. Instead a fresh copy of the appliance, read from
            // the repo without cache, is reported as what 3002.
            SmartMessageEvent event = SmartMessageEvent.obtainMessage();
            event.what = 3002;
            Appliance appliance1 = applianceRepo.loadNoCache(appliance.getAId());
            event.setData(appliance1);
            callBack.onIotHandlerResultCallBack(event);
            return;
        }
        UDPTCPIotData udptcpIotData = new UDPTCPIotData();
        udptcpIotData.setType("REQUEST_DEVICE_CONTROLLER");
        udptcpIotData.setAction(controllerType);
        udptcpIotData.setVoiceStr(voiceStr);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("applianceId", appliance.getApplianceId());
        // values is attached only when present, so a request without values carries just the
        // applianceId in its data.
        if (values != null) {
            jsonObject.put("values", values);
        }
        udptcpIotData.setData(jsonObject);
        iotDevice.writeAndFlush(JSON.toJSONString(udptcpIotData));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onTCPRead(UDPTCPIotData udptcpIotData, SocketAddress host) {
        SmartMessageEvent event = null;
        switch (udptcpIotData.getType()) {
            case "RESPONSE_FIND_DEVICES":
                LogUtil.loge(this, TAG, "发送数据的Host:" + host.toString());
                List<Appliance> appliances = ((JSONObject) udptcpIotData.getData()).getJSONArray("appliances").toJavaList(Appliance.class);
                // Every appliance is tagged TCP with the sender address as vendorId before the
                // existence filter. Devices that are already stored are dropped, and the rest are
                // reported as what 2000.
                for (Appliance appliance : appliances) {
                    appliance.setLinkType(LinkType.TCP);
                    appliance.setVendorId(host.toString());
                }
                appliances = Stream.of(appliances).filter(appliance -> !applianceRepo.checkApplianceExist(appliance)).toList();
                LogUtil.loge(this, TAG, "过滤后的设备List Size:" + appliances.size());
                event = SmartMessageEvent.obtainMessage();
                event.what = 2000;
                event.setData(appliances);
                break;
            case "RESPONSE_DEVICE_CONTROLLER":
                LogUtil.loge(this, TAG, "设备控制响应" + udptcpIotData.toString());
                event = SmartMessageEvent.obtainMessage();
                // A failed reply, or one without JSON data, is still sent with what left as
                // obtainMessage set it. A successful reply ends as 3002 when no stored TCP
                // appliance has the id, or as 3001 with the updated appliance when one does.
                if (udptcpIotData.isSuccess() && udptcpIotData.getData() instanceof JSONObject) {
                    event.what = 3002;
                    JSONObject data = (JSONObject) udptcpIotData.getData();
                    String applianceId = data.getString("applianceId");
                    if (!TextUtils.isEmpty(applianceId)) {
                        Appliance appliance = applianceRepo.query()
                                .where(ApplianceDao.Properties.LinkType.eq(LinkType.TCP.name()),
                                        ApplianceDao.Properties.ApplianceId.eq(applianceId)).limit(1).unique();
                        if (appliance != null) {
                            JSONObject oldAttr = appliance.getAttributes();
                            // Keys in the reply's values replace the same keys in the stored
                            // attributes, and other attributes are kept.
                            oldAttr.putAll(data.getJSONObject("values"));
                            appliance.setAttributes(oldAttr);
                            applianceRepo.save(appliance);
                            event.what = 3001;
                            event.setData(appliance);
                        }
                    }
                }
                break;
        }
        if (event != null) {
            callBack.onIotHandlerResultCallBack(event);
        }
    }

}
