/*
 * Fetches the songs of one playlist through the shared Data helper and forwards a slice of them as
 * JSON. getListMusic stores offset and limit in fields, registers under key 11059 and requests the
 * playlist by id. OnRequestFinish later reads those fields to cut the slice from Data's MusicList,
 * logs it, sends it with the "1,split:" prefix, then unregisters.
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
import java.util.List;

public class TCPRequestListMusic implements RequestInterfaceCallBack {
    private static TCPRequestListMusic listMusic;
    private Data data;
    public static final int requestListCallBackType = 11059;
    private Context mContext;
    private List<MusicBean> musicList;
    private int limit;
    private int offset;

    public static TCPRequestListMusic getInstance(Context mContext) {
        if (listMusic == null) {
            listMusic = new TCPRequestListMusic(mContext);
        }
        return listMusic;
    }

    private TCPRequestListMusic(Context mContext) {
        this.mContext = mContext;
        data = Data.getInstance();
    }


    public void getListMusic(int offset, int limit, String id) {
        this.limit = limit;
        this.offset = offset;
        data.registerCallback(requestListCallBackType, this);
        String newCrunchiesMusiclistURL = MethodUtils.getNewCrunchiesMusiclistURL(id);
        // The request itself always passes 0; the offset and limit slicing is done locally in
        // OnRequestFinish.
        data.getListMusic(newCrunchiesMusiclistURL, requestListCallBackType, 0);
    }

    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void OnRequestFinish() {
        List<MusicBean> cache = new ArrayList<>();
        musicList = data.MusicList;
        // limit acts as an exclusive end index, not a count: offset 10 and limit 20 copy indices
        // 10 to 19, ten songs. The end is capped at the size of MusicList.
        for (int i = offset; i < Math.min(limit, musicList.size()); i++) {
            cache.add(musicList.get(i));
        }
        LogUtil.logd(this, "TAG_zero", GsonUtil.toJson(cache));
        YZRemoteUtil.sendRequestData(mContext, "1,split:" + GsonUtil.toJson(cache));
        data.unRegisterCallback(requestListCallBackType);
    }

    @Override
    public void OnRequestFailure() {
        LogUtil.logd(this, "TAG_zero_2018.7.23", "获取失败");
    }
}
