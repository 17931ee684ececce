/*
 * Keeps one shared instance that asks the shared Data helper for a page of albums: getNewDVDMusic
 * registers this object under its callback key, builds the request string with
 * MethodUtils.getRecommendAlbum and hands it, with the key and the offset, to Data.getNewDVDDate,
 * which reports back through the RequestInterfaceCallBack methods.
 */
package com.cyratra.music.CloudMusicData;

import android.content.Context;

import com.cyratra.music.CloudMusicData.SendDataBean.SendNewdvdBean;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.bean.NewDvdBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取最新专辑的类
 */
public class TCPNewDVDDate implements RequestInterfaceCallBack {
    private static TCPNewDVDDate newDVDDate;
    public ArrayList<NewDvdBean> newDVDBeanList;
    private List<SendNewdvdBean> sendNewdvdBeans;
    /**
     * Key under which this object is registered with Data; every class in this package uses a
     * different key, so each result reaches its own listener.
     */
    private static final int requestListCallBackType = 11061;

    private Data data;
    private Context mContext;

    /**
     * Only the first call creates the instance, so the Context passed then is the one kept and
     * later arguments are ignored.
     */
    public static TCPNewDVDDate getInstance(Context mContext) {
        if (newDVDDate == null) {
            newDVDDate = new TCPNewDVDDate(mContext);
        }
        return newDVDDate;
    }

    private TCPNewDVDDate(Context mContext) {
        this.mContext = mContext;
        data = Data.getInstance();
    }

    public void getNewDVDMusic(int offset, int limit) {
        data.registerCallback(requestListCallBackType, this);
        // getRecommendAlbum takes limit before offset, the reverse of this method's parameter
        // order.
        String recommendAlbum = MethodUtils.getRecommendAlbum(limit, offset);
        data.getNewDVDDate(recommendAlbum, requestListCallBackType, offset);
    }

    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void OnRequestFinish() {

    }

    @Override
    public void OnRequestFailure() {

    }

}
