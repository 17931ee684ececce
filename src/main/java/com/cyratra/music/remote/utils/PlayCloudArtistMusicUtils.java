/*
 * Plays a singer's cloud song list at a requested position in whichever area currently has
 * control. The list for the last requested data string is cached in memory. A repeat request for
 * the same string with a position inside that list plays at once, and any other request clears the
 * list, registers for EventBus results and asks NetMusicData for the list. The list comes back in
 * OnNetMusicCallBack, which fills the cache, plays the stored position and unregisters. Area one
 * or synchronised control goes to MusicOptionDefault, and area two control goes to
 * MusicOptionOther.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.SingerMusicBean;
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

public class PlayCloudArtistMusicUtils {

    private Context mContent=null;
    private static final String TAG=PlayCloudArtistMusicUtils.class.getName();
    private NetMusicData netMusicData=null;
    private AreaManager areaManager=null;
    private MusicOptionDefault musicOptionDefault=null;
    private MusicOptionOther musicOptionOther=null;
    private NetMusicUtils netMusicUtils=null;

    /**
     * The data string whose songs are held in musicList; it serves as the cache key for repeat
     * requests.
     */
    private String url;
    private List<Music> musicList;
    /**
     * The position that the request in flight wants played, kept for use in the callback.
     */
    private int playPosition;


    private static PlayCloudArtistMusicUtils playCloudMusicUtils=new PlayCloudArtistMusicUtils();
    private PlayCloudArtistMusicUtils(){
        mContent= MusicApplication.getInstance();
        netMusicData=NetMusicData.getInstance();
        areaManager=AreaManager.getInstance();
        musicOptionDefault=MusicOptionDefault.getInstance(mContent);
        musicOptionOther=MusicOptionOther.getInstance(mContent);
        netMusicUtils=new NetMusicUtils();
    }
    public static PlayCloudArtistMusicUtils getInstance(){
        return playCloudMusicUtils;
    }

    /**
     * 播放网络数据
     * @param data
     */
    public void playNetMusic(String data,int position){
        LogUtil.logd(this,TAG,"远端传过来的数据:"+data
                +"  播放歌曲的position为:"+position);
        // data must be non-null here. For example, with 20 songs cached under the same data,
        // position 5 plays at once, while position 20 or more goes to the reload branch.
        if(url!=null&&data.equals(url)&&musicList!=null&&musicList.size()>position){
            if(areaManager.isArea1Control()||areaManager.isSynControl()){
                musicOptionDefault.setCloudMusicList(musicList,15);
                musicOptionDefault.playByPosition(position);
            }else if(areaManager.isArea2Control()){
                musicOptionOther.setCloudMusicList(musicList,15);
                musicOptionOther.playByPosition(position);
            }
        }else{
            // EventBus rejects a second registration of the same subscriber, so this check lets
            // repeat requests made while one is pending pass safely.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            // The list is replaced before the request so the callback's addAll starts from empty,
            // even though url is updated before any data arrives.
            musicList=new ArrayList<>();
            url=data;
            playPosition=position;
            netMusicData.getSingerMusicList(SingerMusicBean.class,data,0);

        }
    }


    /**
     * Results are delivered on the main thread, so the player calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(final NetMusicEventType event){
        // 0: 开始加载, 1: 加载失败, 3: 加载成功
        switch (event.getEventType()){
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                Log.d(TAG, "网络加载失败");
                // After a failure url stays set while musicList is empty, so the next call with
                // the same data fails the size check and requests the list again.
                EventBus.getDefault().unregister(this);
                break;
            case 3:
                Log.d(TAG, "歌曲列表加载成功");
                if(event!=null&&event.getData()!=null&&event.getData() instanceof SingerMusicBean) {
                    SingerMusicBean singerMusicBean = (SingerMusicBean) event.getData();
                    if(singerMusicBean!=null){
                        // The songs are appended to the list reset in playNetMusic, so the final
                        // list holds only this response.
                        musicList.addAll(netMusicUtils.getSingerMusicList(singerMusicBean));
                        LogUtil.logd(this,TAG,"获取到歌手音乐的长度为:"+musicList.size());
                        if(areaManager.isArea1Control()||areaManager.isSynControl()){
                            musicOptionDefault.setCloudMusicList(musicList,15);
                            musicOptionDefault.playByPosition(playPosition);
                        }else if(areaManager.isArea2Control()){
                            musicOptionOther.setCloudMusicList(musicList,15);
                            musicOptionOther.playByPosition(playPosition);
                        }
                    }
                }
                // Unregisters after its own success event, so a success event for another request
                // leaves it waiting for the songs; only one result is consumed per request.
                if(event.getData() instanceof SingerMusicBean){
                    EventBus.getDefault().unregister(this);
                }
                break;
        }

        // Every event that reaches here is passed back to NetMusicData, whatever its type,
        // including types with no case.
        netMusicData.releaseNetMusicEventType(event);
    }
}
