/*
 * Shows a paged list of new albums and opens an album's track list when one is tapped. initData
 * and the load-more listener both ask mdata for album pages under callback key 7, and
 * OnRequestFinish reads the results back from mdata. Because the same callback serves both album
 * pages and track lists, the type field records which request is in flight: 0 rebuilds the album
 * list and 1 hands the fetched tracks to a new list fragment. A failed request swaps the spinner
 * for an error panel whose reset button restarts from offset 0.
 */
package com.cyratra.music.cloudmusic.fragment;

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

import java.util.ArrayList;

public class NewDVDFragment extends CloudMusicBaseFragment implements RequestInterfaceCallBack {

    private RefreshRecyclerView refreshRecyclerView;
    private View RecommendNewDvDView;
    /**
     * Holds whatever mdata.newDVDBeanList held after the latest album request; here it is cleared
     * and refilled, never appended to.
     */
    private ArrayList<NewDvdBean> NewDvDList=new ArrayList<>();//专辑列表
    private ArrayList<MusicBean> MusicList;//音乐列表
    private RecommendNewDvDAdapter adapter;
    /**
     * Selects how OnRequestFinish reads mdata: 0 for album pages, 1 for an album's tracks, and -1
     * until the first request.
     */
    private int type=-1;//网络请求类型
    /**
     * Start index of the current page; with limit 30 the first load asks for offset 0, the next
     * load-more for 30, then 60.
     */
    private int offset=0;
    private int limit=30;
    private ProgressBar loading;
    private RelativeLayout network_error;
    private TextView btn_reset_loading;
    @Override
    public View initViews(LayoutInflater inflater) {
        // Reuses the inflated root across calls; onDestroy clears it so a new instance inflates
        // again.
        if (RecommendNewDvDView==null) {
            RecommendNewDvDView = inflater.inflate(R.layout.recommend_newdvd_fragment, null);
        }
        return RecommendNewDvDView;
    }

    @Override
    public void initWidget(View root) {
        refreshRecyclerView= (RefreshRecyclerView) root.findViewById(R.id.recommend_newdvd_list);
        loading= (ProgressBar) root.findViewById(R.id.pr_loading);
        network_error= (RelativeLayout) root.findViewById(R.id.network_error);
        btn_reset_loading= (TextView) root.findViewById(R.id.btn_reset_loading);
        // Opaque blue, underlined, anti-aliased text makes the retry label read as a link.
        btn_reset_loading.getPaint().setColor(Color.argb(0xff,0,100,255));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        btn_reset_loading.getPaint().setAntiAlias(true);
        refreshRecyclerView.setLoadMoreEnable(true);
        btn_reset_loading.setOnClickListener(onClickListener);
        // Must match the key passed to every mdata request below and to unRegisterCallback in
        // onDestroy, or results never reach this fragment.
        mdata.registerCallback(7,this);
        refreshRecyclerView.setFooterResource(R.layout.item_footer);
        refreshRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Sets type before the request so OnRequestFinish treats the reply as an album
                // page; offset advances by one page, for example from 0 to 30.
                type = 0;
                offset = offset + limit;
                String url=MethodUtils.getNewAlbumUrl("ZH",limit, offset);
                mdata.getNewDVDDate(url,7,offset);
            }
        });

    }

    @Override
    public void initData() {
        setTitle(Utils.getString(R.string.recommend_list_new_dvd));
        // Resets to the first page; this runs on first show and again from the retry button, so
        // paging always restarts at offset 0.
        type=0;
        loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        offset=0;
        String url=MethodUtils.getNewAlbumUrl("ZH",limit, offset);
        mdata.getNewDVDDate(url,7,offset);
    }

    private void initAdapter(){
        if (adapter==null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            refreshRecyclerView.setLayoutManager(manager);
            // The adapter is only built once the first bean has albums; otherwise adapter stays
            // null and the next finished request tries again.
            if (NewDvDList != null&& NewDvDList.get(0)!=null&& NewDvDList.get(0).getAlbums()!=null&& NewDvDList.get(0).getAlbums().size()>0) {
                adapter = new RecommendNewDvDAdapter(mActivity, NewDvDList);
                refreshRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(View v, int position) {
                        // Switches the pending reply to the track-list case before requesting, and
                        // empties the previous track list.
                        type = 1;
                        if ((MusicList != null)) {
                            MusicList.clear();
                        }
                        // The tapped position indexes the first bean's album list, and that
                        // album's id builds the track list url.
                        String url = MethodUtils.getAlbumMusicListUrl(NewDvDList.get(0).getAlbums().get(position).getId() + "");
                        mdata.getNewDvDMusicList(url, 7);
                        loading.setVisibility(View.VISIBLE);
                    }
                });
            }
        }else {
            // Later pages reuse the adapter, handing it the refreshed list and redrawing.
            adapter.setNewdvdList(NewDvDList);
            refreshRecyclerView.notifyData();
        }
    }

    @Override
    public void UpdateView(String result) {

    }

    public void startMusicFragment(ArrayList<MusicBean> musicList) {
        // Replaces the content container with the track list and adds the change to the back
        // stack, so Back returns to this album list.
        CloudMusicListFragment cloudMusicListFragment= (CloudMusicListFragment) FragmentFactory.CreateFragment(10);
        cloudMusicListFragment.setMusicList(musicList);
        ft = fm.beginTransaction();
        ft.replace(
                (R.id.FrameLayout_content), cloudMusicListFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    @Override
    public void OnRequestFinish() {
        loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // type was set just before the request that produced this callback.
        switch (type){
            case 0:
                if(NewDvDList!=null) {
                    NewDvDList.clear();
                }else {
                    NewDvDList=new ArrayList<>();
                }
                // The list contents are replaced wholesale by mdata.newDVDBeanList.
                NewDvDList.addAll(mdata.newDVDBeanList);
                if (NewDvDList!=null&&NewDvDList.size()>0) {
                    initAdapter();
                    // For a load-more page, refreshes the recycler view again after initAdapter.
                    if (offset > 0) {
                        refreshRecyclerView.notifyData();
                    }
                }
                break;
            case 1:
                MusicList = mdata.MusicList;
                // An empty or missing track list leaves the user on this screen with the spinner
                // hidden.
                if (MusicList != null && MusicList.size() > 0) {
                    startMusicFragment(MusicList);
                }
                break;
        }
    }

    @Override
    public void OnRequestFailure() {
        loading.setVisibility(View.GONE);
        // The error panel's reset button calls initData to retry from the first page.
        network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the key-7 callback and resets paging, the root view and the adapter so a recreated
        // fragment starts from scratch.
        mdata.unRegisterCallback(7);
        offset=0;
        RecommendNewDvDView=null;
        adapter=null;
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i=v.getId();
            if (i==R.id.btn_reset_loading){
               initData();//重新加载数据
            }
        }
    };
}
