/*
 * Fetches a list of songs through the shared Data helper and forwards it to the remote side as
 * JSON. getNewMusicList registers this object under key 11062 and starts the request. When Data
 * reports completion, OnRequestFinish reads Data's MusicList field, which TCPRequestListMusic also
 * reads, serializes it with Gson, logs it, sends it with the "3,split:" prefix and unregisters.
 */
package com.cyratra.music.CloudMusicData;

import android.content.Context;

import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;

public class TCPNewMusicList implements RequestInterfaceCallBack {
    private static TCPNewMusicList newMusicList;
    private static final int requestListCallBackType = 11062;
    private Data data;
    public ArrayList<MusicBean> musicList;
    private Context mContext;

    public static TCPNewMusicList getInstance(Context mContext) {
        if (newMusicList == null) {
            newMusicList = new TCPNewMusicList(mContext);
        }
        return newMusicList;
    }

    private TCPNewMusicList(Context mContext) {
        this.mContext = mContext;
        data = Data.getInstance();
    }

    public void getNewMusicList(int offset, int limit) {
        data.registerCallback(requestListCallBackType, this);
        // Only limit goes into the request string; offset is passed to Data separately.
        String newMusicListMethod = MethodUtils.getNewMusicListMethod(limit);
        data.getNewMusicList(newMusicListMethod, requestListCallBackType, offset);
    }

    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void OnRequestFinish() {
        musicList = data.MusicList;
        String s = GsonUtil.toJson(musicList);
        LogUtil.logd(this, "TAG_zero", s);
        YZRemoteUtil.sendRequestData(mContext, "3,split:" + s);
        // Unregistering after the send means a later request must register again, which
        // getNewMusicList always does first.
        data.unRegisterCallback(requestListCallBackType);
    }

    @Override
    public void OnRequestFailure() {

    }

}
