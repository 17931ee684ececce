/*
 * Holds the music chosen for a scene in LiveData, so observers get the latest selection and the
 * value outlives configuration changes.
 */
package com.cyratra.smartui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.cyratra.smartui.bean.CheckedMusic;

public class SmartSceneMusicViewModel extends ViewModel {
    private static final String TAG = SmartSceneMusicViewModel.class.getName();
    //选中的音乐
    private MutableLiveData<CheckedMusic> saveCheckedMusic;

    {
        // Created empty, so getCheckedMusic never returns null, but its value is null until the
        // first save.
        saveCheckedMusic = new MutableLiveData<>();
    }

   public LiveData<CheckedMusic> getCheckedMusic() {
        return saveCheckedMusic;
    }

    public void saveCheckedMusic(CheckedMusic musics) {
        Log.d(TAG, "选中的歌曲：" + musics);
        // postValue may be called from any thread; if several posts arrive before dispatch, only
        // the last one reaches observers.
        saveCheckedMusic.postValue(musics);
    }
}
