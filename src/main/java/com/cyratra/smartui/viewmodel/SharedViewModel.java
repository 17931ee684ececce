/*
 * Lets fragments that share this model pass SmartEvent objects to each other. sendEvent posts, so
 * it works from any thread, and observers of getEventLiveData receive the latest event on the main
 * thread.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.smartui.event.SmartEvent;

/**
 * Fragment上的共享信息
 */
public  class SharedViewModel extends ViewModel {
    private MutableLiveData<SmartEvent> eventLiveData = new MutableLiveData<>();
    public MutableLiveData<SmartEvent> getEventLiveData() {
        return eventLiveData;
    }

    public void sendEvent(SmartEvent event){
        eventLiveData.postValue(event);
    }


}
