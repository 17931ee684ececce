/*
 * Lets the user pick an online radio playlist as a sound source and saves it either as the
 * boot-play choice or onto the current alarm. initData fills a horizontal category list from a
 * string array and requests the first page for the selected category. Results come back through
 * EventBus to OnNetMusicCallBack on the main thread, where event type 0 shows loading, 1 shows the
 * error view and 2 delivers data. Every page is kept inside the single NetMusicRadio held in
 * mRadioList, and load-more appends to its playlists. Tapping a playlist builds its track URL and
 * opens SoundCheckDialog; on confirm the choice is stored and the activity finishes.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.NetMusicRadioAdapter;
import com.cyratra.music.cloudmusic.adapter.NetMusicRadioTitleAdapter;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectNetMusicRadioFragment extends BaseFragment implements SoundCheckDialog.SoundCheckDialogListener {
    private static final String TAG = SelectNetMusicRadioFragment.class.getName();
    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;
    @BindView(R.id.musicList)
    RefreshRecyclerView radioList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.network_loading)
    LoadingView loadingView;
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorLayout;
    private NetMusicRadioTitleAdapter adapter = null;
    private String[] titleArray;
    private String url;
    /**
     * Paging cursor for category requests; load-more advances it by limit, and a category click
     * resets it to 0.
     */
    private int offset = 0;
    private int limit = 8;
    private int mClickIndex = 0;
    public NetMusicData netMusicData = null;
    /**
     * Holds at most one element: the radio result whose playlists grow as each page loads.
     */
    private List<NetMusicRadio> mRadioList = new ArrayList<>();
    private NetMusicRadioAdapter netMusicRadioAdapter = null;
    private String searchKey = "";
    /**
     * Set after a load-more request so the next data event appends instead of replacing.
     */
    private boolean isLoadMore = false;
    /**
     * Set on a category switch so the loading event hides the old list and the error view until
     * new data arrives.
     */
    private boolean isSwitch = false;
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    /**
     * URL of the last playlist chosen; it is saved on confirm and checked before the dialog is
     * shown.
     */
    private String urlField = "";
    private int playMusicListOffset = 0;
    /**
     * Page size for the chosen playlist's track URL, also passed to RandomUtils for the boot play
     * position.
     */
    private int playMusicListLimit = 50;
    private SoundCheckDialog soundCheckDialog;

    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int position) {
            if (adapter == null)
                return;
            adapter.setClickIndex(position);
            // The clicked position indexes titleArray directly, because the title adapter was
            // built from that array.
            searchKey = titleArray[position];
            if (netMusicRadioAdapter != null) {
                netMusicRadioAdapter.setRadioKey(searchKey);
            }
            musicDataUtils.setRadioPlaykey(searchKey);
            isSwitch = true;
            // Clearing here means the next data event, which is not a load-more, rebuilds the list
            // from the new category.
            mRadioList.clear();
            // a new category starts from its first page
            offset = 0;
            isLoadMore = false;
            url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
            netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
        }
    };

    private void getPlayMusicList(NetMusicRadio netMusicRadio, int position) {
        if (netMusicRadio == null)
            return;

        if (netMusicRadio.getPlaylists() == null)
            return;

        // Guards against null data and positions past the loaded playlists, returning without
        // touching url or urlField.
        if (position >= netMusicRadio.getPlaylists().size()) {
            return;
        }

        // The track list starts at playMusicListOffset, which this class never changes from 0, and
        // asks for playMusicListLimit entries.
        url = MethodUtils.getNetMusicRadioPlayListUrl(netMusicRadio.getPlaylists().get(position).getId() + ""
                , playMusicListLimit, playMusicListOffset);
        urlField = url;
    }

    private BaseRecyclerViewAdapter.OnItemClickListener clickPlayListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int position) {
            if (mRadioList == null || mRadioList.size() <= 0)
                return;

            // Only the first element is used, because every loaded page is merged into it.
            NetMusicRadio netMusicRadio = mRadioList.get(0);
            getPlayMusicList(netMusicRadio, position);
            // The dialog exists only after the first showDataView, and an empty urlField means no
            // URL has been built yet.
            if(soundCheckDialog == null || TextUtils.isEmpty(urlField)){
                return;
            }
            // The value 15 passed here is the same one stored as the source flag in
            // onSoundCheckConfirm.
            soundCheckDialog.show(netMusicRadio.getPlaylists().get(position).getName(), 15);
        }
    };

    @Override
    public void onViewCreateFinish(View parent) {
        // Guarded so that recreating the view does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netMusicData = NetMusicData.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.music_radio_fragment, container, false);
        return v;
    }

    @Override
    public void initData() {
        titleArray = UITools.getStringArray(R.array.radio_net_music);
        adapter = new NetMusicRadioTitleAdapter(titleArray);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(manager);
        titleRecyclerView.setAdapter(adapter);
        // Starts from whatever index the title adapter reports as selected, so the first request
        // matches the highlighted title.
        mClickIndex = adapter.getClickIndex();
        searchKey = titleArray[mClickIndex];
        adapter.setOnItemClickListener(clickListener);
        musicDataUtils.setRadioPlaykey(searchKey);
        if (netMusicRadioAdapter != null) {
            netMusicRadioAdapter.setRadioKey(musicDataUtils.getRadioPlayKey());
        }
        // With offset 0 and limit 8, this asks for the first page of the selected category.
        url = MethodUtils.getNetMusicRadioUrl(titleArray[mClickIndex], limit, offset);
        Log.d(TAG, "请求的链接为：" + url);
        netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
        setLoadMore();

    }

    private void setLoadMore() {
        if (radioList == null) {
            return;
        }
        radioList.setLoadMoreEnable(true);
        radioList.setFooterResource(R.layout.item_footer);
        radioList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The offset advances before the key check; after the first page at 0, the first
                // load-more asks for offset 8 and the next for 16.
                offset += limit;
                if (TextUtils.isEmpty(searchKey))
                    return;

                url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
                netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
                // Setting the flag here makes the next data event append instead of replace.
                isLoadMore = true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has built the view through createView, and it uses the
        // generated SelectNetMusicRadioFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType eventType) {
        switch (eventType.getEventType()) {
            case 2:
                NetMusicRadio radio         = (NetMusicRadio) eventType.getData();
                Log.d(TAG,"获取到的数据："+(radio != null && radio.getPlaylists() != null ? radio.getPlaylists().size() : 0));

                // Load-more results are appended to the first radio's playlists; the flag is
                // cleared once the load-more result arrives.
                if (isLoadMore) {
                    if (mRadioList.size() > 0 && radio != null && radio.getPlaylists() != null) {
                        List<NetMusicRadio.PlaylistsBean> playlistsBeans = mRadioList.get(0).getPlaylists();
                            playlistsBeans.addAll(radio.getPlaylists());
                        showLoadMoreData(mRadioList);
                    }
                    isLoadMore = false;
                } else {
                    // A fresh result replaces the whole list, so it still holds a single element.
                    if (radio != null && radio.getPlaylists() != null) {
                        mRadioList.clear();
                        mRadioList.add(radio);
                        showDataView(mRadioList);
                    }
                }

                break;
            case 0:
                Log.d(TAG,"开始加载音乐");
                netMusicData.releaseNetMusicEventType(eventType);
                if (!loadingView.isLoading())
                    loadingView.startLoading();
                // Only a category switch hides the current list; the first load and load-more keep
                // it visible.
                if (isSwitch) {
                    loadingView.setVisibility(View.VISIBLE);
                    radioList.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.GONE);
                }

                break;
            case 1:
                isLoadMore = false;
                showNetErrorView();
                break;
        }
        // Every event is handed back to NetMusicData once it has been handled.
        netMusicData.releaseNetMusicEventType(eventType);
    }

    private void showDataView(List<NetMusicRadio> data) {

        // Arriving data ends the switch state started by a category click.
        isSwitch = false;
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.VISIBLE);

        // A new dialog is created on every data refresh, replacing the previous one.
        soundCheckDialog = new SoundCheckDialog(getActivity());
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());


        // The grid adapter and its four-column layout are created once; later results only update
        // its data.
        if (netMusicRadioAdapter == null) {
            netMusicRadioAdapter = new NetMusicRadioAdapter(data);
            CustomGridLayoutManager manager = new CustomGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
            radioList.setLayoutManager(manager);
            radioList.setAdapter(netMusicRadioAdapter);
            netMusicRadioAdapter.setRadioKey(musicDataUtils.getRadioPlayKey());
        } else {
            netMusicRadioAdapter.updateData(data);
            netMusicRadioAdapter.setRadioKey(musicDataUtils.getRadioPlayKey());
            if (radioList != null)
                radioList.notifyData();
        }
        // Set again on every refresh, so the play listener is attached whether the adapter is new
        // or reused.
        netMusicRadioAdapter.setOnItemClickListener(clickPlayListener);
    }

    private void showLoadMoreData(List<NetMusicRadio> data) {
        // Appends that arrive before the first full load are ignored, because no adapter exists
        // yet.
        if (netMusicRadioAdapter == null)
            return;

        netMusicRadioAdapter.updateData(data);
        radioList.notifyData();
    }

    private void showNetErrorView() {
        // Skips the update if the bound views have already been cleared.
        if (loadingView == null || radioList == null || mNetErrorLayout == null)
            return;

        loadingView.setVisibility(View.GONE);
        radioList.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and unregistering stops further events from
        // reaching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSoundCheckConfirm(String name, int alLaySoundClickId, int type) {
        // Type 100 stores the pick in preferences as the boot-play source, with a start position
        // from RandomUtils; type 101 writes the same URL and name onto the alarm returned by
        // AlarmHelper.
        if (type == 100) {
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", name);
            spUtil.put("settings_boot_play_pos",RandomUtils.getInstance().getIntRandom(playMusicListLimit));
            spUtil.put("play_id", null);
            spUtil.put("list_url",urlField);
            spUtil.put("music_type", 31);
        } else if (type == 101) {
            YZAlarm yzAlarm = AlarmHelper.getInstance().getOnAlarm();
            yzAlarm.setAudiosrc(15);
            yzAlarm.setUrl(urlField);
            yzAlarm.setName(name);
            yzAlarm.setPage_id(31);
        }
        // Both branches end by closing the dialog and the host activity; any other type closes
        // them without saving anything.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        soundCheckDialog.dismiss();
    }
}
