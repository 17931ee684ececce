/*
 * Relays FloorAndZone updates to observers of getFloorAndZoneInfo and logs each change.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.iotrs485.entry.FloorAndZone;
import com.cyratra.utils.LogUtil;

public class FloorAndZoneViewModel extends ViewModel {
    private static final String TAG = FloorAndZoneViewModel.class.getName();
    private MutableLiveData<FloorAndZone> mFloorAndZoneInfo = new MutableLiveData<>();

    /**
     * Null is ignored, so observers keep the last non-null value; postValue allows calls from
     * background threads.
     */
    public void addFloorAndZoneInfo(FloorAndZone floorAndZone){
        if(floorAndZone != null){
            LogUtil.logd(this, TAG,"数据发生改变："+floorAndZone.toString());
            mFloorAndZoneInfo.postValue(floorAndZone);
        }
    }
    public LiveData<FloorAndZone> getFloorAndZoneInfo() {
        return mFloorAndZoneInfo;
    }
}
