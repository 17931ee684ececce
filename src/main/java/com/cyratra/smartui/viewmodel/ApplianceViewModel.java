/*
 * Gives screens access to the shared IotHandlerController and the appliance repository. The
 * constructor registers this model's LiveData with the controller. Discovery, control and refresh
 * calls go out through the controller, and the SmartMessageEvents it publishes come back through
 * getSmartMessageEventLiveData. onCleared removes that registration. Appliance lookups and grouped
 * queries go straight to ApplianceRepo.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.utils.LogUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 设备添加控制视图类
 */
public class ApplianceViewModel extends ViewModel {

    private static final String TAG = ApplianceViewModel.class.getName();

    private ApplianceRepo applianceRepo;

    /**
     * Registered with the controller for the whole life of this model; observers read it through
     * getSmartMessageEventLiveData.
     */
    private MutableLiveData<SmartMessageEvent> liveData = new MutableLiveData<>();

    private IotHandlerController iotHandlerController = IotHandlerController.getInstance();
    public ApplianceViewModel(){
        iotHandlerController.registerLiveData(liveData);
        applianceRepo = ApplianceRepo.getInstance();
    }

    public Appliance getApplianceById(Long id){
        return applianceRepo.load(id);
    }

    /**
     * 发现设备
     * @param type
     * @param params
     */
    public void discoverAppliances(LinkType type, String... params){
        LogUtil.loge(this, TAG, "discoverAppliances");
        iotHandlerController.discoverAppliances(type, params);
    }

    public void control(Appliance appliance,String types, IotValue iotValue){
        LogUtil.loge(this, TAG, "control");
        iotHandlerController.control(appliance, types,iotValue);
    }

    public void refresh(){
        LogUtil.loge(this, TAG, "refresh");
        iotHandlerController.refresh();
    }

    /**
     * Returns the repository's Observable as it is; the caller subscribes and picks the
     * scheduling.
     */
    public Observable<List<RootEntity>> queryAppliancesGroupByType(String groupType){
        return applianceRepo.applianceGroupByType(groupType);
    }

    public MutableLiveData<SmartMessageEvent> getSmartMessageEventLiveData(){
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LogUtil.loge(this, TAG, "onCleared");
        // Undoes the registration made in the constructor, so the controller no longer has this
        // screen's LiveData registered.
        iotHandlerController.removeLiveData(liveData);
    }
}
