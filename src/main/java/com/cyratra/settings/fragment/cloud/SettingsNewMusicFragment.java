/*
 * Lets the user pick a song from a fixed cloud playlist as boot music or as an alarm sound.
 * initDate registers callback key 15 and requests the playlist, and OnRequestFinish hands
 * mdata.newMusicList to setAdapter. Tapping a song opens a confirm dialog whose text depends on
 * the source type read from mcCacheUtils. On confirm, the choice is either saved through utils,
 * after which MusicSelectActivity closes, or written onto the clock activity's alarm, after which
 * another fragment is shown.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsCloudMusicListAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

public class SettingsNewMusicFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {
    private RefreshRecyclerView New_Music_list;
    private View NewMusicView;
    private SettingsCloudMusicListAdapter adapter;
    private ProgressBar pr_loading;
    private TextView btn_reset_loading;
    private RelativeLayout network_error;
    private ArrayList<MusicBean> MuiscList;
    private String url;   //音乐列表的url
    /**
     * Rebuilt on every tap; only the latest dialog is kept.
     */
    private CommomDialog mCommomDialog = null;
    /**
     * Read fresh from mcCacheUtils on each tap to pick the dialog text and title.
     */
    private MusicSourceType mType = null;

    public View initView(LayoutInflater inflater) {
        if (NewMusicView == null) {
            NewMusicView = inflater.inflate(R.layout.new_music_fragment, null);
        }
        Log.d("newMusic", "initView");
        return NewMusicView;
    }

    public void initWidget(View view) {
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        btn_reset_loading.getPaint().setColor(Color.argb(0xff, 0, 0x64, 0xff));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);
        New_Music_list = (RefreshRecyclerView) view.findViewById(R.id.new_music_list);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the retry button itself before reloading.
                btn_reset_loading.setVisibility(View.GONE);
                initDate();
            }
        });
    }

    @Override
    public void initDate() {
        setTitle(Utils.getString(R.string.new_music));
        // Registration happens here rather than in initWidget, so every retry registers again
        // under key 15. onDestroy removes that key.
        mdata.registerCallback(15, this);
        // The URL is kept in a field because a confirmed choice stores it, as list_url for boot
        // music or as the alarm URL.
        url = MethodUtils.getPlayList(3779629);
        mdata.getNewMusicList2(url, 15);
        pr_loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
    }

    private void setAdapter(final ArrayList<MusicBean> muiscList) {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            New_Music_list.setLayoutManager(manager);
            // Removing before adding keeps the decoration from stacking if this branch is reached
            // again.
            New_Music_list.removeItemDecoration(distance);
            New_Music_list.addItemDecoration(distance);
            adapter = new SettingsCloudMusicListAdapter(muiscList, mActivity);
            New_Music_list.setAdapter(adapter);
        } else {
            // An existing adapter takes the new list and the view is redrawn through notifyData.
            adapter.setMusicList(muiscList);
            New_Music_list.notifyData();
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, final int position) {
                if (muiscList != null && muiscList.size() > 0) {
                    final String musicname = muiscList.get(position).getTitle();

                    mType = mcCacheUtils.getType();
                    // When the source type is neither autoplay nor clock play, the content and
                    // title stay empty.
                    String content = "";
                    String title = "";
                    if(mType == MusicSourceType.AOTUPLAY){
                        content = String.format(getResources().getString(R.string.aotu_boot_music),musicname);
                        title = mActivity.getResources().getString(R.string.settings_title);
                     }else if(mType  == MusicSourceType.CLOCKPLAY){
                         content = String.format(getResources().getString(R.string.clock_boot_music),musicname);
                         title = mActivity.getResources().getString(R.string.clock_title);
                    }
                    mCommomDialog = new CommomDialog(mActivity, R.style.dialog, content, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirm acts; the false case runs no code here.
                            if(confirm){
                                if(mActivity instanceof MusicSelectActivity){
                                    // Boot music is saved as flag 15 together with the name, song
                                    // id, playlist URL and music type 5. The auto-play callback is
                                    // then notified, and the dialog and activity are closed.
                                    utils.put("settings_boot_flag", 15);
                                    utils.put("settings_boot_name",musicname);
                                    utils.put("play_id",muiscList.get(position).getSong_id());
                                    utils.put("list_url",url);
                                    utils.put("music_type",5);
                                    if(mcCacheUtils.getSettingsAutoPlayCallback()!=null ){
                                        mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                                    }
                                    dialog.dismiss();
                                    MusicSelectActivity activity = (MusicSelectActivity)mActivity;
                                    activity.finish();
                                    activity.freeFragment();
                                }else {
                                    // Any host other than MusicSelectActivity is cast to
                                    // ClockHomeActivity. Its current alarm gets source 15, the
                                    // name, the URL, page id 5 and the song id, and then fragment
                                    // 33 is shown.
                                    YZAlarm alarm = ((ClockHomeActivity)mActivity).getOnAlarm();
                                    alarm.setAudiosrc(15);
                                    alarm.setName(musicname);
                                    alarm.setUrl(url);
                                    alarm.setPage_id(5);
                                    alarm.setSong_id(muiscList.get(position).getSong_id());
                                    ((ClockHomeActivity) mActivity).showFragment(33);
                                }
                            }
                        }
                    }).setTitle(title);
                    mCommomDialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters key 15 so results that arrive after destruction do not reach this fragment.
        mdata.unRegisterCallback(15);
    }

//获取歌单回调
    @Override
    public void OnRequestFinish() {
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // Nothing is shown when the list is null or empty, but the loading bar and the error
        // layout are still hidden.
        MuiscList = mdata.newMusicList;
        if (MuiscList != null && MuiscList.size() > 0) {
            setAdapter(MuiscList);
        }
    }
//获取歌单回调
    @Override
    public void OnRequestFailure() {
        // Shows the error layout with its retry link and stops the loading indicator.
        network_error.setVisibility(View.VISIBLE);
        btn_reset_loading.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void UpdateView(String str) {

    }
}
