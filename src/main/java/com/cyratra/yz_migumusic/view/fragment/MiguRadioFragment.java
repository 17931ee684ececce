/*
 * Loads the Migu radio columns each time the fragment resumes and flattens them into one list of
 * row maps, where each column adds a title row followed by its radio rows. The column names go to
 * a horizontal strip and the flat list goes to a four-column grid. Tapping a strip title or a
 * classify button looks up the matching title row and scrolls the grid to it through
 * RecyclerScrollToPosition. Tapping a radio row plays its song ids and stores its position, which
 * OnControlPowerChange reads back to scroll to that row when area-1 control returns. The
 * control-power and play-state listeners are added in initData and removed in onDestroy.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.MiguRadioAdapter;
import com.cyratra.music.cloudmusic.adapter.MiguRadioTitleAdapter;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.view.LoadingView;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiguRadioFragment extends BaseFragment implements AreaManager.OnControlPowerListener, MiguRadioTitleAdapter.MiguRadioTitleListener {

    private static final String TAG = MiguRadioFragment.class.getName();

    @BindView(R.id.radio_list)
    RecyclerView radioList;

    Button btnTime, btnStyle, btnLanguages, btnMood, btnRecommend;
    @BindView(R.id.net_err_layout)
    LinearLayout mNetErrorLayout;
    @BindView(R.id.networkLoading)
    LoadingView loadingView;
    @BindView(R.id.showRadioClassify)
    RecyclerView showRadioClassify;

    private MiguRadioAdapter radioAdapter = null;
    private MiguRadioTitleAdapter titleAdapter = null;
    private AreaManager mAreaManger = null;
    /**
     * Handed to the adapter's setRadioKey whenever area-1 control is gained; it starts as an empty
     * string.
     */
    private String mArea1_Radio_Name = "";
    /**
     * Marker strings stored under key 0 of every row map: isTitle for a column title row, whose
     * key 1 holds the column name, and notTitle for a radio row, whose key 1 holds a
     * ShowRadioDataBean.RadioBean.
     */
    public static final String isTitle = "true";
    public static final String notTitle = "false";
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * 第一个泛型整型存储 的是 是否是标题
     * true表示是标题
     * false 则表示播放列表
     * 第二个泛型存储是 radio title 和播放单集合数据
     */
    private List<Map<Integer, Object>> radioChannelList = new ArrayList<>();
    private MusicRequest musicRequest = null;
    /**
     * The raw response from the last successful load, kept alongside the flattened rows built from
     * it.
     */
    private List<MiguRadioBean> radioData;
    private List<ShowRadioDataBean> showRadioDataBeans;
    /**
     * Column names in the same order as the title rows in radioChannelList; onMiguRadioTitleClick
     * maps a strip position to a name and then to a row index.
     */
    private List<String> miguRadioTitle = new ArrayList<>();
    /**
     * Reads the RadioBean under key 1 of the tapped row, passes its song ids to PlayMusic, and
     * stores the position as the radio play index. OnControlPowerChange later reads that index
     * back to scroll to this row, and notifyDataSetChanged makes the adapter redraw every row.
     */
    private MiguRadioAdapter.OnItemClickListener onItemClickListener = new MiguRadioAdapter.OnItemClickListener() {

        @Override
        public void OnItemClick(View view, int position, int type) {
            Log.d(TAG, "点击的位置：" + position);
            if (radioChannelList != null & radioChannelList.size() >= position) {
                Map<Integer, Object> data = radioChannelList.get(position);
                ShowRadioDataBean.RadioBean radioBean = (ShowRadioDataBean.RadioBean) data.get(1);
                PlayMusic.getInstance().play(radioBean.getMusicIds());
                NetMusicDataUtils.getInstance().setNetMusicRadioPlayIndex(position);
                radioAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Copies the boolean play state into the adapter, but only while area 1 holds control; other
     * areas' state changes leave the grid as it is.
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {
        }

        @Override
        public void onPlayStateChange() {
            //根据播放状态更新适配器
            if (mAreaManger.isArea1Control()) {
                if (musicPlayStatusDefault.getMusicPlayState()) {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(true);
                    }
                } else {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(false);
                    }
                }
            }
        }
    };

    /**
     * Sets the current play page to 1, the same value OnControlPowerChange sets when area-1
     * control is gained.
     */
    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils.setCurrentPlayPage(1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.net_radio_fragment, container, false);
        return view;
    }

    /**
     * Sets the title strip to scroll horizontally; its adapter is attached later in showTitle,
     * once the radio data has arrived.
     */
    private void initRadioClassifyRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        showRadioClassify.setLayoutManager(linearLayoutManager);
        showRadioClassify.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Rebuilds both lists from scratch on each success, so repeated resumes do not duplicate rows.
     * For example, column A with two radios and column B with one gives rows [A, radioA1, radioA2,
     * B, radioB1] at indices 0 to 4, and titles [A, B]. A null or empty response keeps the
     * previous lists and views.
     */
    private void initMiguRadioData() {
        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguRadioBean> radioBeans) {
                radioData = radioBeans;
                if (radioBeans != null && radioBeans.size() > 0) {
                    radioChannelList.clear();
                    miguRadioTitle.clear();
                    for (MiguRadioBean miguRadioBean : radioBeans) {
                        Map<Integer, Object> title = new HashMap<>();
                        title.put(0, isTitle);
                        title.put(1, miguRadioBean.getColumnName());
                        miguRadioTitle.add(miguRadioBean.getColumnName());
                        radioChannelList.add(title);
                        for (MiguRadioBean.RadiosBean radioBean : miguRadioBean.getRadios()) {
                            Map<Integer, Object> item = new HashMap<>();
                            item.put(0, notTitle);
                            ShowRadioDataBean.RadioBean radioBean1 = new ShowRadioDataBean.RadioBean();
                            // Each radio row copies its parent column id together with the radio's
                            // id, name, picture and song ids, so a row carries everything needed
                            // to play it.
                            radioBean1.setColumnId(miguRadioBean.getColumnId());
                            radioBean1.setRadioId(radioBean.getRadioId());
                            radioBean1.setRadioName(radioBean.getRadioName());
                            radioBean1.setRadioPic(radioBean.getRadioPic());
                            radioBean1.setMusicIds(radioBean.getSongIds());
                            item.put(1, radioBean1);
                            radioChannelList.add(item);
                            Log.d(TAG, "onSuccess  name = " + radioBean.getRadioName());
                        }
                    }
                    // The title strip is built before the grid; both adapters are newly created on
                    // every successful load while the view is bound.
                    if (miguRadioTitle.size() > 0) {
                        showTitle();
                    }
                    if (radioChannelList != null && radioChannelList.size() > 0) {
                        showView();
                    }

                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failed request replaces the loading view and the grid with the network error
                // layout; its refresh button leads back here through onClick.
                showNetErrorView();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Passes this fragment as the click listener, so strip taps arrive in onMiguRadioTitleClick.
     */
    private void showTitle() {
        if (showRadioClassify == null) {
            return;
        }
        titleAdapter = new MiguRadioTitleAdapter(miguRadioTitle, getActivity(), this);
        showRadioClassify.setAdapter(titleAdapter);
    }

    /**
     * initMiguRadioData dereferences musicRequest, so this must have run before the first
     * onResume.
     */
    @Override
    public void initData() {
        super.initData();
        mAreaManger = AreaManager.getInstance();
        musicRequest = MusicRequest.getInstance();
        //注册控制权回调
        mAreaManger.addControlPowerListener(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
        initRadioClassifyRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the radio data again on every resume, so returning to the fragment refreshes
        // the lists.
        initMiguRadioData();
    }

    /**
     * Each view is checked for null because the request callback can arrive after onDestroyView
     * has unbound the ButterKnife fields.
     */
    private void showNetErrorView() {
        if (loadingView != null && radioList != null && mNetErrorLayout != null) {
            loadingView.setVisibility(View.GONE);
            radioList.setVisibility(View.GONE);
            mNetErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each classify button asks mNetMusicUtils for a title row index by a fixed number and scrolls
     * the grid there. Recommend scrolls to the top, and the refresh button shows the loading view
     * before requesting again.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_time:
                int index = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 1);
                LogUtil.logd(this, TAG, "滑动index:" + index);
                RecyclerScrollToPosition(radioList, index);
                break;
            case R.id.btn_style:
                int index_style = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 2);
                RecyclerScrollToPosition(radioList, index_style);
                break;
            case R.id.btn_languages:
                int index_languages = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 4);
                RecyclerScrollToPosition(radioList, index_languages);
                break;
            case R.id.btn_mood:
                int index_mood = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 3);
                RecyclerScrollToPosition(radioList, index_mood);
                break;
            case R.id.btn_recommend:
                RecyclerScrollToPosition(radioList, 0);
                break;
            case R.id.net_err_refurbish:
                showLoadingView();
                initMiguRadioData();
                break;
        }
    }

    /**
     * Unlike showNetErrorView, this step has no null checks, so it assumes the views are still
     * bound.
     */
    private void showLoadingView() {
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Chooses a scroll method by where the target sits against the visible rows. If rows 10 to 17
     * are visible, a target of 5 or 30 uses smoothScrollToPosition, which only brings the row into
     * view. A target of 13 is child 3, and scrolling by that child's top moves row 13 to the top
     * of the list.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        //获取可视范围第一个item的Position
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //获取可视范围最后一个item的Position
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前，使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Children are laid out in adapter order from firstItem, so the offset from firstItem
            // is the child index of the target row.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                //第二种可能:跳转位置在第一个可见项之后，且已经显示在当前屏幕内，可以通过mRecyclerView.smoothScrollBy来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后，使用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Stops the loading animation, shows the grid, and attaches a new adapter over the shared
     * radioChannelList. The item click listener is attached again each time, because the previous
     * adapter is replaced.
     */
    private void showView() {
        Log.d(TAG, "showView");
        if (loadingView == null || radioList == null || mNetErrorLayout == null) {
            return;
        }
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.VISIBLE);
        radioAdapter = new MiguRadioAdapter(radioChannelList, 1);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false);
        radioList.setLayoutManager(gridLayoutManager);
        radioList.setAdapter(radioAdapter);
        radioAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Stops the loading animation while the fragment is not visible; onResume starts a new
     * request.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    /**
     * Removes the two listeners added in initData and releases the grid adapter if one was
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        mAreaManger.removeControlPowerListener(this);
        if (radioAdapter != null) {
            radioAdapter.release();
        }

    }

    /**
     * Binds the ButterKnife fields to the root view built by BaseFragment; onDestroyView unbinds
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        MusicRequest.getInstance().getMiguAlbumInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguAlbumBean> albumBeans) {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the area-1 case sets the play page and scrolls back to the radio index stored by
     * OnItemClick, and only when that index is zero or more. Every control change, whatever its
     * type, redraws the grid.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        switch (type) {
            case CONTROL_POWER_TYPE_AREA1:
                if (radioAdapter != null) {
                    radioAdapter.setRadioKey(mArea1_Radio_Name);
                }
                musicDataUtils.setCurrentPlayPage(1);
                int index = musicDataUtils.getNetMusicRadioPlayIndex();
                if (radioList != null) {
                    if (index >= 0) {
                        RecyclerScrollToPosition(radioList, index);
                    }
                }
                break;
        }
        //更新适配状态
        if (radioAdapter != null) {
            radioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The strip position selects a column name, and the name is looked up among the rows. With
     * titles [A, B], tapping position 1 gives "B", whose title row is at index 3 in the example
     * above.
     */
    @Override
    public void onMiguRadioTitleClick(View view, int position) {
        int index = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, miguRadioTitle.get(position));
        RecyclerScrollToPosition(radioList, index);
    }
}
