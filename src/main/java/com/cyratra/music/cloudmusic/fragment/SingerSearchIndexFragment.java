/*
 * Shows a nine-column grid of entries from Constants.ArrayIndexs for one singer category and opens
 * a SingerFragment for the tapped entry. The caller must call setType before the fragment is
 * shown. initData then titles the screen from the stored array. Each tap forwards the category
 * code, the same array and the chosen entry to the next fragment, replacing this one on the back
 * stack.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.SingerSearchIndexAdapter;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.recyclerviewUtils.Distance;

public class SingerSearchIndexFragment extends CloudMusicBaseFragment {
    /**
     * -1 means setType was never called, and initData then leaves the title unchanged.
     */
    private int Type = -1;
    private View SingerSearchIndexView;
    private RecyclerView singerSearchList;

    private SingerFragment mFragment;
    private SingerSearchIndexAdapter adapter;
    private String[] item;

    /**
     * Stores the array reference as given. type must be a valid index into items, since initData
     * reads items[type] for the title.
     */
    public void setType(int type,String items[]){
        this.Type = type;
        this.item = items;
    }

    @Override
    public View initViews(LayoutInflater inflater) {
        if(SingerSearchIndexView == null){
            SingerSearchIndexView = inflater.inflate(R.layout.singer_search_index_fragment,null);
        }
        return SingerSearchIndexView;
    }

    @Override
    public void initWidget(View view) {
        singerSearchList = (RecyclerView)view.findViewById(R.id.singer_search_index_list);
    }

    @Override
    public void initData() {
        // Does nothing while the fragment is not added to an activity, which leaves the grid
        // without an adapter or click handler.
        if (isAdded()) {
            if(this.Type != -1){
                setTitle(item[Type]);
            }
            if (null == adapter) {
                // Nine columns per row; the layout manager and spacing decoration are set only
                // once, alongside the first adapter.
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 9, GridLayoutManager.VERTICAL, false);
                singerSearchList.setLayoutManager(layoutManager);
                singerSearchList.addItemDecoration(new Distance(10));
                adapter = new SingerSearchIndexAdapter(mActivity, Constants.ArrayIndexs);
                singerSearchList.setAdapter(adapter);
            } else {
                adapter.setArrayIndexs(Constants.ArrayIndexs);
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, final int position) {
                    mFragment = (SingerFragment) FragmentFactory.CreateFragment(11);
                    // position is the tapped grid cell and indexes Constants.ArrayIndexs directly.
                    // The cast requires the factory to return a SingerFragment for 11.
                    mFragment.setType(Type, item, Constants.ArrayIndexs[position]);
                    ft = fm.beginTransaction();
                    ft.replace(R.id.FrameLayout_content, mFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
