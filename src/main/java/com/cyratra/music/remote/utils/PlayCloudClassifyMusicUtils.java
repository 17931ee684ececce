/*
 * Plays songs from a cloud category in whichever area has control, loading the category page by
 * page until the list is long enough for the requested position. The request string is split on
 * "classify:": the second segment is the category key and the fourth is the page size. A repeat
 * request for the cached key plays at once if the position is already loaded, or asks for the next
 * page if it is not. A new key resets the list and asks for the first page. OnNetMusicCallBack
 * appends each page and plays once the position is covered, or else requests the next page; an
 * empty page ends the loading without playing.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放分类音乐
 */
public class PlayCloudClassifyMusicUtils {

    private Context mContent=null;
    private static final String TAG=PlayCloudClassifyMusicUtils.class.getName();
    private NetMusicData netMusicData=null;
    private AreaManager areaManager=null;
    private MusicOptionDefault musicOptionDefault=null;
    private MusicOptionOther musicOptionOther=null;
    private NetMusicUtils netMusicUtils=null;
    /**
     * Page size taken from the request string and reused for every follow-up page of the same key.
     */
    private int limit;
    /**
     * The category whose pages are held in musicList; comparing it with the incoming key decides
     * which branch runs.
     */
    private String key;
    private List<Music> musicList;
    private int playPosition;

    private static PlayCloudClassifyMusicUtils playCloudMusicUtils=new PlayCloudClassifyMusicUtils();
    private PlayCloudClassifyMusicUtils(){
        mContent= MusicApplication.getInstance();
        netMusicData=NetMusicData.getInstance();
        areaManager=AreaManager.getInstance();
        musicOptionDefault=MusicOptionDefault.getInstance(mContent);
        musicOptionOther=MusicOptionOther.getInstance(mContent);
        netMusicUtils=new NetMusicUtils();
    }
    public static PlayCloudClassifyMusicUtils getInstance(){
        return playCloudMusicUtils;
    }

    /**
     * 播放网络数据
     * @param data
     */
    public void playNetMusic(String data,int position){
        LogUtil.logd(this,TAG,"远端传过来的数据:"+data
                +"  播放歌曲的position为:"+position);
        // data must contain the "classify:" marker, or indexing segment 1 throws. With 40 songs
        // cached for the same key, position 10 plays here at once.
        if(key!=null&&key.equals(data.split("classify:")[1])&&musicList!=null&&musicList.size()>position){
            for(int i=0;i<musicList.size();i++){
                LogUtil.logd(this,TAG,i+"   :"+"当前的歌曲名为:"+musicList.get(i).getMusic_name());
            }

            if(areaManager.isArea1Control()||areaManager.isSynControl()){
                musicOptionDefault.setCloudMusicList(musicList,15);
                musicOptionDefault.playByPosition(position);
            }else if(areaManager.isArea2Control()){
                musicOptionOther.setCloudMusicList(musicList,15);
                musicOptionOther.playByPosition(position);
            }
        }else if(key!=null&&key.equals(data.split("classify:")[1])&&musicList!=null){
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            playPosition=position;
            netMusicData.getTypeMusicList(SearchBean.class,key,musicList.size(),limit);
        }else{
            musicList=new ArrayList<>();
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            playPosition=position;
            // For "classify:popclassify:0classify:20" the split gives ["", "pop", "0", "20"], so
            // key is "pop" and limit is 20; segment 2 must also parse as an integer.
            key=data.split("classify:")[1];
            Integer.parseInt(data.split("classify:")[2]);
            limit=Integer.parseInt(data.split("classify:")[3]);
            // The first page of a new key starts at offset 0.
            netMusicData.getTypeMusicList(SearchBean.class,key,0,limit);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(final NetMusicEventType event){
        // 0: 开始加载, 1: 加载失败, 3: 加载成功
        switch (event.getEventType()){
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                // Unlike the artist version, a failure leaves the subscriber registered and the
                // list unchanged, so the next request with the same key resumes from the loaded
                // songs.
                break;
            case 3:
                if(event!=null&&event.getData()!=null&&event.getData() instanceof SearchBean) {
                    SearchBean list = (SearchBean) event.getData();
                    int sizeBefore = musicList.size();
                    musicList.addAll(netMusicUtils.searBeanToMusic(list));
                    LogUtil.logd(this,TAG,"歌曲加载成功"+musicList.size()+"   position:"+playPosition);
                    // Example with limit 20 and position 45: pages bring the size to 20, then 40,
                    // each time requesting more, and at 60 the song at 45 is played.
                    if(musicList.size()>playPosition){
                        if(areaManager.isArea1Control()||areaManager.isSynControl()){
                            musicOptionDefault.setCloudMusicList(musicList,15);
                            musicOptionDefault.playByPosition(playPosition);
                        }else if(areaManager.isArea2Control()){
                            musicOptionOther.setCloudMusicList(musicList,15);
                            musicOptionOther.playByPosition(playPosition);
                        }
                        // Unregisters once the position is covered (or below, on an empty page);
                        // while pages are still coming, the subscription must stay in place to
                        // receive them.
                        EventBus.getDefault().unregister(this);
                    }else if(musicList.size()>sizeBefore){
                        // 列表长度不足时继续加载下一页
                        netMusicData.getTypeMusicList(SearchBean.class,key,musicList.size(),limit);
                    }else{
                        // An empty page means the category holds no more songs.
                        EventBus.getDefault().unregister(this);
                    }
                }

                break;
        }
        // Every event is handed back to NetMusicData once handled, including failures and events
        // that trigger another page.
        netMusicData.releaseNetMusicEventType(event);
    }
}
