/*
 * Loads every smart scene from SmartSceneRepo on a cached thread pool. The result is wrapped in a
 * SmartMessageEvent with what set to 1000 and posted to the LiveData returned by
 * getSmartSceneLiveData.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.db.dao.SmartSceneRepo;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SmartSceneViewModel extends ViewModel {
    private SmartSceneRepo sceneRepo;
    private Executor executor = Executors.newCachedThreadPool();

    private MutableLiveData<SmartMessageEvent> mSmartSceneLiveData = new MutableLiveData<>();
    public SmartSceneViewModel() {
       sceneRepo = SmartSceneRepo.getInstance();
    }

    public void querySmartScenes(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
             List<SmartScene> list =  sceneRepo.queryAll();
                SmartMessageEvent event = SmartMessageEvent.obtainMessage();
                // Observers recognise this result by what equal to 1000 and read the
                // List<SmartScene> through getData.
                event.what = 1000;
                event.setData(list);
                mSmartSceneLiveData.postValue(event);
            }
        });
    }

    public MutableLiveData<SmartMessageEvent> getSmartSceneLiveData(){
        return mSmartSceneLiveData;
    }
}
