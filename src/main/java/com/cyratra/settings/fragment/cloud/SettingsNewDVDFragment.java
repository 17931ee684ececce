/*
 * Shows a paged list of the newest albums fetched over the network, and opens an album's track
 * list when an album is tapped. All requests go through mdata under callback key 16, and the
 * results arrive in OnRequestFinish, which uses the type field to tell an album page (0) from a
 * track list (1). The offset field grows by limit on each load-more and is reset to 0 in initDate
 * and onDestroy. Track lists are passed to a music list fragment that is shown in the host
 * activity.
 */
package com.cyratra.settings.fragment.cloud;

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
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RecommendNewDvDAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.NewDvdBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudMusicListFragment;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 *推荐歌单里面的 最新专辑  即推荐新音乐
 */
public class SettingsNewDVDFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {
    /**
     * Inflated only on the first initView call and reused afterwards.
     */
    private View RecommendNewDvDView;
    private RecommendNewDvDAdapter adapter;
    private ArrayList<NewDvdBean>NewDvDList;
    private RefreshRecyclerView NewDVDList_recyclerview;
    private ProgressBar loading;
    private TextView btn_reset_loading;
    private RelativeLayout network_error;
    private ArrayList<MusicBean> MusicList;
    /**
     * Set to -1 until the first request. It is 0 while an album page is pending and 1 while a
     * track list is pending, and OnRequestFinish reads it to choose which mdata list to take.
     */
    private int type = -1;
    private String murl;
    private int limit = 30; //默认的加载条数
    /**
     * Grows by limit on each load-more, so successive requests use offsets 0, 30, 60 and so on.
     */
    private  int offset = 0; //默认的加载第几页

    public View initView(LayoutInflater inflater){
        if (RecommendNewDvDView == null) {
            RecommendNewDvDView = inflater.inflate(R.layout.recommend_newdvd_fragment, null);
        }
        return RecommendNewDvDView;
    }
    public void initWidget(View view){
        NewDVDList_recyclerview = (RefreshRecyclerView) view.findViewById(R.id.recommend_newdvd_list);
        loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        // Styles the retry text as an underlined, anti-aliased coloured link.
        btn_reset_loading.getPaint().setColor(Color.argb(0xff, 0, 0x64, 0xff));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate();
            }
        });
        // Registers this fragment as the receiver for key 16 so that OnRequestFinish and
        // OnRequestFailure are called. onDestroy removes the same key.
        mdata.registerCallback(16, this);
        //进行刷新配置
        //设置自动加载更多是否启用,在setAdapter之前调用，否则没有效果
        NewDVDList_recyclerview.setLoadMoreEnable(true);
        //设置footerview，这边传入的是布局资源id，也可传入View
        NewDVDList_recyclerview.setFooterResource(R.layout.item_footer);
        //添加滚动到底部监听
        NewDVDList_recyclerview.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Marks the result as an album page. The offset is advanced before the URL is
                // built, so the second page is requested with an offset of 30.
                type = 0;
                offset = offset + limit;
                String murl = MethodUtils.getNewAlbumUrl("ZH", limit, offset);
                mdata.getNewDVDDate(murl, 16, offset);
            }
        });
    }

    public void initDate(){
        setTitle(Utils.getString(R.string.recommend_list_new_dvd));
        type = 0;
        loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        // Restarts from the first page, so a retry or re-entry after load-more does not keep the
        // old offset.
        offset = 0; //不可缺少
        String murl = MethodUtils.getNewAlbumUrl("ZH",limit,offset);
        mdata.getNewDVDDate(murl,16,offset);
    }

    public void initAdapter(ArrayList<NewDvdBean> NewDvDList) {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false);
            NewDVDList_recyclerview.setLayoutManager(manager);
            NewDVDList_recyclerview.addItemDecoration(new Distance(10));
            // Creates the adapter only when the first entry holds a non-empty album list. Every
            // album is read from get(0).getAlbums(), not from the other entries.
            if (NewDvDList != null && NewDvDList.get(0) != null && NewDvDList.get(0).getAlbums() != null && NewDvDList.get(0).getAlbums().size() > 0) {
                adapter = new RecommendNewDvDAdapter(mActivity, NewDvDList);
                NewDVDList_recyclerview.setAdapter(adapter);
            }
        } else {
            // An existing adapter just takes the new list. For load-more pages, the redraw happens
            // in OnRequestFinish through notifyData.
            adapter.setNewdvdList(NewDvDList);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Marks the next result as a track list and empties the previously received tracks
                // before the new request.
                type = 1;
                if (MusicList!=null){
                    MusicList.clear();
                }
                // The tapped position indexes the first entry's album list. murl is kept in a
                // field because startMusicFragment passes it on with the tracks.
                murl = MethodUtils.getAlbumMusicListUrl(SettingsNewDVDFragment.this.NewDvDList.get(0).getAlbums().get(position).getId()+"");
                mdata.getNewDvDMusicList(murl, 16);//获取专辑歌单列表
                loading.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Clock and other hosts get the settings list fragment with the music source type from
     * mcCacheUtils. The scene host gets its own list fragment without a source type. For other
     * hosts, the change is added to the back stack so Back returns here.
     */
    public void startMusicFragment(ArrayList<MusicBean>MusicList){
        if (mActivity instanceof ClockHomeActivity){
            SettingsCloudMusicListFragment musicListFragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
            musicListFragment.setMusicList(MusicList, murl, 1);
            musicListFragment.setMusicSourceType(mcCacheUtils.getType());
            ((ClockHomeActivity) mActivity).showFragment(5);
        }else if(mActivity instanceof SceneActvity){
            SceneCloudMusicListFragment musicListFragment = (SceneCloudMusicListFragment) SceneFragFactory.getFragment(13);
            musicListFragment.setMusicList(MusicList, murl, 1);
            SceneFragFactory.showBackFragment(mActivity,13);
        } else {
            SettingsCloudMusicListFragment musicListFragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
            musicListFragment.setMusicList(MusicList, murl, 1);
            musicListFragment.setMusicSourceType(mcCacheUtils.getType());
            ft = fm.beginTransaction();
            ft.replace(R.id.music_select_frag_container, musicListFragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets paging and unregisters key 16, so a reused instance starts again from offset 0
        // and gets no late callbacks.
        offset = 0;
        mdata.unRegisterCallback(16);
    }

    @Override
    public void OnRequestFinish() {
        loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        switch (type){
            case 0:
                NewDvDList = mdata.newDVDBeanList;
        if (NewDvDList != null&&NewDvDList.size()>0) {
            initAdapter(NewDvDList);
            // An offset above 0 means this result came from load-more, so the list is redrawn. The
            // first page is shown by setAdapter instead.
            if (offset>0){
                NewDVDList_recyclerview.notifyData();
            }
        }
        break;
            case 1:
                MusicList = mdata.MusicList;
                // An empty or null track list opens nothing. The loading bar has already been
                // hidden above.
                if (MusicList!=null&&MusicList.size()>0){
                    startMusicFragment(MusicList);
                }
        break;
        }
    }

    @Override
    public void OnRequestFailure() {
        loading.setVisibility(View.GONE);
        // Shows the error layout, whose retry button calls initDate and so restarts from offset 0.
        network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void UpdateView(String str) {

    }
}
