/*
 * Singleton entry point for smart-home operations: it owns one handler per link type and runs
 * discovery, control, voice control and refresh on a cached thread pool. It picks the handler from
 * a given link type or from each appliance's own type. Handlers report back through
 * onIotHandlerResultCallBack, which forwards each event to every registered MutableLiveData.
 * setSmartHomeSysSetUp must be called before voiceControl runs, because the voice path calls it
 * unconditionally.
 */
package com.cyratra.smart.service;

import android.arch.lifecycle.MutableLiveData;

import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class IotHandlerController implements IotHandlerResultCallBack{
    private Map<LinkType, IotHandler> handlerMap;
    private final IotHandler EMPTY = new EmptyService();
    private static IotHandlerController instance;
    private List<MutableLiveData<SmartMessageEvent>> liveData=new CopyOnWriteArrayList<>();
    private List<OnUpdateViewListener> updateViewListeners = new ArrayList<>();
    private Executor executor;
    private IotCloudService cloudService;
    private IotTcpService tcpService;
    private IotRs485Handler rs485Handler;
    private IotSdkService sdkService;
    private ApplianceRepo applianceRepo;
    private SmartHomeSysSetUp mSmartHomeSysSetUp;
    private static final String TAG = IotHandlerController.class.getName();
    /**
     * Each handler receives this controller as its result callback, and the map is filled only
     * here, so the four link types put here are the only ones dispatched to a real handler.
     */
    private IotHandlerController() {
        handlerMap = new HashMap<>();
        executor = Executors.newCachedThreadPool();
        cloudService = new IotCloudService(this);
        tcpService = new IotTcpService(this);
        rs485Handler = new IotRs485Handler(this);
        sdkService = new IotSdkService(this);
        handlerMap.put(LinkType.CLOUD, cloudService);
        handlerMap.put(LinkType.TCP, tcpService);
        handlerMap.put(LinkType.RS485, rs485Handler);
        handlerMap.put(LinkType.SDK, sdkService);
        applianceRepo=ApplianceRepo.getInstance();
    }

    public static IotHandlerController getInstance() {
        if (instance == null) {
            synchronized (IotHandlerController.class) {
                if (instance == null) {
                    instance = new IotHandlerController();
                }
            }
        }
        return instance;
    }

    public void setSmartHomeSysSetUp(SmartHomeSysSetUp mSmartHomeSysSetUp){
        this.mSmartHomeSysSetUp = mSmartHomeSysSetUp;
    }

    /**
     * Only the first vararg is forwarded, or null when none is given; the handler is resolved on
     * the caller's thread before the task is queued.
     */
    public void discoverAppliances(LinkType linkType, final String... param) {
        LogUtil.loge(this, TAG, "discoverAppliances");
        final IotHandler handler = safeGet(linkType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.discoverAppliances( param.length>0?param[0]:null);
            }
        });
    }

    /**
     * The appliance must be non-null, since its link type is read before queuing; extra values are
     * ignored and no voice string is passed.
     */
    public void control(final Appliance appliance, final String controllerType, final IotValue... value) {
        LogUtil.loge(this, TAG, "control");
        LinkType linkType = appliance.getLinkType();
        final IotHandler handler = safeGet(linkType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.control(appliance, controllerType, value!=null&&value.length>0?value[0]:null,null);
            }
        });
    }

    public void voiceControl(final String type, final String floor, final String zone, final String controllerType, final String voiceStr, final IotValue... value) {
        LogUtil.loge(this, TAG, "voiceControl");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<Appliance> appliances = applianceRepo.findAppliancesByVoice(floor, zone, type);
                LogUtil.loge(this, TAG,"找到的设备："+(appliances==null?0:appliances.size()));
                if (appliances!=null&&appliances.size()>0){
                    StringBuilder sb = new StringBuilder();
                    int no_location=0;
                    // Collects zone names, comma-separated, while counting appliances without a
                    // zone: for the zones living, none and bedroom the result is living,bedroom
                    // with one unlocated appliance.
                    for (int i=0;i<appliances.size();i++){
                        if (appliances.get(i).getZoneBean()==null){
                            no_location++;
                            continue;
                        }
                        if (sb.length()>0){
                            sb.append(",");
                        }
                        sb.append(appliances.get(i).getZoneBean().getZone());
                    }
                    // Reports the total found, the unlocated count and the zone list twice, with a
                    // final 0; the empty case below sends zeros, nulls and 1.
                    mSmartHomeSysSetUp.sysSetUpNativeResult(appliances.size(),no_location,sb.toString(),sb.toString(),0);
                    for (Appliance appliance : appliances) {
                        // Each appliance uses its own link type, so one spoken command can drive
                        // cloud and RS485 devices together; with blocking handlers these calls run
                        // one after another.
                        IotHandler handler = safeGet(appliance.getLinkType());
                        handler.control(appliance,controllerType, value!=null&&value.length>0?value[0]:null,voiceStr);
                    }
                }else {
                    mSmartHomeSysSetUp.sysSetUpNativeResult(0,0,null,null,1);
                }

            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and always goes to the CLOUD handler, which
     * implements QueryHandler as long as the map holds it.
     */
    public void query(String queryCode, Appliance appliance, String query) {
        //只能走小天琉琉云查询
        IotHandler handler = safeGet(LinkType.CLOUD);
        if (handler instanceof QueryHandler) {
            ((QueryHandler) handler).query(queryCode, appliance, query);
        } else {
            LogUtil.loge(this, TAG, "不支持查询");
        }
    }

    public void refresh() {
        LogUtil.loge(this, TAG, "refresh");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Handlers are refreshed one after another in HashMap order, which is unspecified.
                // Each exception is caught so the rest still run, and completion is posted as
                // what=3 straight to the LiveData, bypassing onIotHandlerResultCallBack.
                for (IotHandler value : handlerMap.values()) {
                    try {
                        value.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SmartMessageEvent messageEvent = SmartMessageEvent.obtainMessage();
                messageEvent.what=3;
                postLiveDataValue(messageEvent);
            }
        });
    }

    /**
     * HashMap allows a lookup with a null key, so a null link type also falls back to EMPTY.
     */
    private IotHandler safeGet(LinkType linkType) {
        return handlerMap.get(linkType) == null ? EMPTY : handlerMap.get(linkType);
    }

    /**
     * 实时状态管理
     */
    public void registerLiveData(MutableLiveData<SmartMessageEvent> liveData){
        this.liveData.add(liveData);
    }
    public void removeLiveData(MutableLiveData<SmartMessageEvent> liveData){
        this.liveData.remove(liveData);
    }


    public void setOnUpdateViewListener(OnUpdateViewListener listener) {
        if (listener != null && !updateViewListeners.contains(listener)) {
            updateViewListeners.add(listener);
        }
    }

    public void removeOnUpdateViewListener(OnUpdateViewListener listener) {
        updateViewListeners.remove(listener);
    }

    public IotHandler getHandler(LinkType linkType) {
        IotHandler iotHandler = handlerMap.get(linkType);
        return iotHandler == null ? EMPTY : iotHandler;
    }

    @Override
    public void onIotHandlerResultCallBack(SmartMessageEvent messageEvent) {
        postLiveDataValue(messageEvent);
        for (OnUpdateViewListener listener : new ArrayList<>(updateViewListeners)) {
            listener.onUpdateView(messageEvent);
        }
        handlerVoiceCallBack(messageEvent);
    }

    private void postLiveDataValue(SmartMessageEvent messageEvent) {
        for (MutableLiveData<SmartMessageEvent> liveDatum : liveData) {
            liveDatum.postValue(messageEvent);
        }
    }

    private void handlerVoiceCallBack(SmartMessageEvent messageEvent) {
        int what = messageEvent.what;
    }

}
