/*
 * Carries a single string from addDeviceItemArray to observers of getDataSave, logging each value
 * at debug level before posting it.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

public class Rs485DataSaveViewModel extends ViewModel {
    private static final String TAG = Rs485DataSaveViewModel.class.getName();
    private MutableLiveData<String> mDeviceItemArray = new MutableLiveData<>();
    public LiveData<String> getDataSave() {
        return mDeviceItemArray;
    }

    /**
     * Only the latest string is kept; a second post before the main thread delivers replaces the
     * first.
     */
    public void addDeviceItemArray(String itemArray){
        Log.d(TAG, "Rs485DataSaveViewModel :"+itemArray);
        mDeviceItemArray.postValue(itemArray);
    }
}
