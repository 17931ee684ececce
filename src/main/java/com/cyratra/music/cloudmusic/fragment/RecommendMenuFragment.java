/*
 * Shows the recommend section menu, whose labels come from a string array resource, and opens one
 * of two screens for the tapped row. Row 0 replaces the content area with factory fragment 1, and
 * row 1 replaces it with factory fragment 2. Both are added to the back stack so back returns to
 * this menu. This menu fetches no data itself.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RecommendMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

/**
 * 推荐模块的ListFragment
 */
public class RecommendMenuFragment extends CloudMusicBaseFragment {

    private View recommendView;
    private RecyclerView recommend_list;
    private String[] recommendItem;

    private RecommendMenuAdapter adapter;

    //推荐歌单
    public static final int RECOMMEND_ITEM = 0;
    //最新碟片
    public static final int NEWDVD_ITEM = 1;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Only the first call inflates; later calls return the same View.
        if ( recommendView == null ) {
            recommendView = inflater.inflate(R.layout.recommend_menu_fragment, null);
        }
        return recommendView;
    }

    @Override
    public void initWidget(View view) {
        recommend_list = (RecyclerView) view.findViewById(R.id.recommend_list);
    }

    @Override
    public void initData() {
        /*** 获取item内容 ***/
        recommendItem = UITools.getStringArray(R.array.recommend_item);
        setTitle(Utils.getString(R.string.recommend));

        // The first call creates the layout manager, decoration and adapter; later calls only pass
        // fresh labels to the existing adapter.
        if ( adapter == null ) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recommend_list.setLayoutManager(layoutManager);
            recommend_list.addItemDecoration(new Distance(0));
            adapter = new RecommendMenuAdapter(recommendItem, mActivity);
            recommend_list.setAdapter(adapter);
        } else {
            adapter.setDate(recommendItem);
        }

        // Installed again on every initData call, replacing the previous listener.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Positions other than RECOMMEND_ITEM and NEWDVD_ITEM are ignored.
                switch (position) {
                    case RECOMMEND_ITEM:
                    /*** 推荐歌单 ***/
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, FragmentFactory.CreateFragment(1));

                        // Putting the replace on the back stack lets back navigation return to
                        // this menu.
                        ft.addToBackStack(null);
                        ft.commit();
                        break;

                    case NEWDVD_ITEM:
                    /*** 新碟 ***/
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, FragmentFactory.CreateFragment(2));

                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                }
            }
        });
    }
}
