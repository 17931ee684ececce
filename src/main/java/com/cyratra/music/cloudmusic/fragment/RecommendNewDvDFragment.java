/*
 * Shows a vertical list of recommended albums and, when one is tapped, loads that album's tracks
 * and opens them in a track-list screen. Both requests go through the shared mdata helper, which
 * answers through OnRequestFinish and OnRequestFailure for the callback registered under key 2.
 * The type field records which request is pending, so the one callback can route the answer. The
 * album answer is read from mdata.NewDVDBeanList and the track answer from mdata.MusicList. A
 * failure shows the network-error panel, whose retry link restarts from the album request.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyratra.music.cloudmusic.bean.NewdvdBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;

import java.util.ArrayList;

public class RecommendNewDvDFragment extends CloudMusicBaseFragment implements RequestInterfaceCallBack {
    private RecyclerView RecommendNewDVDList;
    private View RecommendNewDvDView;
    private RecommendNewDvDAdapter adapter;
    private ArrayList<NewdvdBean> NewDvDList;
    private ArrayList<MusicBean> MusicList;
    private ProgressBar loading;
    private TextView btn_reset_loading;
    private RelativeLayout network_error;
    /**
     * -1 until the first load, 0 while the album list is pending, and 1 while a tapped album's
     * tracks are pending; OnRequestFinish ignores any other value.
     */
    private int type = -1;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Inflated once and returned again on later calls, so the same view and its widgets are
        // reused.
        if (RecommendNewDvDView == null) {
            RecommendNewDvDView = inflater.inflate(R.layout.recommend_newdvd_fragment, null);
        }
        return RecommendNewDvDView;
    }

    @Override
    public void initWidget(View view) {
        RecommendNewDVDList = (RecyclerView) view.findViewById(R.id.recommend_newdvd_list);
        loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        btn_reset_loading.getPaint().setColor(Color.argb(0xff, 0x00, 0x64, 0xff));
        // setFlags replaces every paint flag, so anti-aliasing has to be switched on after it or
        // it would be cleared.
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);    //下划线
        btn_reset_loading.getPaint().setAntiAlias(true);      //抗锯齿
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData resets type to 0, so retrying after a failed track request reloads the
                // album list rather than the tapped album.
                initData();
            }
        });
        // The same key 2 is passed with each request and to unRegisterCallback in onDestroy.
        mdata.registerCallback(2, this);
    }

    @Override
    public void initData() {
        setTitle(Utils.getString(R.string.recommend_list_new_dvd));
        type = 0;
        loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        String url = MethodUtils.getRecommendAlbum(30, 0);
        mdata.getNewDVDDate(url, 2, 0);
    }

    public void initAdapter(ArrayList<NewdvdBean> list) {
        // The layout manager, spacing decoration and adapter are set up only once; later loads
        // swap the data into the existing adapter. The adapter is built only when the whole path
        // down to the album entries is non-null, and callers pass a non-empty list because get(0)
        // is read first.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            RecommendNewDVDList.setLayoutManager(layoutManager);
            RecommendNewDVDList.addItemDecoration(new Distance(0));
            if (list != null && list.get(0) != null && list.get(0).plaze_album_list != null && list.get(0).plaze_album_list.RM != null && list.get(0).plaze_album_list.RM.album_list != null && list.get(0).plaze_album_list.RM.album_list.list != null) {
                adapter = new RecommendNewDvDAdapter(mActivity, list);
                RecommendNewDVDList.setAdapter(adapter);
            }
        } else {
            adapter.setNewdvdList(list);
        }
        // no album list in the response, so no adapter to attach a listener to
        if (adapter == null) {
            return;
        }
        // Registered again on every load, replacing the previous listener.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int pos) {
                type = 1;
                if (MusicList != null) {
                    // Empties the list kept from the previous album's result before asking for the
                    // new album.
                    MusicList.clear();
                }
                // Reads the NewDvDList field, which OnRequestFinish sets to this same list before
                // calling initAdapter; pos indexes the album entries of the first response
                // element.
                String album_id = NewDvDList.get(0).plaze_album_list.RM.album_list.list.get(pos).album_id;
                String url = MethodUtils.getAlbumInfo(album_id);
                mdata.getNewDvDMusicList(url, 2);
                loading.setVisibility(View.VISIBLE);
            }
        });
    }

    public void startMusicFragment(ArrayList<MusicBean> MusicList) {
        CloudMusicListFragment fragment = (CloudMusicListFragment) FragmentFactory.CreateFragment(10);
        fragment.setMusicList(MusicList);
        ft = fm.beginTransaction();
        ft.replace(R.id.FrameLayout_content, fragment);
        // The back-stack entry lets the back button return from the tracks to this album list.
        ft.addToBackStack(null);
        ft.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(2);
    }

    @Override
    public void OnRequestFinish() {
        loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // In either case a null or empty result only hides the loader, and no error panel is
        // shown.
        switch (type) {
            case 0:
                NewDvDList = mdata.NewDVDBeanList;
                if (NewDvDList != null && NewDvDList.size() > 0) {
                    initAdapter(NewDvDList);
                }
                break;
            case 1:
                MusicList = mdata.MusicList;
                if (MusicList != null && MusicList.size() > 0) {
                    startMusicFragment(MusicList);
                }
                break;
        }
    }

    @Override
    public void OnRequestFailure() {
        loading.setVisibility(View.GONE);
        network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void UpdateView(String path) {

    }
}
