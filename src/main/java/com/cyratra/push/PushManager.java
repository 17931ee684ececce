/*
 * Runs the music upload flow. setUpdate builds JSON with the shared PushDataFactory, and push
 * posts it as a JSON body through OkhttpUtil, only logging success or failure. setUpdateAndMerge
 * does its merge and upload on an AsyncTask thread. One lazily created instance, made with
 * double-checked locking, owns the factory.
 */
package com.cyratra.push;

import android.os.AsyncTask;
import android.util.Log;

import com.cyratra.music.bean.music.Music;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.push.Interface.IPush;
import com.cyratra.push.Interface.IPushManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 包含推送的整个流程的管理（设置、数据调度、监听等）
 */
public class PushManager implements IPushManager,IPush<String> {
    private static final String TAG = PushManager.class.getName();
    private static volatile PushManager instance;

    private PushDataFactory pushDataFactory = null;

    private PushManager(){
        pushDataFactory = new PushDataFactory();
    }
    public static PushManager getInstance(){
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void push(String data) {
        // The post is asynchronous; callers get no result, and the response or error only reaches
        // the log.
        OkhttpUtil.okHttpPostJson("https://push.example:12010/api-device/music", data, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG,"请求失败：" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG,"请求成功：" + response);
            }
        });
    }

    @Override
    public void push(String url, String data) {
        OkhttpUtil.okHttpPostJson(url, data, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG,"请求失败：" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG,"请求成功：" + response);
            }
        });
    }


    @Override
    public void setUpdate(List<Music> localMusicList) {
        push(pushDataFactory.create(localMusicList));
    }

    @Override
    public void setUpdate(List<Music> upLoadMusic, int type) {
        push(pushDataFactory.create(upLoadMusic, type));
    }

    @Override
    public void setUpdateAndMerge(List<Music> list1, List<Music> list2) {
        // list1 is uploaded as type 0 and list2 as type 2, which create maps to sources 0 and 1.
        new MergeAndUploadTask().execute(list1, list2);
    }



    /**
     * Static, so it reaches the factory and push through the static instance, which exists by then
     * because the constructor is private and the task is started from that instance.
     */
    private static class MergeAndUploadTask extends AsyncTask<List<Music>, Void, Boolean>{

        @Override
        protected Boolean doInBackground(List<Music>... lists) {
            // With fewer than two lists nothing is uploaded, yet true is still returned.
            if (lists.length > 1){
                List<Music> musicList = new ArrayList<>();

                List<Music> uploadMusic1 = lists[0];
                List<Music> uploadMusic2 = lists[1];

                for (Music music : uploadMusic1){
                    // This sets music_type on the caller's own Music objects, since the list holds
                    // those same references.
                    music.setMusic_type(0);
                    musicList.add(music);
                }

                for (Music music : uploadMusic2){
                    music.setMusic_type(2);
                    musicList.add(music);
                }

                String s = instance.pushDataFactory.create(musicList);

                Log.d(TAG,"合并要上传的数据：" + s);

                PushManager.instance.push(s);
            }
            return true;
        }
    }


}
