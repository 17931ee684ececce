/*
 * Runs keyword song searches through the shared NetSceneMusicManager and sends the results to the
 * remote side. searchMusic registers this object as listener under key 10100 and starts the search
 * with the keyword, page and limit. The manager then reports through the listener methods:
 * onSuccess converts each result into a TCPSearchMusic, sends the JSON list with
 * YZRemoteUtil.sendSearchMusic and removes the listener. onFailure sends the plain string
 * "failure", while onStartGetMusic and onOverTime only log.
 */
package com.cyratra.music.CloudMusicData;

import android.content.Context;

import com.cyratra.music.CloudMusicData.SendDataBean.TCPSearchMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用手机连接服务器，服务器使用库进行歌曲的搜索管理类
 */
public class TCPSearchMusicManager implements NetSceneMusicManager.onNetSceneMusicStateListener {
    public static final int searchMusicCallBackType = 10100;
    private static TCPSearchMusicManager searchMusicManager;

    private NetSceneMusicManager sceneMusicManager;
    private Context mContext;

    public static TCPSearchMusicManager getInstance(Context mContext) {
        if (searchMusicManager == null) {
            searchMusicManager = new TCPSearchMusicManager(mContext);
        }
        return searchMusicManager;
    }

    private TCPSearchMusicManager(Context mContext) {
        this.mContext = mContext;
        sceneMusicManager = NetSceneMusicManager.getInstance();
    }

    public void searchMusic(String keyword, int page, int limit) {
        // The listener is registered before the search starts, so it is already in place under
        // this key when the manager reports back.
        sceneMusicManager.addMusicListStateListener(searchMusicCallBackType, this);
        sceneMusicManager.getNetSceneMusic(keyword, searchMusicCallBackType, page, limit);
    }


    @Override
    public void onStartGetMusic() {
        LogUtil.logd(this, "TAG_zero", "开始请求");
    }

    @Override
    public void onUpdateMessage(String msg) {

    }

    @Override
    public void onFailure() {
        YZRemoteUtil.sendSearchMusic(mContext, "failure");
        LogUtil.logd(this, "TAG_zero", "请求错误");
    }

    @Override
    public void onSuccess(List<Music> music) {
        List<TCPSearchMusic> sendMusicList = new ArrayList<>();
        for (Music s : music) {
            // Each result must be a NetMusic; any other Music subtype makes this cast throw
            // ClassCastException.
            NetMusic netMusic = (NetMusic) s;
            // Copies eleven fields in the order the TCPSearchMusic constructor takes them, so
            // changing one side means changing the other.
            TCPSearchMusic sendMusic = new TCPSearchMusic(netMusic.getLrclink(), netMusic.getArtist(), netMusic.getBigPicUrl(), netMusic.getListId(), netMusic.getMusic_id(),
                    netMusic.getMusic_name(), netMusic.getMusic_type(), netMusic.getPlayer_name(), netMusic.getSinger_name(), netMusic.getSong_id(),
                    netMusic.getSmall_pic_url());
            sendMusicList.add(sendMusic);
        }
        String s = GsonUtil.toJson(sendMusicList);
        YZRemoteUtil.sendSearchMusic(mContext, s);
        sceneMusicManager.removeMusicListStateListener(searchMusicCallBackType);
    }

    @Override
    public void onOverTime() {
        LogUtil.logd(this, "TAG_zero", "请求超时");
    }
}
