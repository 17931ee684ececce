/*
 * Shows the songs of one chosen list in a vertical RecyclerView and keeps the highlighted row in
 * step with the player. The songs are handed in through setMusicList before initData runs.
 * initData builds or refreshes the adapter and makes a row tap start cloud playback from that row.
 * Player events arrive through the status callback and go through a main-looper Handler that
 * refreshes rows or moves the highlight. The played index and album title are reported to the
 * cacheUtils singleton on pause, stop and destroy.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.adapter.CloudMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.musicinterface.MusicListInfosChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.recyclerviewUtils.Distance;

import java.util.ArrayList;

/**
 * 功能概要：选择具体分类音乐后，显示音乐列表的页面
 */
public class CloudMusicListFragment extends CloudMusicBaseFragment implements MusicOption.MusicStatusCallback {

    /**
     * 当前播放项
     */
    private int currentPlayIndex = -1;

    /**
     * 主要功能组件：音乐列表显示
     */
    private RecyclerView music_list;
    /**
     * 音乐列表
     */
    private ArrayList<MusicBean> MusicList;
    /**
     * 播放列表适配器
     */
    private CloudMusicListAdapter adapter;
    /**
     * This is the same object as adapter, used through the highlight interface. It is assigned
     * only when the adapter is first built.
     */
    private MusicPlayerItemInterface musicCallback;

    /**
     * This is set in initData. Until then, setMusicPlayIndexAndTitle reports nothing.
     */
    private MusicListInfosChangeCallback changeCallback;
    /**
     * 总view对象
     */
    private View MusicListView;

    @Override
    public View initViews(LayoutInflater inflater) {
        // The inflated view is kept and returned again, so a cached instance keeps its
        // RecyclerView and adapter when it is shown again.
        if(MusicListView==null)
        {
            MusicListView=inflater.inflate(R.layout.cloud_music_list_fragment,null);
        }

        return MusicListView;
    }

    /**
     *
     * @param MusicList
     * 设置音乐列表数据
     */
    public void setMusicList(ArrayList<MusicBean> MusicList){
        // The previous list object is emptied in place before the reference is replaced. Passing
        // the list already held therefore leaves it empty.
        if(this.MusicList!=null) {
            this.MusicList.clear();
        }
        this.MusicList=MusicList;
    }

    @Override
    public void initWidget(View view) {
        music_list=(RecyclerView)view.findViewById(R.id.music_list);
    }


    @Override
    public void onPause() {
        super.onPause();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void initData() {
        // Returns before registering the status callback when the fragment is not attached.
        if(!isAdded()) return ;
        musicOption.addStatusCallback(this);
        changeCallback= cacheUtils.getInstance();
        // A null or empty list skips all list setup, so adapter can stay null and no click
        // listener is set.
        if(MusicList!=null&&MusicList.size()>0)
       {
           setTitle(MusicList.get(0).getAlbum_title());
           // The adapter, layout manager and Distance decoration are set up once per instance.
           // Later calls only swap the adapter's data and reset the highlight to -1.
           if(adapter==null)
           {
               adapter=new CloudMusicListAdapter(MusicList,mActivity,MusicList.get(0).getAlbum_title());
               LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
               linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
               music_list.setLayoutManager(linearLayoutManager);
               music_list.addItemDecoration(new Distance(0));
               musicCallback=adapter;
               //设置默认值，播放器默认为推荐歌曲索引-1
               musicCallback.OnRadioItemChange(-1);
               adapter.notifyDataSetChanged();
               music_list.setAdapter(adapter);

           }
           else {
               adapter.setMusicList(MusicList,MusicList.get(0).getAlbum_title());
               //设置默认值，播放器默认为推荐歌曲索引-1
               musicCallback.OnRadioItemChange(-1);
               currentPlayIndex=-1;
               adapter.notifyDataSetChanged();
           }
           adapter.setOnItemClickListener(new OnItemClickListener() {
               @Override
               public void OnItemClick(View itemView, int index) {
                   // A tap highlights the row at once and pauses playback. It then gives the
                   // player the whole list, converted by Utils.getPlayerMusicList, with the tapped
                   // index as the start.
                   musicCallback.OnRadioItemChange(index);
                   adapter.notifyDataSetChanged();
                   musicOption.pause();
                   currentPlayIndex=index;
                       PlayerMusicList=Utils.getPlayerMusicList(MusicList);
                       musicOption.setCloudMusic(PlayerMusicList);
                       musicOption.setCloudMusicPlayerIndex(index);
                   // Any radio setup is cancelled after the list is handed over. This step is
                   // skipped when there is no radio manager.
                   if (musicRadioManager!=null)
                   {
                       musicRadioManager.cancelRadioParameter();
                   }
                   // A song-info listener held by cacheUtils, if one is set, receives a fresh
                   // MusicBean filled from the tapped row.
                   if(cacheUtils.getInstance().getCallback()!=null){
                       musicBean=new MusicBean();
                       Utils.getCallbackMusicBean(MusicList,musicBean,index);
                       cacheUtils.getInstance().getCallback().onMusicInfosChange(Utils.getCallbackMusicBean(MusicList,musicBean,index));
                   }
               }
           });
       }
    }

    /**
     *
     * @param index
     *      根据当前播放音乐ID更新列表
     */

    private void UpdateAdapterIndex(int index){
        // An index of -1 is ignored, which leaves the highlight and currentPlayIndex as they were.
        if(index!=-1) {
            musicCallback.OnRadioItemChange(index);
            currentPlayIndex=index;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录当前播放歌曲
     */

    private void setMusicPlayIndexAndTitle(){
        // Reports only after initData has set changeCallback and while the list has songs. The
        // first song's album title is sent with the index.
        if(MusicList!=null&&MusicList.size()>0&&changeCallback!=null)
            changeCallback.OnMusicPlayIndexAndTitleChange(currentPlayIndex, MusicList.get(0).getAlbum_title());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops player events from reaching a destroyed instance.
        musicOption.removeStatusCallback(this);
        setMusicPlayIndexAndTitle();

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void onPlayerStateChanged() {
        updateViewHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {
        Music music= MusicPlayStatus.getInstance().getMusic();
        // Only network songs are forwarded. The song travels in obj with what 1 so the handler can
        // look it up in this list.
        if(music instanceof NetMusic&&music!=null) //网络音乐才进行更新
        {
            Message message=updateViewHandler.obtainMessage(1);
            message.obj=music;
            updateViewHandler.sendMessage(message);
        }
    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void onCoverChanged() {

    }

    /**
     * Bound to the main looper, so adapter updates run on the UI thread whichever thread sends the
     * message. what 0 refreshes all rows, and what 1 moves the highlight to the song carried in
     * obj.
     */
    private Handler updateViewHandler=new Handler(Looper.getMainLooper())
    {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                {
                // 列表为空时适配器尚未创建
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
                break;
                }
                case 1:
                {

                    NetMusic music=(NetMusic) msg.obj;
                    // Finds the song id's position in MusicList and highlights that row.
                    UpdateAdapterIndex(Utils.getPlayerMusicIndex(MusicList,music.getSong_id()));
                    break;
                }
                default:
                    break;
            }

        }
    };



}
