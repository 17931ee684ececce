/*
 * Eagerly created singleton that passes play and setup requests on to the Migu SDK. A JSON play
 * request is decoded into a list of MusicInfo and handed, with its start index, to PlayMusic.
 * initMigu requests a device serial and then initializes the SDK when no serial is stored under
 * "migu_sn", and initializes the SDK directly when one is. The collaborators come from their own
 * singletons, once, in the constructor.
 */
package com.cyratra.yz_migumusic;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguPlayMusicList;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.LinkedList;

public class MiguPhoneDataManager {

    private PlayMusic playMusic;
    private BeanUtils beanUtils;
    private static final String TAG = MiguPhoneDataManager.class.getName();

    /**
     * Built the first time the class is used, so the constructor reads
     * MusicApplication.getInstance() at that moment.
     */
    private static final MiguPhoneDataManager instance = new MiguPhoneDataManager();
    private MiguInitSDKUtils miguInitSDKUtils;

    private SPUtil spUtil;

    private MiguPhoneDataManager() {

        playMusic = PlayMusic.getInstance();
        beanUtils = BeanUtils.getInstance();
        miguInitSDKUtils = MiguInitSDKUtils.getInstance(MusicApplication.getInstance());
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());

    }

    public static MiguPhoneDataManager getInstance() {

        return instance;

    }

    //播放咪咕的数据
    public void playMiguMusicLis(String data) {

        // Null or empty data is ignored and nothing is played.
        if (!TextUtils.isEmpty(data)) {

            try {
                // Decoding happens in two stages: the outer object carries the list as its own
                // JSON value, decoded again below, and the index to start playing from.
                MiguPlayMusicList musicList = GsonUtil.fromJson(data, MiguPlayMusicList.class);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the generic type LinkedList<MusicInfo>,
                // so Gson builds MusicInfo elements.
                LinkedList<MusicInfo> dataList = gson.fromJson(musicList.getMusicList(), new TypeToken<LinkedList<MusicInfo>>() {
                }.getType());
                playMusic.play(dataList, musicList.getPlayMusicIndex());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    //初始化咪咕相关的信息
    public void initMigu(){

        // An empty stored serial leads to a serial request followed by SDK init with true; a
        // stored serial goes straight to init with false and no listener.
        if(TextUtils.isEmpty(spUtil.getString("migu_sn", ""))){
            //如果没有存储sn，需要重新获取sn
            miguInitSDKUtils.requestSn(new MiguInitSDKUtils.RequestSnListener() {
                @Override
                public void onRequestSnListener(int status, String info) {

                    Log.d("TAG", "onRequestSnListener: info = "+info);
                    // Only status 0 goes on to SDK init; any other status ends after the log line.
                    if(status == 0){
                        //获取sn成功进行sdk初始化
                        miguInitSDKUtils.initMiguMusicInfoSDK(true, new MiguInitSDKUtils.MiguInitStatusListener() {
                            @Override
                            public void onMiguInitStatusListener(String status, String info) {
                                Log.d("TAG", "onMiguInitStatusListener: code = "+status+"   msg = "+info);

                            }
                        });

                    }

                }
            });
        }else {
            miguInitSDKUtils.initMiguMusicInfoSDK(false, null);
        }
    }

}
