/*
 * Carries the EditDevice to be edited from setEditDevice to observers of getEditDevice. LiveData
 * keeps the last value, so an observer that subscribes later still receives it.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.iotrs485.entry.EditDevice;

/**
 * 启动设备编辑界面的ViewModel ，用于启动设备的地址、楼层信息、名称信息等，
 */
public class EditDeviceCodeViewModel extends ViewModel {

    private MutableLiveData<EditDevice> mutableLiveData = new MutableLiveData<>();

    public LiveData<EditDevice> getEditDevice(){
        return mutableLiveData;
    }

    public void setEditDevice(EditDevice editDevice){
        mutableLiveData.postValue(editDevice);
    }

}
