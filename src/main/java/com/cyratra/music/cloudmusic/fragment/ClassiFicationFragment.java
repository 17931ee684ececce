/*
 * Shows the music category grid and opens the matching list when a category is tapped. initData
 * pulls the category entries from the shared music utilities and binds them to a four-column grid.
 * A tap reads the entry's ClassiFicationBean and records its search key, then, depending on
 * pageType, opens either a music list page or the add-to-scene page through PageManager. The five
 * tab buttons scroll the grid to the start of a section, and pageType is reset to 10 when the view
 * is destroyed.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.ClassiFicationAdapter;
import com.cyratra.music.cloudmusic.bean.ClassiFicationBean;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 分类Fragment
 */
public class ClassiFicationFragment extends BaseFragment {

    private static final String TAG = ClassiFicationFragment.class.getName();
    @BindView(R.id.recycler_view_layout)
    RecyclerView recyclerView;
    @BindView(R.id.btn_style)
    Button btnStyle;
    @BindView(R.id.btn_theme)
    Button btnTheme;
    @BindView(R.id.btn_musical_instrument)
    Button btnMusicalInstrument;
    @BindView(R.id.btn_opera)
    Button btnOpera;
    @BindView(R.id.btn_emotion)
    Button btnEmotion;

    Unbinder unbinder;

    private ClassiFicationAdapter adapter = null;
    /**
     * Each entry is a map. The click handler expects key 1 to hold a ClassiFicationBean, and the
     * button handlers pass this list to getTitleIndex to find section positions.
     */
    private List<Map<Integer, Object>> classificationList = null;
    private PageManager pageManager = null;
    private NetMusicDataUtils musicDataUtils = null;
    private ClassiFicationBean ficationBean = null;
    // 10: 网络音乐页面，11: 场景音乐页面
    private int pageType = 10;

    @Override
    public void onViewCreateFinish(View view) {

        musicDataUtils = NetMusicDataUtils.getInstance();
        // Marks this page as the current one on the shared NetMusicDataUtils singleton, using the
        // value 2.
        musicDataUtils.setCurrentPlayPage(2);

    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.net_classfication_fragment, container, false);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has built the layout, so the @BindView fields
        // are null until then; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        classificationList = mNetMusicUtils.get().getClassiFicationData();
        pageManager = PageManager.getInstance();
        // With a null or empty list nothing is bound: the adapter stays null and the click
        // listener is never attached.
        if (classificationList != null && classificationList.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
            adapter = new ClassiFicationAdapter(classificationList);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);

        }
    }

    private ClassiFicationAdapter.OnItemClickListener onItemClickListener = new ClassiFicationAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, int resType) {

            if (classificationList != null && classificationList.size() > 0) {
                Map<Integer, Object> classificationBeanMap = classificationList.get(position);
                // The cast assumes key 1 holds a ClassiFicationBean; a missing key gives null and
                // the tap is ignored.
                ficationBean = (ClassiFicationBean) classificationBeanMap.get(1);
                if (ficationBean != null) {
                    String search_key = ficationBean.getSearchKey();

                    // The key is stored on the shared data object before the emptiness check, so
                    // even a null or empty key replaces the previous one. Navigation happens only
                    // for a non-empty key.
                    musicDataUtils.setCurrentMusicListKey(search_key);
                    LogUtil.logd(this, TAG, "搜索的关键字：" + search_key);
                    if (!TextUtils.isEmpty(search_key)) {
                        // Any pageType other than 10 or 11 records the key but opens nothing.
                        if (pageType == 10) {
                            MusicListFragment musicListFragment = (MusicListFragment) FragmentFactory.CreateFragment(4);
                            musicListFragment.setSearchInfo(ficationBean);
                            pageManager.showBackFragment(musicListFragment);
                        } else if (pageType == 11) {
                            AddMusicToSceneFragment addMusicToSceneFragment = (AddMusicToSceneFragment) FragmentFactory.createSceneFragment(104);
                            addMusicToSceneFragment.setInfo(ficationBean);
                            pageManager.showBackFragment(addMusicToSceneFragment);
                        }
                    }
                }
            }
        }
    };

    @OnClick({R.id.btn_style, R.id.btn_theme, R.id.btn_musical_instrument, R.id.btn_opera, R.id.btn_emotion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_emotion:

                // The emotion section is taken to start at position 0, so no lookup is made.
                int emotion_index = 0;
                RecyclerScrollToPosition(recyclerView, emotion_index);
                break;
            case R.id.btn_musical_instrument:

                // Each remaining section's start comes from getTitleIndex with a fixed section
                // code.
                int musical_instrument_index = mNetMusicUtils.get().getTitleIndex(classificationList, 8);
                RecyclerScrollToPosition(recyclerView, musical_instrument_index);
                break;
            case R.id.btn_opera:

                int opera_index = mNetMusicUtils.get().getTitleIndex(classificationList, 9);
                RecyclerScrollToPosition(recyclerView, opera_index);
                break;
            case R.id.btn_style:

                int style_index = mNetMusicUtils.get().getTitleIndex(classificationList, 6);
                RecyclerScrollToPosition(recyclerView, style_index);
                break;
            case R.id.btn_theme:
                int theme_index = mNetMusicUtils.get().getTitleIndex(classificationList, 7);
                RecyclerScrollToPosition(recyclerView, theme_index);
                break;

        }
    }

    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int index) {
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children, that is, the rows currently laid out.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView
                .getChildAt(mRecyclerView.getChildCount() - 1));
        if (index < firstItem) {
            // The target lies above the visible range, so the layout manager scrolls it into view.
            mRecyclerView.smoothScrollToPosition(index);
        } else if (index <= lastItem) {
            // 目标已在屏幕上，滚动使其置顶
            int movePosition = index - firstItem;
            // Example: firstItem 8 and index 12 give child 4. If its top is 300 pixels, the list
            // scrolls by 300 so that row sits at the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Reset so a reused instance opens music lists again unless setPageType is called anew.
        this.pageType = 10;
    }

}
