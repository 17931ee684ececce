/*
 * Shows the songs of one singer chosen on the home page, fetched page by page, and lets the user
 * tick songs to store for a scene. setSingerInfo stores the artist and its name before the screen
 * opens. initDate resets paging and requests the first page through callback 10 on the inherited
 * mdata object. Scrolling to the end advances offset by limit and requests the next page on the
 * same callback, so OnRequestFinish serves both first and later pages and reads the songs from
 * mdata.MusicList. setAdapter builds the list once and afterwards only swaps data, while onDestroy
 * unregisters callback 10 and drops the adapter.
 */
package com.cyratra.music.ui.scene.fragment.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.SingerBean;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.adapter.SceneCloudMusicListAdapter;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * 主页中热门歌手的一个歌手的音乐列表
 *
 */
public class SceneCloudSingerMusicListFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

    private View SingerMusicListView ;
    private RefreshRecyclerView SingerMusic_list ;
    private SceneCloudMusicListAdapter adapter ;

    private ArrayList<SceneMusic> musics ;

    private String artist_id ;
    private String ting_id ;
    private String title ;
    private String murl ;

    /**
     * offset is the index of the first song in the page being requested and limit is the page
     * size. With limit 50, pages start at 0, 50, 100 and so on.
     */
    private int offset = 0 ;
    private int limit = 50 ;

    private SingerBean.Artists mArtists ;

    private ProgressBar pr_loading ;
    private TextView btn_reset_loading;
    private RelativeLayout network_error ;

    //存储Music的DB
    SceneMusicUtil sceneMusicUtil;
    SceneMusicUtil.SceneDBEditor sceneDBEditor;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sceneMusicUtil = SceneMusicUtil.getInstance(mActivity);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
    }

    @Override
    public View initView(LayoutInflater inflater) {

        // Unlike the other list screens, the view is inflated anew on each call, so initWidget
        // looks every widget up again and no earlier adapter is attached to it.
        SingerMusicListView = inflater.inflate(R.layout.singer_music_list_fragmet , null);
        return SingerMusicListView;
    }

    public void setSingerInfo(SingerBean.Artists mArtists){
        this.mArtists = mArtists ;
        // mArtists must be set here before initDate, which reads its id to build the first
        // request.
        title = this.mArtists.getName() ;
    }



    @Override
    public void initWidget(View view) {
        SingerMusic_list = (RefreshRecyclerView) view.findViewById(R.id.singer_music_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);

        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);

        btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);// 抗锯齿

        // Load-more is switched on and given the item_footer layout as its footer row.
        SingerMusic_list.setLoadMoreEnable(true);
        SingerMusic_list.setFooterResource(R.layout.item_footer);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                btn_reset_loading.setVisibility(View.GONE);
                initDate() ;
            }
        });

        SingerMusic_list.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The offset is advanced before the request is made, so the first load-more asks
                // for offset 50 with limit 50.
                offset += limit ;
                String singerMusicList = NewCloudMusicInterface.getSingerMusicList(offset , limit , ting_id , artist_id) ;
                mdata.getSingerMusicList(singerMusicList, 10, offset) ;
            }
        });
    }

    @Override
    public void initDate() {
        setTitle(title);

        pr_loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        mdata.registerCallback(10, this);

        // A fresh load or a retry always restarts at the first page, and OnRequestFinish treats
        // offset 0 as that first page.
        offset = 0 ;
        // The first page uses a URL built from the artist id alone, while later pages use the
        // paged URL built in the load-more listener.
        murl = NewCloudMusicInterface.getNetSingerMusicListUrl("" + mArtists.getId()) ;
        mdata.getSingerMusicList(murl, 10, offset) ;
    }

    private void setAdapter(){
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // The layout manager and the spacing decoration are set only when the adapter is new,
        // which is also the case after onDestroy has cleared it.
        if(adapter == null){
            LinearLayoutManager manager = new LinearLayoutManager(mActivity , LinearLayoutManager.VERTICAL , false) ;
            SingerMusic_list.setLayoutManager(manager) ;
            SingerMusic_list.addItemDecoration(new Distance(10)) ;

            adapter = new SceneCloudMusicListAdapter(musics ,mActivity) ;
            SingerMusic_list.setAdapter(adapter) ;
            SingerMusic_list.notifyData();
        }else{
            adapter.setMusics(musics);
            SingerMusic_list.notifyData();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping flips the song's selection flag, refreshes the list and passes the song
                // with its new flag to the scene database editor.
                if(musics!=null && musics.size() >0){
                    SceneMusic music = musics.get(position);
                    music.setIsSelected(!music.getIsSelected());
                    SingerMusic_list.notifyData();
                    sceneDBEditor.addCloudMusic(music);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(10);
        adapter = null ;
    }

    @Override
    public void OnRequestFinish() {
        musics = SceneFactory.musicBean2SceneMusic(mdata.MusicList);
        if(musics!=null && musics.size()>0){
            setAdapter();
            // For a later page, the list is refreshed once more after setAdapter.
            if(offset > 0){
                SingerMusic_list.notifyData();
            }
        }
    }

    @Override
    public void OnRequestFailure() {
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.VISIBLE);
        btn_reset_loading.setVisibility(View.VISIBLE);
        // A failed later page still refreshes the list, just as a successful one does.
        if(offset > 0){
            SingerMusic_list.notifyData();
        }
    }

    @Override
    public  void UpdateView(String str){
        // A text message from mdata ends loading: the spinner and the retry link are hidden, the
        // list is refreshed and the text is shown as a toast.
        pr_loading.setVisibility(View.GONE);
        btn_reset_loading.setVisibility(View.GONE);
        SingerMusic_list.notifyData();
        UITools.showToast(mActivity,str);
    }

}
