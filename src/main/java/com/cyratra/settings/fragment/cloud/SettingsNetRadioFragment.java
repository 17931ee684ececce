/*
 * Lists network radio playlists for a search key and lets the user pick one as boot music or an
 * alarm's sound. initDate registers this fragment as callback 15 on mdata and requests the first
 * page; OnRequestFinish then either builds the adapter from mdata.mNetMusicRadio or, after a
 * load-more, appends the new page's playlists to the first result. Tapping a playlist opens a
 * CommomDialog, and on confirm the playlist URL is stored through utils (MusicSelectActivity) or
 * written onto the current alarm (ClockHomeActivity). setRadioLists must run before initDate,
 * since the key is both the title and the query; onDestroy unregisters the callback.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsNetMusicRadioAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingsNetRadioFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {
    private View RadioView;
    private ProgressBar             pr_loading;
    private TextView                btn_reset_loading;
    private RelativeLayout          network_error;
    private RefreshRecyclerView     radio_list;
    private TextView                tv_msg;

    /**
     * Set by setRadioLists; sent in every page request and saved as the chosen name on confirm.
     */
    private String                      searchKey       = "";
    private boolean                     isGetMusicPlayList = false;
    /**
     * offset grows by limit on each load-more, giving pages at 0, 30, 60 and so on; the playList
     * pair only goes into the URL saved when a playlist is picked.
     */
    private int                         offset          = 0;
    private int                         limit           = 30;
    private int                         playListOffset  = 0;
    private int                         playListLimit   = 30;
    private NetMusicRadio               mNetMusicRadio  = new NetMusicRadio();
    private SettingsNetMusicRadioAdapter netMusicRadioAdapter = null;
    private MusicSourceType             mType           = null;
    private CommomDialog                mCommomDialog   = null;
    /**
     * True between a load-more request and its reply, telling OnRequestFinish to append rather
     * than replace.
     */
    private boolean                     isLoadMore      = false;
    /**
     * Holds only the latest first-page result at index 0; later pages are merged into that
     * object's playlists instead of being added as new entries.
     */
    private List<NetMusicRadio>         mRadioList      = new ArrayList<NetMusicRadio>();


    public void setRadioLists(String key) {
        this.searchKey = key;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated once and reused when the fragment view is created again.
        if (RadioView == null) {
            RadioView = inflater.inflate(R.layout.radio_fragment, null);
        }
        return RadioView;
    }

    @Override
    public void initWidget(View view) {
            pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
            btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
            network_error = (RelativeLayout) view.findViewById(R.id.network_error);

            // Paints the retry text opaque blue, and together with the next two lines styles it
            // like a link.
            btn_reset_loading.getPaint().setColor(Color.argb(0xff, 0x00, 0x64, 0xff));
            // underlined text
            btn_reset_loading.getPaint().setFlags(8);
            btn_reset_loading.getPaint().setAntiAlias(true);

            radio_list = (RefreshRecyclerView) view.findViewById(R.id.radio_list);
            radio_list.setHasFixedSize(true);
            btn_reset_loading.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the retry link and repeats the request; initDate asks for the first
                    // page again.
                    btn_reset_loading.setVisibility(View.GONE);
                    initDate();
                }
            });
            tv_msg = (TextView) view.findViewById(R.id.tv_message);
            radio_list.setLoadMoreEnable(true);
            radio_list.setFooterResource(R.layout.item_footer);
            radio_list.setOnLoadMoreListener(loadMoreListener);
    }


    @Override
    public void initDate() {
        // Skips the request when the fragment is not attached, since the reply updates views and
        // uses mActivity. The callback is registered before the request goes out so the reply is
        // delivered here.
        if (isAdded()) {
            mdata.registerCallback(15, this);
            setTitle(searchKey);
            offset = 0;
            String url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
            mdata.getNetMusicRadio(url, 15);
            pr_loading.setVisibility(View.VISIBLE);
            isGetMusicPlayList = false;
        }
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void OnItemClick(View view, final int position) {
            // Ignores taps whose position is beyond the loaded playlists, such as the footer row.
            if (mNetMusicRadio != null && mNetMusicRadio.getPlaylists() != null) {
                if (position < mNetMusicRadio.getPlaylists().size()) {
                    // Built now from the tapped playlist's id with limit 30 and offset 0, and
                    // captured by the dialog listener below for use on confirm.
                    final String url = MethodUtils.getNetMusicRadioPlayListUrl(String.valueOf(mNetMusicRadio.getPlaylists().get(position).getId()), playListLimit, playListOffset);
                    final String title = mNetMusicRadio.getPlaylists().get(position).getName();
                    String message = "";
                    String dialogTitle = "";
                    mType = mcCacheUtils.getType();
                    // For any other source type both the message and the dialog title stay empty
                    // strings.
                    if (mType == MusicSourceType.AOTUPLAY) {
                        message = String.format(getResources().getString(R.string.aotu_boot_music), title);
                        dialogTitle = mActivity.getResources().getString(R.string.settings_title);
                    } else if(mType == MusicSourceType.CLOCKPLAY) {
                        message = String.format(getResources().getString(R.string.clock_boot_music), title);
                        dialogTitle = mActivity.getResources().getString(R.string.clock_title);
                    }
                    mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Selection for boot music: the choice is stored through utils,
                                // the auto-play callback (if any) is told, and the dialog is
                                // closed before the activity finishes.
                                if(mActivity instanceof MusicSelectActivity) {
                                    utils.put("settings_boot_flag", 15);
                                    utils.put("settings_boot_name", searchKey);
                                    utils.put("play_id",null);
                                    utils.put("list_url", url);
                                    utils.put("music_type", 4);

                                    if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
                                        mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                                    }
                                    dialog.dismiss();
                                    MusicSelectActivity mMusicSelectActivity = (MusicSelectActivity) mActivity;
                                    mMusicSelectActivity.finish();
                                    mMusicSelectActivity.freeFragment();
                                } else {
                                    // Any host other than MusicSelectActivity is cast to
                                    // ClockHomeActivity; the choice is written onto the alarm
                                    // being edited and the view moves on to fragment 33.
                                    YZAlarm mYZAlarm = ((ClockHomeActivity)mActivity).getOnAlarm();
                                    mYZAlarm.setName(searchKey);
                                    mYZAlarm.setPage_id(4);
                                    mYZAlarm.setUrl(url);
                                    mYZAlarm.setSong_id(null);
                                    mYZAlarm.setAudiosrc(15);
                                    ((ClockHomeActivity)mActivity).showFragment(33);
                                }
                            }
                        }
                    }).setTitle(dialogTitle);
                    mCommomDialog.show();
                }
            }
        }
    };

    /**
     * Called right after the adapter is created, since before that there is nothing to attach the
     * listener to.
     */
    private void setClickListener() {
        if (netMusicRadioAdapter != null) {
            netMusicRadioAdapter.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void OnRequestFinish() {
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        radio_list.setVisibility(View.VISIBLE);
        // The first branch handles a first-page reply, the else branch a load-more reply.
        if (!isGetMusicPlayList) {
            if (!isLoadMore) {
                // Cleared first so index 0 always refers to the newest first-page result, which
                // the load-more branch relies on.
                mRadioList.clear();
                mNetMusicRadio = mdata.mNetMusicRadio;
                mRadioList.add(mNetMusicRadio);
                if (mNetMusicRadio != null) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                    radio_list.setLayoutManager(mLayoutManager);

                    // The adapter is created only once; a later first-page reply is handed to the
                    // existing adapter so it matches mNetMusicRadio, which the click handler reads.
                    if (netMusicRadioAdapter == null) {
                        netMusicRadioAdapter = new SettingsNetMusicRadioAdapter(mNetMusicRadio);
                        radio_list.setAdapter(netMusicRadioAdapter);
                        setClickListener();
                    } else {
                        netMusicRadioAdapter.updateList(mNetMusicRadio);
                        radio_list.notifyData();
                    }
                }
            } else {
                NetMusicRadio mRadio = mdata.mNetMusicRadio;
                if (mRadio != null && mRadio.getPlaylists() != null) {
                    // Appends into the first page's object so the adapter and the click handler
                    // index one growing list; e.g. after one load-more with limit 30, positions
                    // 30-59 come from the second reply.
                    mNetMusicRadio = mRadioList.get(0);
                    mNetMusicRadio.getPlaylists().addAll(mRadio.getPlaylists());

                    if (netMusicRadioAdapter != null) {
                        netMusicRadioAdapter.updateList(mNetMusicRadio);
                        if (radio_list != null) {
                            radio_list.notifyData();
                        }
                    }
                }
                // Reset whenever a load-more reply arrives, even one without playlists, so the
                // next scroll can ask again.
                isLoadMore = false;
                isGetMusicPlayList = false;
            }
        }
    }

    @Override
    public void OnRequestFailure() {
        // Only the error view, its retry link and the spinner change; the list keeps whatever it
        // showed before.
        network_error.setVisibility(View.VISIBLE);
        btn_reset_loading.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);
        if (isLoadMore) {
            offset = offset - limit;
            isLoadMore = false;
        }
    }

    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = new RefreshRecyclerView.OnLoadMoreListener() {

        @Override
        public void loadMoreListener() {
            // Advanced before the URL is built, so the first load-more asks for offset 30 when
            // limit is 30.
            offset = offset + limit;
            String netMusicUrl = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
            mdata.getNetMusicRadio(netMusicUrl, 15);
            isGetMusicPlayList = false;
            isLoadMore = true;
        }
    };

    @Override
    public void UpdateView(String tag) {
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration under id 15 in initDate so mdata stops calling back into this
        // destroyed fragment.
        mdata.unRegisterCallback(15);
    }

}
