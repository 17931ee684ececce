/*
 * Fetches a set of playlists through the shared Data helper and forwards a trimmed form of them to
 * the remote side. getList registers this object under key 11058, then asks Data for the list with
 * the URL from MethodUtils and a fixed 30. On completion, OnRequestFinish takes Data's List field,
 * keeps only the playlists of its last entry, turns each into a SendPhoneListDataBean, sends the
 * JSON with the "0,split:" prefix and unregisters.
 */
package com.cyratra.music.CloudMusicData;

import android.content.Context;

import com.cyratra.music.CloudMusicData.SendDataBean.SendPhoneListDataBean;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TCPRequestList implements RequestInterfaceCallBack {

    public static final int requestListCallBackType = 11058;

    private static TCPRequestList searchMusicManager;

    private ArrayList<NewListBean> allList;

    private Data data;
    private Context mContext;

    public static TCPRequestList getInstance(Context mContext) {
        if (searchMusicManager == null) {
            searchMusicManager = new TCPRequestList(mContext);
        }
        return searchMusicManager;
    }

    private TCPRequestList(Context mContext) {
        this.mContext = mContext;
        data = Data.getInstance();
    }

    public void getList() {
        data.registerCallback(requestListCallBackType, this);
        String newCrunchiesURL = MethodUtils.getNewCrunchiesURL();
        data.getList(newCrunchiesURL, requestListCallBackType, 30);
    }

    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void OnRequestFinish() {
        // Data.List can hold several NewListBean entries, but only the last one is converted
        // below.
        allList = data.List;
        String s = GsonUtil.toJson(toSendPhoneListDataBean(allList));
        YZRemoteUtil.sendRequestData(mContext, "0,split:" + s);
        data.unRegisterCallback(requestListCallBackType);
    }

    @Override
    public void OnRequestFailure() {

    }

    /**
     * 构建发送歌单数据对象
     *
     * @param allList 数据集合
     * @return 构建好的发送数据的集合
     */
    private List<SendPhoneListDataBean> toSendPhoneListDataBean(List<NewListBean> allList) {
        // Builds one bean per playlist in the last NewListBean, passing comment thread id, name,
        // cover URL and id in that constructor order. allList must not be empty: for an empty list
        // allList.size() - 1 is -1 and get throws.
        List<SendPhoneListDataBean> dataBeans = new ArrayList<>();
        for (NewListBean.MusicList musicList : allList.get(allList.size() - 1).getList()) {
            dataBeans.add(new SendPhoneListDataBean(musicList.getCommentThreadId(), musicList.getName(), musicList.getCoverImgUrl(), musicList.getId()));
        }
        return dataBeans;
    }


}
