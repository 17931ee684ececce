/*
 * Wraps each reply in one reused MiguPushData object holding a type, code and data, turns it into
 * JSON with Gson, and broadcasts the UTF-8 bytes as an Intent extra to receivers of
 * ACTION_TO_REMOTE_CONTROL_SERVER.
 */
package com.cyratra.yz_migumusic.phone;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;

import java.io.UnsupportedEncodingException;

public class MiguPushDataManager {

    private static MiguPushDataManager instance = null;

    /**
     * Reused for every push; each call overwrites all four fields before the object is turned into
     * JSON.
     */
    private MiguPushData miguPushData = new MiguPushData();

    private final static int DATA_SUCCESS_CODE = 100;

    private final static int DATA_ERR_CODE = 101;

    private Context mContext;

    private MiguPushDataManager(){
        // The context is taken once here and used for every broadcast.
        mContext = MusicApplication.getInstance();
    }

    protected static MiguPushDataManager getInstance(){
        if(instance == null){
            synchronized (MiguPushDataManager.class){
                if(instance == null){
                    instance = new MiguPushDataManager();
                }
            }
        }
        return instance;
    }

    public void pushMiguInfo(String type, String content){
        miguPushData.setDataType(type);
        // Non-empty content is sent with code 100. Null or empty content becomes code 101 with
        // empty data, which is how the request class signals failures and empty results.
        if(!TextUtils.isEmpty(content)){
            if(!TextUtils.isEmpty(content)){
                miguPushData.setErrorCode(DATA_SUCCESS_CODE);
                miguPushData.setData(content);
            }else{
                miguPushData.setErrorCode(DATA_ERR_CODE);
                miguPushData.setData("");
            }
        }else{
            miguPushData.setErrorCode(DATA_ERR_CODE);
            miguPushData.setData("");
        }
        miguPushData.setErrorMsg("");
        Gson gson = new Gson();
        String remoteData = gson.toJson(miguPushData);//java对象转json串
        Log.d("CyraTra", "pushMiguInfo: data = "+ remoteData);
        sendData(remoteData);
    }

    /**
     * 发送广播
     * @param data
     */
    private  void sendData(String data) {
        Log.d("CyraTra", "sendData Migu: data = "+data);
        // The reply travels as a byte array extra rather than a string, next to the fixed TYPE and
        // REMOTE_IP extras.
        Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        intent.putExtra("TYPE", 227);
        intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        try {
            byte[] byteObj = data.getBytes(("UTF-8"));
            Log.d("CyraTra", "sendData Migu: byteObj length = "+byteObj.length);
            intent.putExtra("SUB_MUSIC_LIST_OBJECT", byteObj);
            //发送广播
            mContext.sendBroadcast(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
