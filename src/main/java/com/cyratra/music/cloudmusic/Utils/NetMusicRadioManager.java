/*
 * Keeps a radio playlist growing while it plays. Once a radio is attached, a play-complete event
 * under music flag 15 may request the next page of tracks through Data. When Data reports that the
 * request finished, the returned tracks are converted and appended to the current playlist. A
 * single instance, built eagerly, keeps the paging state in the attached NetRadioParameter, and
 * the isGetMusicList flag ties each outgoing request to its completion callback. Changing the
 * music source detaches the radio and removes the Data registration.
 */
package com.cyratra.music.cloudmusic.Utils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.NetRadioParameter;
import com.cyratra.music.cloudmusic.callback.OnMusicStateCallback;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NetMusicRadioManager extends OnMusicStateCallback implements RequestInterfaceCallBack{
    private static final String TAG = NetMusicRadioManager.class.getName();
    /**
     * Built when the class loads, so the constructor's registration with Data happens exactly
     * once.
     */
    private static final NetMusicRadioManager instance = new NetMusicRadioManager();
    private List<Music> playMusicList = new ArrayList<Music>();
    private NetRadioParameter radioParameter = null;
    private NetMusicRadioPlayList musicRadioPlayList = null;
    private MusicOption musicOption = null;
    private Data mData = null;
    private boolean isGetMusicList = false;
    private boolean isPlayRadio = false;

    private NetMusicRadioManager(){
        mData = Data.getInstance();
        // Registers under id 16, the same id that every page request below passes to Data and that
        // cancelRadioParameter removes.
        mData.registerCallback(16,this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    public static NetMusicRadioManager getInstance(){
        return instance;
    }

    public void attachRadioParameter(NetRadioParameter radioParameter){
        this.radioParameter = radioParameter;
        isPlayRadio = true;
        mData.registerCallback(16,this);
    }

    public void cancelRadioParameter(){
        radioParameter = null;
        isPlayRadio = false;
        // A later attachRadioParameter registers id 16 again.
        mData.unRegisterCallback(16);
    }

    @Override
    public void OnMusicSourceChanged(int flag) {
        LogUtil.logd(this, TAG, "OnMusicSourceChanged");
        cancelRadioParameter();
    }

    @Override
    public void OnMusicPlayComplete(int currentPlayIndex, int curMusiclistSize) {
        LogUtil.logd(this,TAG,"OnMusicPlayComplete:"+isPlayRadio);
        // Paging runs only while the music option flag is 15 and a radio is attached.
        if (musicOption.getFlg() == 15 && isPlayRadio){
            handlerRadioMusicList(currentPlayIndex,curMusiclistSize);
        }
    }

    private void handlerRadioMusicList(int currentPlayIndex,int curMusiclistSize){
        // Example: index 8 in a list of 10 gives 2, which passes the under-3 test below.
        int remainingCount = curMusiclistSize - currentPlayIndex;
        //剩余3首歌曲时开始查询下一页歌曲
        if (remainingCount < 3 && null != radioParameter){
            int totalCount = radioParameter.getMusicCount();
            // Paging stops once the play index reaches the radio's total track count.
            if (currentPlayIndex < totalCount){
                int offset = radioParameter.getPlayOffset();
                int limit = radioParameter.getPlayLimit();
                // The next page starts right after the last one. With offset 0 and limit 20 the
                // request asks from 20, and that offset is stored, so the following call asks from
                // 40.
                offset += limit;
                String url = MethodUtils.getNetMusicRadioPlayListUrl(String.valueOf(radioParameter.getMusicId()), offset, limit);
                mData.getNetMusicRadioPlayList(url, 16);
                isGetMusicList = true;
                LogUtil.logd(this, TAG, "获取到的Url:" + url);
                radioParameter.setPlayOffset(offset);
                radioParameter.setPlayLimit(limit);
                radioParameter.setPlayUrl(url);
            }
        }else {
            LogUtil.logd(this,TAG,"不满足条件");
        }
    }

    private void handlerMusicList(NetMusicRadioPlayList netMusicRadioPlayList){
        if (null != netMusicRadioPlayList && null != netMusicRadioPlayList.getPlaylist()
                && null != netMusicRadioPlayList.getPlaylist().getTracks()){
            List<Music> cloudMusic = Utils.netMusicRadioConvertMusic(netMusicRadioPlayList);
            if (null != cloudMusic && cloudMusic.size() > 0){
                // Tracks go into the list object that getCurMusiclist returns, and that same list
                // is handed back. If it is null, or the conversion yields nothing, the page is
                // dropped.
                List<Music> music = musicOption.getCurMusiclist();
                if (null != music) {
                    music.addAll(cloudMusic);
                    musicOption.setCloudMusic(music);
                }
            }
        }
    }

    @Override
    public void OnRequestFinish() {
        if (isGetMusicList){
            // The page is read from Data's shared field rather than passed in, so it is whatever
            // Data last stored there.
            musicRadioPlayList = mData.mNetMusicRadioPlayList;
            handlerMusicList(musicRadioPlayList);
            // The flag is cleared after handling, so finishes with no pending request are ignored.
            // A failure leaves it set until some later finish arrives.
            isGetMusicList = false;
        }
    }

    @Override
    public void OnRequestFailure() {

    }

    @Override
    public void UpdateView(String url) {

    }
}
