/*
 * Lists the playlists of one album column for the older Migu screen (MiguActivity), like MiguRadioContentFragment: setData
 * stores the column and the item listener, initWidget gives the RecyclerView a vertical layout,
 * and initData hands the column to a new adapter. setData must come before initData.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.BaseFragment;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.yz_migumusic.View.adapter.MiguSongListContentAdapter;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;

public class MiguSongListFragment extends BaseFragment {

    private RecyclerView showContent;
    private MiguAlbumBean bean;
    private MiguSongListContentAdapter.SongListContentListener listener;

    public MiguSongListFragment() {
    }

    @Override
    public View initViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.migu_main_fragment_layout, null, false);
    }

    @Override
    public void initWidget(View view) {
        showContent = (RecyclerView) view.findViewById(R.id.migu_show_main_content);
        showContent.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        showContent.addItemDecoration(new Distance(0));
    }

    public void setData(MiguAlbumBean bean, MiguSongListContentAdapter.SongListContentListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void initData() {
        MiguSongListContentAdapter adapter = new MiguSongListContentAdapter(getActivity(), listener);
        if (bean != null) {
            adapter.setAlbumBean(bean);
            showContent.setAdapter(adapter);
        }
    }
}
