/*
 * Wraps one private SharedPreferences file named hotelPad. The file holds the login record (uid,
 * token, type) and also music entries stored under keys the caller chooses. The singleton opens
 * the file once, in its constructor, using the context from MusicApplication.getInstance().
 */
package com.cyratra.hotelpad.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyratra.hotelpad.entry.LoginSuccess;
import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;

public class SaveData {

    private static final String TAG = SaveData.class.getName();

    private static final SaveData instance = new SaveData();

    private static final String NAME = "hotelPad";

    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String TYPE = "type";

    private Context mContext = null;
    private SharedPreferences save;
    private LoginTable mLoginInfo = null;

    public static SaveData getInstance() {
        return instance;
    }

    private SaveData() {
        this.mContext = MusicApplication.getInstance();
        save = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveLoginInfo(LoginSuccess data) {
        save.edit().putString(UID, data.getData().getUseId())
                .putString(TOKEN, data.getData().getToken())
                .putInt(TYPE, data.getData().getShareType())
                .apply();
    }

    /**
     * Clears the whole file, not only the three login keys, so saved music data is removed as
     * well. commit writes synchronously, unlike the apply calls elsewhere.
     */
    public void clearLoginInfo() {
        save.edit().clear().commit();
    }

    /**
     * 存歌曲
     */
    public void saveMusicData(String key, String value) {
        // Empty keys are ignored. Because login and music data share one file, a music key equal
        // to "uid", "token" or "type" overwrites that login field.
        if (!TextUtils.isEmpty(key)) {
            save.edit().putString(key, value).apply();
        }
    }

    /**
     * 获取歌曲数据
     */
    public String getMusicData(String key) {
        if (!TextUtils.isEmpty(key)) {
            return save.getString(key, "");
        }
        return "";
    }

    public LoginTable getLoginInfo(){
        String uid = save.getString(UID, "");
        String token = save.getString(TOKEN, "");
        int type = save.getInt(TYPE, -1);
        // A login counts as stored only when uid and token are non-empty and type is not the -1
        // default. Otherwise null is returned. Each successful read builds a new LoginTable.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token) && type != -1) {
            mLoginInfo = new LoginTable();
            mLoginInfo.userId = uid;
            mLoginInfo.token = token;
            mLoginInfo.type = type;
            return mLoginInfo;
        }
        return null;
    }
}
