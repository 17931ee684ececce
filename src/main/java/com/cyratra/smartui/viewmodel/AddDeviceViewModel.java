/*
 * Holds the latest device item list and delivers it on the main thread to observers of
 * getDeviceItemArray.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.iotrs485.entry.DeviceItem;

import java.util.List;

public class AddDeviceViewModel  extends ViewModel {
    private static final String TAG = AddDeviceViewModel.class.getName();
    private MutableLiveData<List<DeviceItem>> mDeviceItemArray = new MutableLiveData<>();
    public LiveData<List<DeviceItem>> getDeviceItemArray() {
        return mDeviceItemArray;
    }

    /**
     * Uses postValue, so any thread may call this; if several lists arrive before delivery,
     * observers see only the last.
     */
    public void addDeviceItemArray(List<DeviceItem> itemArray){
        mDeviceItemArray.postValue(itemArray);
    }
}
