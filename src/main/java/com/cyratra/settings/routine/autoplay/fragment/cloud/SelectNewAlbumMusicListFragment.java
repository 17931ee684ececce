/*
 * Lists the tracks of one album picked on the album grid and lets the user choose one as the boot
 * or alarm sound. setAlbumInfo must supply the album before initData runs. initData then fills the
 * header, loads the cover with Glide, requests the track list and creates the SoundCheckDialog.
 * The reply arrives on the EventBus, is turned into Music items by mNetMusicUtils and shown in a
 * vertical list. Tapping a track stores its position and opens the dialog; confirming saves the
 * track, list URL and fixed type values either through spUtil or onto the current alarm, then
 * finishes the activity.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.NewAlbumBean;
import com.cyratra.music.cloudmusic.bean.NewAlbumPlayBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开机启动/闹钟选择云音乐专辑歌曲
 */

public class SelectNewAlbumMusicListFragment extends BaseFragment implements
        SoundCheckDialog.SoundCheckDialogListener{
    private static final String TAG = SelectNewAlbumMusicListFragment.class.getName();

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.tv_album_time)
    TextView tvAlbumTime;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    @BindView(R.id.tv_album)
    TextView tvAlbum;

    /**
     * URL of the last track-list request. onSoundCheckConfirm saves it alongside the chosen track.
     */
    private String urlFiled;
    private List<NewAlbumPlayBean> mAlbumPlayList = new ArrayList<>();

    /**
     * Tracks backing the list adapter. Both the click listener and onSoundCheckConfirm index it by
     * row position, so its order must match the rows shown.
     */
    private List<Music> playMusicList = new ArrayList<>();

    private NetMusicDataUtils musicDataUtils = null;

    private NewAlbumBean.PlazeAlbumListBean.RMBean.AlbumListBean.ListBean mAlbumBean = null;
    private SoundCheckDialog soundCheckDialog;
    private SingerMusicListAdapter musicListAdapter = null;

    private SkinControlOperation skinControlOperation = null;

    /**
     * Set on every tap before the dialog opens. onSoundCheckConfirm reads this value rather than
     * its own position argument.
     */
    private int currentPos = 0;


    /**
     * soundCheckDialog exists only after initData has run with an album set, so taps rely on that
     * having happened.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            currentPos = position;
            soundCheckDialog.show(playMusicList.get(position).getMusic_name(),
                    15);
        }
    };

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Must be called before initData. Without an album, initData does nothing and no dialog is
     * created.
     */
    public void setAlbumInfo(NewAlbumBean.PlazeAlbumListBean.RMBean.AlbumListBean.ListBean tempListBen) {
        mAlbumBean = tempListBen;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_album_music_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        if (mAlbumBean != null) {
            tvAlbumTitle.setText(mAlbumBean.getTitle());
            // Each header line is built as label, colon, value, for example the singer label
            // followed by ":" and the author.
            StringBuffer buffer = new StringBuffer();
            String tempArtist = UITools.getStr(R.string.singer);
            buffer.append(tempArtist);
            buffer.append(":");
            buffer.append(mAlbumBean.getAuthor());
            tvArtist.setText(buffer.toString());
            buffer = new StringBuffer();
            tempArtist = UITools.getStr(R.string.times);
            buffer.append(tempArtist);
            buffer.append(":");
            buffer.append(mAlbumBean.getPublishtime());
            tvAlbumTime.setText(buffer.toString());

            Glide.with(mActivity.getApplicationContext()).load(mAlbumBean.getPic_big()).centerCrop()
                    .placeholder(R.mipmap.ic_launcher).into(albumImage);

            // The request is keyed by the album id. Its reply arrives as event type 3 in
            // OnNetMusicCallBack.
            String url = MethodUtils.getAlbumInfo(mAlbumBean.getAlbum_id());
            LogUtil.logd(this, TAG, "专辑列表链接：" + url);
            netMusicData.getNewMusicList(NewAlbumPlayBean.class, url);
            urlFiled = url;

            // A new dialog is made on every call, retry included. Its listener is this fragment
            // together with RoutineHelper's click id, and that id later reaches
            // onSoundCheckConfirm to choose between boot and alarm.
            soundCheckDialog = new SoundCheckDialog(getActivity());
            soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
        }
    }

    /**
     * Runs on the main thread because it touches views. A type 3 event always hides the loader and
     * shows the list, even when its payload is not a NewAlbumPlayBean. Every event is released at
     * the end, so it must not be used afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();

        switch (operation) {
            case 0: //开始加载
                Log.d(TAG, "开始加载音乐");
                break;
            case 1: //加载失败
                showNetErrorView();
                break;
            case 3:
                LogUtil.logd(this, TAG, "歌曲加载成功");
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                musicList.setVisibility(View.VISIBLE);
                if (type.getData() != null && type.getData() instanceof NewAlbumPlayBean) {
                    NewAlbumPlayBean newAlbumPlayBean = (NewAlbumPlayBean) type.getData();
                    if (newAlbumPlayBean != null) {
                        mAlbumPlayList.add(newAlbumPlayBean);
                    }
                    // Tracks are appended rather than replaced, so playMusicList grows with every
                    // reply received.
                    playMusicList.addAll(mNetMusicUtils.get().getAlbumMusicList(newAlbumPlayBean));

                    if (playMusicList != null && playMusicList.size() > 0) {
                        showData();
                    }
                }
                break;
            default:
                break;
        }

        netMusicData.releaseNetMusicEventType(type);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    //显示网络不佳视图
    private void showNetErrorView() {
        // Bound fields become null once unbind has run, so each one is checked before use.
        if (networkLoading != null && mNetErrorView != null && musicList != null) {
            networkLoading.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
        }
    }

    //显示加载视图
    private void showNetLoadingView() {
        if (networkLoading != null && mNetErrorView != null && musicList != null) {
            networkLoading.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new layout manager and adapter on each call. It reads mAlbumBean's title, so it
     * depends on setAlbumInfo having supplied an album.
     */
    private void showData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicList.setLayoutManager(linearLayoutManager);
        musicListAdapter = new SingerMusicListAdapter(playMusicList, mAlbumBean.getTitle(), 9);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(clickListener);
    }


    @OnClick({R.id.btn_play_all, R.id.btn_batch, R.id.net_err_refurbish})
    public void onClick(View view) {
        // The retry button shows the loader and repeats initData, which requests the tracks again.
        if (view.getId() == R.id.net_err_refurbish) {
            showNetLoadingView();
            initData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // INVISIBLE hides the play-all and batch buttons while keeping their space in the header
        // layout.
        btnPlayAll.setVisibility(View.INVISIBLE);
        btnBatch.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The dialog listener is detached before the dialog is dropped. Unregistering keeps later
        // replies away from unbound views.
        soundCheckDialog.setListener(null, 0);
        soundCheckDialog= null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * clickId picks the destination. 100 writes the track into spUtil under the boot keys with
     * flag 15, 101 writes it onto the alarm returned by AlarmHelper.getOnAlarm, and any other id
     * stores nothing. After that the dialog is dismissed and the activity finished.
     */
    @Override
    public void onSoundCheckConfirm(String fileName, int position, int clickId) {
        if (clickId == 100) { //开机启动
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", fileName);
            spUtil.put("settings_boot_play_pos", currentPos);
            // Example: tapping the third row sets currentPos to 2, so play_id is that row's music
            // id and settings_boot_play_pos is stored as 2.
            spUtil.put("play_id", playMusicList.get(currentPos).getMusic_id());
            spUtil.put("list_url", urlFiled);
            spUtil.put("music_type", 22);
        } else if ( clickId== 101){ //闹钟铃声
            YZAlarm yzAlarm = AlarmHelper.getInstance().getOnAlarm();
            yzAlarm.setAudiosrc(15);
            // Appending "" turns the music id into the String that setSong_id receives.
            yzAlarm.setSong_id(playMusicList.get(currentPos).getMusic_id() + "");
            yzAlarm.setUrl(urlFiled);
            yzAlarm.setName(playMusicList.get(currentPos).getMusic_name());
            yzAlarm.setPage_id(22);
        }

        soundCheckDialog.dismiss();

        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        // Cancelling only closes the dialog. currentPos keeps the last tap and nothing is stored.
        soundCheckDialog.dismiss();
    }
}
