/*
 * Passes one DeviceItem from addDeviceItem to observers of getCodeDeviceId, keeping only the most
 * recent item.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.iotrs485.entry.DeviceItem;

public class CodeViewModel extends ViewModel {

    private MutableLiveData<DeviceItem> mCodeDeviceItem = new MutableLiveData<>();
    public LiveData<DeviceItem> getCodeDeviceId() {
        return mCodeDeviceItem;
    }

    /**
     * postValue lets background threads call this; delivery happens on the main thread.
     */
    public void addDeviceItem(DeviceItem deviceItem){
        mCodeDeviceItem.postValue(deviceItem);
    }
}
