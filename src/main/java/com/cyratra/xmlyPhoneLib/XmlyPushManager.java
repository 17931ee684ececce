/*
 * Serialises each fetch outcome into one JSON envelope and broadcasts it as UTF-8 bytes inside an
 * Intent with a fixed action. Every push method fills the same reused envelope, setting the data,
 * error code, data type and message, then hands the JSON to sendData. Success with a non-empty
 * list sends DATA_NORMAL with the list as a JSON string; a null or empty list sends DATA_EMPTY
 * with empty data.
 */
package com.cyratra.xmlyPhoneLib;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.xmlyPhoneLib.entry.XmlayPushData;

import java.io.UnsupportedEncodingException;

public class XmlyPushManager implements IPush {

    private static final String TAG = "XmlyPushManager";

    private static final IPush instance = new XmlyPushManager();
    /**
     * Single shared envelope; each push overwrites all four fields, so nothing from a previous
     * message, such as an error text, carries over.
     */
    private XmlayPushData pushData;
    private Context mContext;

    private XmlyPushManager() {
        pushData = new XmlayPushData();
        mContext = MusicApplication.getInstance();
    }

    /**
     * Protected, so only this package or subclasses can obtain it, and they see it only through
     * IPush.
     */
    protected static IPush getInstance() {
        return instance;
    }


    @Override
    public void pushCate(CategoryList categoryList) {
        // The data field carries the whole CategoryList serialised by GsonUtil, nested as a string
        // inside the envelope, so the receiver decodes twice.
        if (null != categoryList && null != categoryList.getCategories() && categoryList.getCategories().size() > 0) {
            String cateStr = GsonUtil.toJson(categoryList);
            pushData.setData(cateStr);
            pushData.setErrorCode(DATA_NORMAL);
        } else {
            pushData.setData("");
            pushData.setErrorCode(DATA_EMPTY);
        }
        pushData.setDataType(IXmlyData.Xmly_Data_Type_Cate);
        pushData.setErrorMsg("");

        String xmlyPushData = GsonUtil.toJson(pushData);
        Log.d(TAG, "发送Cate的数据：" + xmlyPushData);
        sendData(xmlyPushData);
    }

    @Override
    public void pushError(String data, int errorCode, int dataType) {

        // Failures reuse the SDK's own error code in place of DATA_NORMAL or DATA_EMPTY, so a
        // receiver tells them apart by code and reads the text from errorMsg.
        pushData.setDataType(dataType);
        pushData.setErrorCode(errorCode);
        pushData.setErrorMsg(data);
        pushData.setData("");

        String xmlyPushData = GsonUtil.toJson(pushData);
        sendData(xmlyPushData);
    }


    @Override
    public void pushTag(TagList tagList) {

        if (null != tagList && null != tagList.getTagList() && tagList.getTagList().size() > 0) {
            String tagStr = GsonUtil.toJson(tagList);
            pushData.setData(tagStr);
            pushData.setErrorCode(DATA_NORMAL);
        } else {
            pushData.setData("");
            pushData.setErrorCode(DATA_EMPTY);

        }
        pushData.setDataType(IXmlyData.Xmly_Data_Type_Tag);
        pushData.setErrorMsg("");

        String xmlyPushTagData = GsonUtil.toJson(pushData);
        Log.d(TAG, "发送Tag的数据：" + xmlyPushTagData);
        sendData(xmlyPushTagData);

    }

    @Override
    public void pushAlbumList(AlbumList albumList) {

        if (null != albumList && null != albumList.getAlbums() && albumList.getAlbums().size() > 0) {
            String tagStr = GsonUtil.toJson(albumList);
            pushData.setData(tagStr);
            pushData.setErrorCode(DATA_NORMAL);
        } else {
            pushData.setData("");
            pushData.setErrorCode(DATA_EMPTY);

        }
        pushData.setDataType(IXmlyData.Xmly_Data_Type_Album);
        pushData.setErrorMsg("");

        String xmlyPushTagData = GsonUtil.toJson(pushData);
        Log.d(TAG, "发送Album的数据：" + xmlyPushTagData);
        sendData(xmlyPushTagData);
    }

    @Override
    public void pushTrackList(TrackList trackList) {

        if (null != trackList && null != trackList.getTracks() && trackList.getTracks().size() > 0) {
            String tagStr = GsonUtil.toJson(trackList);
            pushData.setData(tagStr);
            pushData.setErrorCode(DATA_NORMAL);
        } else {
            pushData.setData("");
            pushData.setErrorCode(DATA_EMPTY);

        }
        pushData.setDataType(IXmlyData.Xmly_Data_Type_Track);
        pushData.setErrorMsg("");

        String xmlyPushTagData = GsonUtil.toJson(pushData);
        Log.d(TAG, "发送Track的数据：" + xmlyPushTagData);
        sendData(xmlyPushTagData);

    }


    /**
     * Every message uses the same action, TYPE and REMOTE_IP extras; only the
     * SUB_MUSIC_LIST_OBJECT payload changes.
     */
    private void sendData(String xmlyData) {

        Log.d(TAG, "发送Ting的数据：" + xmlyData);

        Intent intentFileAll = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        intentFileAll.putExtra("TYPE", 208);
        intentFileAll.putExtra("REMOTE_IP", "REMOTE_ALL_IP");

        try {
            // Every Java platform must support UTF-8, so this catch cannot fire in practice and
            // sendBroadcast is always reached.
            byte[] byteData = xmlyData.getBytes("UTF-8");
            intentFileAll.putExtra("SUB_MUSIC_LIST_OBJECT", byteData);
            mContext.sendBroadcast(intentFileAll);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
