/*
 * Shows one singer's header (name, country, avatar) above a paged list of that singer's songs, and
 * lets the user pick one song as a routine's sound source. initData builds the list URL from
 * offset and limit and asks netMusicData for the first page. The answer arrives on the main thread
 * in OnNetMusicCallBack, which either replaces or extends playMusicList and hands it to the
 * adapter. Reaching the list footer advances offset and requests the next page. Tapping a row
 * remembers its index and opens SoundCheckDialog, whose confirm callback saves the chosen song and
 * list URL, then closes the activity.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.SingerInfoBean;
import com.cyratra.music.cloudmusic.bean.SingerMusicBean;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 显示某位歌手的歌曲列表，并附带显示该歌曲列表的歌手信息
 */

public class SelectSingerMusicListFragment extends BaseFragment implements SoundCheckDialog.SoundCheckDialogListener {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_singer_name)
    TextView tvSingerName;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    Unbinder unbinder;

    private static final String TAG = SelectSingerMusicListFragment.class.getName();
    /**
     * Set to true by moreListener before a next-page request; OnNetMusicCallBack reads it to
     * decide between appending and replacing.
     */
    private boolean isLoadMore = false;
    /**
     * Holds every song loaded so far, in page order; adapter row positions index straight into it,
     * and currentPos must stay a valid index for onSoundCheckConfirm.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /* list url */
    private String urlFiled;
    /**
     * Index of the first song to request; each load-more adds limit, so with the default limit of
     * 30 pages start at 0, 30, 60 and so on.
     */
    private int offset = 0;
    private int limit = 30;
    private Music currentMusic;
    private SingerMusicListAdapter musicListAdapter = null;
    private SingerInfoBean singerInfoBean = null;
    /**
     * Index into playMusicList of the row last tapped; it stays 0 until a tap happens.
     */
    private int currentPos = 0;
    private SoundCheckDialog soundCheckDialog;

    @Override
    public void onViewCreateFinish(View view) {
        // The check keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must be called before initData runs; without it the header stays empty and no list request
     * is sent.
     */
    public void setSingerInfoBean(SingerInfoBean singerInfoBean) {
        this.singerInfoBean = singerInfoBean;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_singer_music_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Without singer data nothing is requested, so only the dialog is set up.
        if (singerInfoBean != null) {
            String temp_country = UITools.getStr(R.string.singer_country);
            // The string resource is a format pattern that takes the country as its single
            // argument.
            String country = String.format(temp_country, singerInfoBean.getCountry());
            tvSingerName.setText(singerInfoBean.getName());
            tvCountryName.setText(country);
            Glide.with(mActivity.getApplicationContext()).load(singerInfoBean.getAvatar_big())
                    .centerCrop().placeholder(R.mipmap.ic_launcher).into(albumImage);
            // The URL uses the current offset (0 on first load) and is kept in urlFiled so a
            // chosen song can later be saved together with the list it came from.
            String url = NewCloudMusicInterface.getSingerMusicList(offset, limit, singerInfoBean.getTing_uid(), singerInfoBean.getArtist_id());
            //获取list url
            this.urlFiled = url;
            // The result comes back asynchronously as an event handled by OnNetMusicCallBack
            // rather than as a return value.
            netMusicData.getSingerMusicList(SingerMusicBean.class, url, offset);
        }
        // A new dialog is built on every call, including each retry from the error view; its
        // listener gets the sound id currently held by RoutineHelper.
        soundCheckDialog = new SoundCheckDialog(getActivity());
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * btn_play_all is accepted here but takes no action, while net_err_refurbish sends the list
     * request again.
     */
    @OnClick({R.id.btn_play_all, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all:
                break;
            case R.id.net_err_refurbish:
                // initData runs first, then the loading view replaces the error view until the
                // next event arrives.
                isLoadMore = false;
                offset = 0;
                initData();
                showLoadingView();
                break;
        }
    }

    /**
     * 显示加载提示组件
     */
    private void showLoadingView() {
        // The null checks cover calls made after onDestroyView, when unbind has cleared these
        // fields.
        if (mNetErrorView != null && musicList != null && networkLoading != null) {
            networkLoading.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType netMusicEvent) {
        int operation = netMusicEvent.getEventType();
        switch (operation) {
            // network failure
            case 1:
                showNetErrorView();
                break;
            // singer music list loaded
            case 3:
                // The loading and error views are hidden before the payload is checked, so an
                // unexpected payload leaves the list content unchanged.
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                if (netMusicEvent != null && netMusicEvent.getData() != null && netMusicEvent.getData() instanceof SingerMusicBean) {
                    SingerMusicBean singerMusicBean = (SingerMusicBean) netMusicEvent.getData();
                    if (singerMusicBean != null) {
                        // mNetMusicUtils turns the bean into Music entries; a null result adds
                        // nothing.
                        List<Music> tempPlayMusicList = mNetMusicUtils.get().getSingerMusicList(singerMusicBean);
                        // A load-more response appends to the existing list and only refreshes the
                        // adapter, while a first-page response replaces the list and lets showData
                        // build a new adapter.
                        if (isLoadMore) {
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showMoreData();
                            }
                        } else {
                            // The list is cleared even when the new page is null; in that case
                            // showData is skipped.
                            playMusicList.clear();
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showData();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        netMusicData.releaseNetMusicEventType(netMusicEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause after the view was unbound.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    /**
     * 显示网络异常提示信息
     */
    private void showNetErrorView() {
        if (networkLoading != null && musicList != null && mNetErrorView != null) {
            networkLoading.stopLoading();
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until showData has created the adapter; otherwise it hands the grown list to
     * the adapter and tells musicList to redraw.
     */
    private void showMoreData() {
        if (musicListAdapter != null) {
            musicListAdapter.notifyDateChanged(playMusicList);
            musicList.notifyData();
        }
    }

    /**
     * Creates a fresh adapter over playMusicList each time a first page arrives, and turns on
     * load-more with a footer row so that reaching the end calls moreListener. The singer name and
     * the value 7 are passed to the adapter unchanged.
     */
    private void showData() {
        musicList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicListAdapter = new SingerMusicListAdapter(playMusicList, singerInfoBean.getName(), 7);
        musicList.setLayoutManager(linearLayoutManager);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
        musicList.setLoadMoreEnable(true);
        musicList.setFooterResource(R.layout.item_footer);
        musicList.setOnLoadMoreListener(moreListener);
    }

    /**
     * Smoothly scrolls item n into view, choosing the method by where n sits relative to the
     * visible children. Example: with items 5 to 12 visible, n = 3 or n = 20 uses
     * smoothScrollToPosition, while n = 8 scrolls by the top of child 3 so that item 8 lands at
     * the top.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int n) {
        // 首先获取第一个可见位置和最后一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (n < firstItem) {
            // 如果跳转位置在第一位置之前,就smoothScrollToPosition(n)
            mRecyclerView.smoothScrollToPosition(n);
        } else {
            if (n <= lastItem) {
                // 跳转位置在第一个可见项之后，最后一个可见项之前
                // smoothScrollBy来滑动到指定位置
                int movePosition = n - firstItem;
                // Keeps getChildAt within the current child count before reading its top.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition(n)
                mRecyclerView.smoothScrollToPosition(n);
            }
        }
    }

    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            // Each call moves offset one page forward before the URL is built, for example from 0
            // to 30 on the first reach of the footer; without singer data no request is sent, but
            // offset has still moved.
            isLoadMore = true;
            offset += limit;
            if (singerInfoBean != null) {
                String url = NewCloudMusicInterface.getSingerMusicList(offset, limit, singerInfoBean.getTing_uid(), singerInfoBean.getArtist_id());
                netMusicData.getSingerMusicList(SingerMusicBean.class, url, offset);
            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {

        @Override
        public void OnItemClick(View view, int position) {
            //记录要播放的歌曲位置，并显示该自启动的设置界面
            currentPos = position;
            // position indexes playMusicList directly, so it relies on the adapter showing the
            // list in the same order; the dialog gets the song name and the value 15.
            soundCheckDialog.show(playMusicList.get(position).getMusic_name(), 15);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicListAdapter != null) {
            musicListAdapter = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, and binding must happen before the two header
        // buttons are touched; both are hidden so that only row taps can select a song.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        btnPlayAll.setVisibility(View.INVISIBLE);
        btnBatch.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "SelectSingerList onDestroyView: []");
        // unbind clears the view fields, and unregistering stops event delivery, matching the
        // registration made in onViewCreateFinish.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSoundCheckConfirm(String text, int duration, int id) {
        // The id picks the destination: 100 writes the choice into spUtil keys, and 101 writes it
        // into the alarm from AlarmHelper.getOnAlarm. Both save the song id, the list URL and the
        // values 15 and 27. Any other id only closes the dialog and the activity.
        if (id == 100) {
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", text);
            spUtil.put("settings_boot_play_pos", currentPos);
            spUtil.put("play_id", playMusicList.get(currentPos).getMusic_id());
            spUtil.put("list_url", urlFiled);
            spUtil.put("music_type", 27);
        } else if (id == 101) {
            YZAlarm alarm = AlarmHelper.getInstance().getOnAlarm();
            alarm.setAudiosrc(15);
            alarm.setSong_id(playMusicList.get(currentPos).getMusic_id()+"");
            alarm.setUrl(urlFiled);
            alarm.setName(playMusicList.get(currentPos).getMusic_name());
            alarm.setPage_id(27);
        }
        // The dialog is dismissed before finishActivity, so it does not stay attached to a
        // finishing activity.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        // Cancel only closes the dialog; currentPos keeps the tapped index until another tap.
        soundCheckDialog.dismiss();
    }
}
