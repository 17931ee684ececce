/*
 * Fetches the radio list through the shared Data helper and forwards it to the remote side.
 * getRadio registers this object under key 11060 and requests the list with the string from
 * MethodUtils and an offset of 0. OnRequestFinish then serializes Data's RadioList field whole
 * with Gson, sends it with the "2,split:" prefix and unregisters.
 */
package com.cyratra.music.CloudMusicData;

import android.content.Context;

import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.List;

public class TCPRequestRadio implements RequestInterfaceCallBack {
    public static final int requestListCallBackType = 11060;
    private static TCPRequestRadio requestRadio;
    private List<RadioBean> radioBeans;
    private Data data;
    private Context mContext;

    /**
     * Only the first call builds the instance, and the Context given then is the one used for
     * every send.
     */
    public static TCPRequestRadio getInstance(Context mContext) {
        if (requestRadio == null) {
            requestRadio = new TCPRequestRadio(mContext);
        }
        return requestRadio;
    }

    private TCPRequestRadio(Context mContext) {
        this.mContext = mContext;
        data = Data.getInstance();
    }

    public void getRadio() {
        data.registerCallback(requestListCallBackType, this);
        String radioListMethod = MethodUtils.getRadioListMethod();
        data.getRadioList(radioListMethod, requestListCallBackType, 0);
    }


    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void OnRequestFinish() {
        radioBeans = data.RadioList;
        YZRemoteUtil.sendRequestData(mContext, "2,split:" + GsonUtil.toJson(radioBeans));
        data.unRegisterCallback(requestListCallBackType);
    }


    @Override
    public void OnRequestFailure() {

    }
}
