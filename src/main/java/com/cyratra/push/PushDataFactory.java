/*
 * Turns a list of Music into the JSON body for the musicUpload service. Each non-empty create
 * rebuilds the bean and stamps a channel id made of START, today's local midnight in epoch seconds
 * and END. Every LocalMusic becomes an entry with artist, song, its id as songKey, the ANDROID_ID
 * and a source code, and other Music entries are skipped. Beans and the list live in fields, so
 * one instance carries state from one call to the next.
 */
package com.cyratra.push;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.push.Interface.Factory;
import com.cyratra.push.bean.PushMusicBean;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 负责处理相关逻辑，返回最终上传的数据
 */
public class PushDataFactory implements Factory<String, List<Music>> {

    private static final String TAG = PushDataFactory.class.getName();

    private static final String START = "00016";

    private PushMusicBean mPushMusicBean;

    private LocalMusic localMusic = null;

    private Map<String,Object> parameter = new HashMap<>();

    /**
     * The same list is cleared and refilled on every non-empty create, and that one object is set
     * into each new ParameterBean.
     */
    private List<PushMusicBean.ParameterBean.MusicListBean> musicList = new ArrayList<>();

    private Context mContext = null;

    private static final String END = "16202";

    private PushMusicBean.ParameterBean parameterBean = null;

    private PushMusicBean.ParameterBean.MusicListBean musicListBean = null;


    public PushDataFactory(){
        mContext = MusicApplication.getInstance();
    }


    @Override
    public String create(List<Music> data) {

        // On null or empty input nothing is rebuilt, and the bean left by the previous call is
        // serialized again.
        if (data != null && data.size() > 0){
            musicList.clear();
            mPushMusicBean = new PushMusicBean();
            parameterBean = new PushMusicBean.ParameterBean();

            mPushMusicBean.setServiceName("musicUpload");
            mPushMusicBean.setChannelId(getChannelId());
            mPushMusicBean.setStreamId("3860953435144192501");
            //处理数据

            for (Music music : data){
                if (music instanceof LocalMusic){
                    localMusic = (LocalMusic) music;

                    musicListBean = new PushMusicBean.ParameterBean.MusicListBean();
                    String musicName = localMusic.getMusic_name();
                    // With a known artist the stored fields are used; with "未知" the artist is
                    // parsed out of the name.
                    if (!music.getArtist().equals("未知")){
                        musicListBean.setArtist(localMusic.getArtist());
                        musicListBean.setSong(localMusic.getMusic_name());
                    }else{
                        // "A-B" gives artist A and song B, "A-B-C" keeps only A and B, and a name
                        // without '-' keeps the stored values.
                        String[] names = musicName.split("-");
                        if (names.length > 1){
                            musicListBean.setArtist(names[0]);
                            musicListBean.setSong(names[1]);
                        }else{
                            musicListBean.setArtist(localMusic.getArtist());
                            musicListBean.setSong(localMusic.getMusic_name());
                        }
                    }
                    musicListBean.setSongKey(localMusic.getMusic_id()+"");
                    musicListBean.setDeviceImei(getDeviceInfo());
                    // music_type 0 maps to source 0 and 2 to source 1; any other type leaves
                    // source unset on that entry.
                    if (music.getMusic_type() == 0){
                        musicListBean.setSource(music.getMusic_type());
                    }else if (music.getMusic_type() == 2){
                        musicListBean.setSource(1);
                    }
                    musicList.add(musicListBean);
                }
            }
            parameterBean.setMusicList(musicList);
            mPushMusicBean.setParameter(parameterBean);
        }



        String json = GsonUtil.toJson(mPushMusicBean);


        Log.d(TAG,"上传的数据：" + json);

        return GsonUtil.toJson(mPushMusicBean);
    }

    @Override
    public String create(List<Music> data, int type) {

        if (data != null && data.size() > 0){
            musicList.clear();
            mPushMusicBean = new PushMusicBean();
            parameterBean = new PushMusicBean.ParameterBean();

            mPushMusicBean.setServiceName("musicUpload");
            mPushMusicBean.setChannelId(getChannelId());
            mPushMusicBean.setStreamId("3860953435144192501");
            //处理数据

            for (Music music : data){
                if (music instanceof LocalMusic){
                    localMusic = (LocalMusic) music;

                    musicListBean = new PushMusicBean.ParameterBean.MusicListBean();
                    String musicName = localMusic.getMusic_name();
                    String[] names = musicName.split("-");
                    if (names.length > 1){
                        musicListBean.setArtist(names[0]);
                        musicListBean.setSong(names[1]);
                    }else{
                        musicListBean.setArtist(localMusic.getArtist());
                        musicListBean.setSong(localMusic.getMusic_name());
                    }
                    musicListBean.setSongKey(localMusic.getMusic_id()+"");
                    musicListBean.setDeviceImei(getDeviceInfo());

                    musicListBean.setSource(type);
                    musicList.add(musicListBean);
                }
            }
            parameterBean.setMusicList(musicList);
            mPushMusicBean.setParameter(parameterBean);
        }

        String json = GsonUtil.toJson(mPushMusicBean);

        Log.d(TAG,"上传的数据：" + json);

        return GsonUtil.toJson(mPushMusicBean);
    }

    /**
     * Since the middle part is midnight in seconds, the id is the same for every call on one local
     * day and changes at midnight.
     */
    private String getChannelId() {
        StringBuffer channeId = new StringBuffer();
        channeId.append(START).append(getTime()).append(END);
        return channeId.toString();
    }

    /**
     * Clearing hour, minute, second and millisecond in the default time zone gives the start of
     * today; dividing by 1000 gives whole seconds.
     */
    private String getTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time = cal.getTimeInMillis();
        time/=1000;
        Log.d(TAG,"时间：" + time);
        return time + "";
    }
    /**
     * Returns the ANDROID_ID from Settings.Secure, used as every entry's deviceImei.
     */
    public String getDeviceInfo() {
        String m_szAndroidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtil.logd(this,TAG,"生成的UUID:"+m_szAndroidID);
        return m_szAndroidID;
    }
}
