/*
 * Shows a two-entry recommendation menu built from a string array resource and opens the
 * sub-screen picked. Position 0 (RECOMMEND_ITEM) leads to index 4 and position 1 (NEWDVD_ITEM) to
 * index 6 of FragmentFactory. When the host is SceneActvity they lead to indexes 12 and 14 of
 * SceneFragFactory instead, and a ClockHomeActivity host is asked to show indexes 4 and 6 itself.
 * Other hosts replace music_select_frag_container and add a back-stack entry, so the back button
 * returns to this menu.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RecommendMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

public class SettingsCloudMusicRecommendMenuFragment extends SettingsBackBaseFragment {
    /**
     * These are adapter positions and follow the order of the recommend_item array, so reordering
     * that array changes which screen each entry opens.
     */
    public static final int RECOMMEND_ITEM = 0;
    private View recommendView;
    private RecyclerView recommend_list;
    private String[] recommendItem;
    private RecommendMenuAdapter adapter;
    public static final int NEWDVD_ITEM = 1;


    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated once and reused on later calls.
        if (recommendView == null) {
            recommendView = inflater.inflate(R.layout.recommend_menu_fragment, null);
        }
        return recommendView;
    }

    @Override
    public void initWidget(View view) {
        recommend_list = (RecyclerView) view.findViewById(R.id.recommend_list);
    }

    @Override
    public void initDate() {
        // The array is read again on every call, then either bound to a new adapter or pushed into
        // the existing one.
        recommendItem = UITools.getStringArray(R.array.recommend_item);
        setTitle(Utils.getString(R.string.recommend));
        // The layout manager and spacing decoration are attached only with the first adapter, so
        // repeat calls don't add more decorations.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recommend_list.setLayoutManager(manager);
            recommend_list.addItemDecoration(new Distance(10));
            adapter = new RecommendMenuAdapter(recommendItem, mActivity);
            recommend_list.setAdapter(adapter);
        } else {
            adapter.setDate(recommendItem);
        }
        // Replaced on every call; positions other than 0 and 1 fall through the switch and do
        // nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int pos) {
                switch (pos) {
                    case RECOMMEND_ITEM:
                        if (mActivity instanceof ClockHomeActivity) {
                            ((ClockHomeActivity) mActivity).showFragment(4);
                        }
                        else if(mActivity instanceof SceneActvity){
                            SceneFragFactory.showBackFragment(mActivity, 12);
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(4));
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case NEWDVD_ITEM:
                        if (mActivity instanceof ClockHomeActivity) {
                            ((ClockHomeActivity) mActivity).showFragment(6);
                        }
                        else if(mActivity instanceof SceneActvity){
                            SceneFragFactory.showBackFragment(mActivity, 14);
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(6));
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                }
            }
        });

    }

}
