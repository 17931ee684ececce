/*
 * Builds announcer records from live-schedule JSON. The JSONObject constructor runs init to copy
 * id, nickname and avatar_url, and constructAnnouncers turns every element of a JSONArray into one
 * such record, in array order. A key that is missing leaves its field at the Java default, 0 for
 * the id and null for the strings.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.schedules;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播节目节目主播，主要用来保存直播节目分页中的数据
 */
public class LiveAnnouncer {
    private long mId;//主播id

    private String mNickName;//主播昵称

    private String mAvatarUrl;//主播小头像

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getmAvatarUrl() {
        return mAvatarUrl;
    }

    public void setmAvatarUrl(String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
    }

    /**
     * 解析数据
     */
    private void init(JSONObject data) throws XimalayaException {
        // A null object gives an announcer with every field at its default instead of an error.
        if(data != null){
            try {
                if(data.has("id"))
                    mId = data.getLong("id");
                if(data.has("nickname"))
                    mNickName = data.getString("nickname");
                if(data.has("avatar_url"))
                    mAvatarUrl = data.getString("avatar_url");
            }catch (JSONException e){
                // The message appends the raw JSON text, so a bad value can be traced back to the
                // payload that held it.
                throw new XimalayaException(e.getMessage()+":"+data.toString(),e);
            }
        }
    }

    public LiveAnnouncer(){}

    public LiveAnnouncer(JSONObject data) throws XimalayaException{
        init(data);
    }

    /**
     * 根据json数组，构建主播列表
     */
    public static List<LiveAnnouncer> constructAnnouncers(JSONArray data) throws XimalayaException{
        // An empty array returns an empty list, never null.
        List<LiveAnnouncer> announcerList = new ArrayList<LiveAnnouncer>();
        try {
            int size = data.length();
            for(int i=0;i<size;i++){
                // An element that is not an object makes getJSONObject throw, which aborts the
                // whole list rather than skipping that one element.
                announcerList.add(new LiveAnnouncer(data.getJSONObject(i)));
            }
        }catch (JSONException e){
            throw new XimalayaException(e.getMessage()+":"+e.toString(),e);
        }
        return announcerList;
    }
}
