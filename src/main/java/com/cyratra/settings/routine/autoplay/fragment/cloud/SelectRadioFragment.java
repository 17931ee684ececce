/*
 * Lets the user pick an online radio channel and saves it as the sound source either for the
 * boot-playback settings in spUtil or for the alarm returned by AlarmHelper. Once the view is
 * built, the fragment registers on EventBus and initData requests the radio list. Results come
 * back as NetMusicEventType events: code 0 shows the loading view, 1 shows the error layout, and 2
 * carries a RadioBean. That RadioBean is flattened into radioChannelList rows and shown in a
 * four-column grid. Tapping a channel row builds its play-list url into urlField and opens
 * SoundCheckDialog, whose confirm callback stores the choice and finishes the activity.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.RadioAdapter;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.bean.RadioChannelBean;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.bean.RadioTypeBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SoundCheckDialog.SoundCheckDialogListener so the dialog's confirm and cancel actions
 * come back to onSoundCheckConfirm and onSoundCheckCancel.
 */
public class SelectRadioFragment extends BaseFragment implements SoundCheckDialog.SoundCheckDialogListener {

    private static final String TAG = SelectRadioFragment.class.getName();

    private RadioAdapter radioAdapter = null;        //网络电台Adapter类

    private RadioBean radioBean = null;        //网络电台实体类
    private RadioMusicListBean radioMusicListBean = null;

    @BindView(R.id.recycler_view_layout)
    RecyclerView radioList;            //Recycler

    @BindView(R.id.network_loading)
    LoadingView loadingView;        //加载页面

    @BindView(R.id.btn_recommend)
    Button btnRecommend;    //推荐

    @BindView(R.id.btn_time)
    Button btnTime;        //时期

    @BindView(R.id.btn_mood)
    Button btnMood;        //心情

    @BindView(R.id.btn_style)
    Button btnStyle;        //风格

    @BindView(R.id.btn_languages)
    Button btnLanguages;    //语种

    @BindView(R.id.err_layout)
    LinearLayout mNetErrorLayout; //错误显示界面

    /**
     * Computed once when the fragment is constructed and reused both by initData and by the
     * refresh button on the error layout.
     */
    private String url = MethodUtils.getRadioListMethod();                    //电台列表请求链接

    /**
     * Holds at most one RadioBean, the latest response, because case 2 clears the list before
     * adding.
     */
    private List<RadioBean> radioTypeList = new ArrayList<>();                    //电台分类列表
    /**
     * Each row maps key 0 to a value compared with "false" to mark a selectable channel row, and
     * key 1 to its RadioTypeBean; this same list instance is handed to the adapter.
     */
    private List<Map<Integer, Object>> radioChannelList = new ArrayList<>();    //电台频道列表

    private SoundCheckDialog soundCheckDialog;
    /**
     * Play-list url of the last tapped channel, written in OnItemClick before the dialog opens and
     * read in onSoundCheckConfirm.
     */
    private String urlField;

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils.setCurrentPlayPage(1);
        // The isRegistered check avoids registering twice when the view is created again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);     //订阅EventBus
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.net_radio_fragment, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        // The request answers asynchronously through NetMusicEventType events handled by
        // OnNetMusicCallBack, not through a return value.
        netMusicData.getRadioListData(url, RadioBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the view changes below can be made
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation;
        operation = type.getEventType();
        switch (operation) {

            case 0:     //开始加载
                Log.d(TAG, "开始加载音乐");
                if (!loadingView.isLoading()) {
                    loadingView.startLoading();
                }
                loadingView.setVisibility(View.VISIBLE);
                break;

            case 1:     //加载失败
                showNetErrorView();
                break;

            case 2:     //电台数据
                // The instanceof test also rejects null; data of any other type is ignored and the
                // screen stays as it was.
                if ((type.getData() != null) && (type.getData() instanceof RadioBean)) {
                    radioBean = (RadioBean) type.getData();
                    if (radioBean != null) {
                        Log.d(TAG, "电台数据加载完成：" + radioBean);
                        this.radioTypeList.clear();
                        this.radioTypeList.add(radioBean);

                        this.radioChannelList.clear();
                        // getRadioData turns the single RadioBean plus the category names from
                        // net_music_radio_type into the flat list of heading and channel rows the
                        // grid shows.
                        this.radioChannelList.addAll(mNetMusicUtils.get().getRadioData(this.radioTypeList, UITools.getStringArray(R.array.net_music_radio_type)));
                        // With no rows, showView is skipped and the loading view stays visible.
                        if (this.radioChannelList != null && this.radioChannelList.size() > 0) {
                            showView();
                        }
                    }
                }
                break;
        }
        // Every event, whatever its code, is released here after the switch.
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * 显示网络加载错误的视图
     */
    private void showNetErrorView() {
        // Does nothing if any of the bound views is null.
        if (loadingView != null && radioList != null && mNetErrorLayout != null) {
            loadingView.setVisibility(View.GONE);
            radioList.setVisibility(View.GONE);
            mNetErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_time, R.id.btn_mood, R.id.btn_style, R.id.btn_languages, R.id.btn_recommend, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time:            //    时期

                int index_time = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 1);    //时期 值为1
                LogUtil.logd(this, TAG, "滑动index:" + index_time);

                RecyclerScrollToPosition(radioList, index_time);
                break;
            case R.id.btn_mood:            //    心情
                int index_mood = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 3);    //心情 值为3
                RecyclerScrollToPosition(radioList, index_mood);
                break;
            case R.id.btn_style:        //    风格
                int index_style = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 2);    //风格 值为2
                RecyclerScrollToPosition(radioList, index_style);
                break;
            case R.id.btn_languages:    //   语种
                int index_languages = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 4);    //语种 值为4
                RecyclerScrollToPosition(radioList, index_languages);
                break;

            case R.id.btn_recommend:
                RecyclerScrollToPosition(radioList, 0);
                break;

            // Refresh repeats the original request; the loading view stays up until the next code
            // 1 or 2 event arrives.
            case R.id.net_err_refurbish:    //网络加载错误界面上的刷新按钮
                showLoadingView();
                netMusicData.getRadioListData(url, RadioBean.class);
                break;
        }
    }

    /**
     * 显示加载界面
     */
    private void showLoadingView() {
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 指定recyclerView滑到指定项
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        // Adapter positions of the first and last children currently attached, i.e. the visible
        // range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Example: with items 8 to 19 visible, position 12 gives movePosition 4, and scrolling by
        // that child's top brings it to the top edge; positions 3 or 30 fall outside and use
        // smoothScrollToPosition instead.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 获取数据后将显示视图
     */
    private void showView() {
        // The dialog is created anew each time data arrives and is given this fragment as listener
        // plus the sound-click id from RoutineHelper.
        soundCheckDialog = new SoundCheckDialog(getActivity());
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.VISIBLE);
        // The adapter receives radioChannelList itself, so it shares the rows this fragment clears
        // and refills.
        radioAdapter = new RadioAdapter(radioChannelList, 1);

        // Four columns, vertical, not reversed.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 4, OrientationHelper.VERTICAL, false);
        radioList.setLayoutManager(gridLayoutManager);
        radioList.setAdapter(radioAdapter);
        radioAdapter.setOnItemClickListener(onItemClickListener);
    }

    private RadioAdapter.OnItemClickListener onItemClickListener = new RadioAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, int type) {
            Log.d(TAG, "点击的位置：" + position);
            String url;

            // Only rows whose key 0 equals "false" react; other rows are ignored.
            if ((radioChannelList != null) && (radioChannelList.get(position).get(0).equals("false"))) {
                RadioTypeBean radioTypeBean = (RadioTypeBean) radioChannelList.get(position).get(1);
                if (radioTypeBean == null) {
                    return;
                }

                RadioChannelBean radioChannelBean = radioTypeBean.getRadioBean();
                if (radioChannelBean != null) {
                    // ch_name serves twice: converted into the play-list url, and passed to the
                    // adapter as its radio key.
                    url = radioChannelBean.getCh_name();
                    url = MethodUtils.getNewApiRadioPlayListUrl(url);
                    urlField = url;
                    radioAdapter.setRadioKey(radioChannelBean.getCh_name());
                    Log.d(TAG, "电台请求链接：" + url);
                    if (!TextUtils.isEmpty(url)) {
                        // The dialog opens only when the url is non-empty, and it is passed the
                        // channel name together with the value 15.
                        soundCheckDialog.show(radioChannelBean.getName(), 15);
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
    把Fragment和view 进行绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering with the view stops events from reaching unbound views; onViewCreateFinish
        // registers again if the view is recreated.
        EventBus.getDefault().unregister(this);
        if (radioAdapter != null) {
            radioAdapter.release();
        }
    }

    @Override
    public void onSoundCheckConfirm(String description, int type, int clickId) {
        // Id 100 saves a boot-playback choice: flag 15, the description, play position 0, play_id
        // cleared, list_url from urlField and music_type 31.
        if (clickId == 100) {
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", description);
            spUtil.put("settings_boot_play_pos", 0);
            spUtil.put("play_id", null);
            spUtil.put("list_url", urlField);
            spUtil.put("music_type", 31);
        } else if (clickId == 101) {
            // Id 101 writes the same values into the alarm from AlarmHelper instead: audiosrc 15,
            // url, name and page_id 31.
            YZAlarm alarm = AlarmHelper.getInstance().getOnAlarm();

            alarm.setAudiosrc(15);

            alarm.setUrl(urlField);
            alarm.setName(description);

            alarm.setPage_id(31);
        }
        // For any clickId the dialog is dismissed and the activity finished, even if neither
        // branch stored anything.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        // Cancelling only closes the dialog, so another channel can still be chosen.
        soundCheckDialog.dismiss();
    }
}
