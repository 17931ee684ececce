/*
 * Lists radio entries vertically. setData stores the list and the item listener, initWidget gives
 * the RecyclerView a vertical layout manager and decoration, and initData wraps the stored list in
 * an adapter and attaches it. The data is read only inside initData, so setData must come first,
 * and showContent must already come from initWidget.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.BaseFragment;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.yz_migumusic.View.adapter.MiguRadioContentAdapter;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;

import java.util.List;

public class MiguRadioContentFragment extends BaseFragment {

    private RecyclerView showContent;
    private MiguRadioContentAdapter adapter;
    private List<ShowRadioDataBean.RadioBean> radioBeanList;
    private MiguRadioContentAdapter.RadioContentListener listener;

    public MiguRadioContentFragment() {
    }

    @Override
    public View initViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.migu_main_fragment_layout, null, false);
    }

    @Override
    public void initWidget(View view) {
        showContent = (RecyclerView) view.findViewById(R.id.migu_show_main_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        showContent.setLayoutManager(layoutManager);
        showContent.addItemDecoration(new Distance(0));
    }

    /**
     * Keeps the caller's list reference, so anything the caller later does to that list is what
     * initData sees.
     */
    public void setData(List<ShowRadioDataBean.RadioBean> radioBeanList,
                        MiguRadioContentAdapter.RadioContentListener listener) {
        this.radioBeanList = radioBeanList;
        this.listener = listener;
    }

    @Override
    public void initData() {
        // A new adapter is built on every initData call, and any adapter attached earlier is
        // replaced.
        adapter = new MiguRadioContentAdapter(getActivity(), listener);
        // A null list leaves the RecyclerView without an adapter. An empty but non-null list is
        // still passed on and attached.
        if (radioBeanList != null) {
            adapter.setRadioList(radioBeanList);
            showContent.setAdapter(adapter);
        }
    }
}
