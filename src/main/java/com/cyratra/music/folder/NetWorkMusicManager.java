/*
 * Fetches a member's music list from a web service and plays it at once. getPlayMusicList builds
 * the request address from the member id and posts it through OkhttpUtil. On success,
 * handleMusicInfo parses the JSON reply into NetMusicInfo, and netMusicInfoToNetMusic turns each
 * entry into a NetMusic track. The resulting list is played from its first track through
 * MusicOptionDefault. Failures are only logged, so a bad request or reply leaves playback
 * unchanged.
 */
package com.cyratra.music.folder;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.folder.bean.NetMusicInfo;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 处理网络音乐的类
 */

public class NetWorkMusicManager {

    private static final String TAG = "NetWorkMusicManager";

    private static final NetWorkMusicManager instance = new NetWorkMusicManager();

    private static final String MUSIC_LIST_BASE = "https://device-service.example/music/list?memberId=";

    /**
     * Rebuilt on each request and only read while the address is being assembled.
     */
    private StringBuffer buffer;

    private MusicOptionDefault musicOptionDefault;
    private NetMusic mNetMusic;

    private NetWorkMusicManager() {
        this.musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }

    public static final NetWorkMusicManager getInstance() {
        return instance;
    }

    public void getPlayMusicList(String memberId) {
        // An empty member id sends no request at all.
        if (!TextUtils.isEmpty(memberId)) {
            buffer = new StringBuffer();
            buffer.append(MUSIC_LIST_BASE);
            buffer.append(memberId);
            String url = buffer.toString();
            OkhttpUtil.okHttpPost(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A network failure is only logged; there is no retry and no playback.
                    Log.e(TAG, "getPlayMusicList onFailure:" + e);
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "getPlayMusicList onResponse:" + response);
                    handleMusicInfo(response);
                }
            });
        }
    }

    private void handleMusicInfo(String musicInfoStr) {
        if (!TextUtils.isEmpty(musicInfoStr)) {
            // Any exception from parsing or conversion is caught below, including a reply whose
            // data list is absent, which makes the loop in netMusicInfoToNetMusic throw. A
            // malformed reply therefore just plays nothing.
            try {
                NetMusicInfo mPlayMusicInfo = GsonUtil.fromJson(musicInfoStr, NetMusicInfo.class);
                if (mPlayMusicInfo != null) {
                    List<Music> mMusicList = netMusicInfoToNetMusic(mPlayMusicInfo);
                    if (mMusicList != null && mMusicList.size() > 0) {
                        // The same source value 15 goes to the page switch and to playMusicList,
                        // and playback starts at index 0.
                        musicOptionDefault.doSwitchNotStatePageIntentSource(15);
                        musicOptionDefault.playMusicList(mMusicList,15,0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each entry keeps only its file path and name, while source "net" and music type 3 are fixed
     * for every track. The mNetMusic field is reassigned for each entry, so afterwards it holds
     * only the last track built.
     */
    private List<Music> netMusicInfoToNetMusic(NetMusicInfo mNetMusicInfo) {
        List<Music> mNetMusicList = new ArrayList<>();
        List<NetMusicInfo.DataDTO> netMusicInfoData = mNetMusicInfo.getData();
        for (NetMusicInfo.DataDTO dataDTO : netMusicInfoData){
            mNetMusic = new NetMusic();
            mNetMusic.setFilelink(dataDTO.getFilePath());
            mNetMusic.setMusic_name(dataDTO.getMusicName());
            mNetMusic.setSource("net");
            mNetMusic.setMusic_type(3);
            mNetMusicList.add(mNetMusic);
        }
        return mNetMusicList;
    }

}
