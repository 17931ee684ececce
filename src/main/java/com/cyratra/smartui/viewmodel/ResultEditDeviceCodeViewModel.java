/*
 * Hands an edited EditDevice result back to observers of getResultEditDevice through a
 * SingleLiveData, posted so that any thread may set it.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.iotrs485.entry.EditDevice;

public class ResultEditDeviceCodeViewModel extends ViewModel {
    private SingleLiveData<EditDevice> mutableLiveData = new SingleLiveData<>();

    public LiveData<EditDevice> getResultEditDevice(){
        return mutableLiveData;
    }
    public void setResultEditDevice(EditDevice device){
        mutableLiveData.postValue(device);
    }

}
