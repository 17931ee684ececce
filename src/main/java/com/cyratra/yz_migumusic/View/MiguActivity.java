/*
 * Runs the online-music browsing screen. A main menu fragment offers five entries, and each one
 * starts a MusicRequest call. That call's callback filters the returned columns, stores them in
 * fields and fills a reusable menu fragment. Item listeners then drill down into song-list, album,
 * radio or track fragments, and showFragment swaps each one into a single container. A bottom play
 * bar mirrors the shared MusicOption and TingPlayControl state through status callbacks that are
 * registered in onCreate and removed in onDestroy. onResume decides whether the SDK must first be
 * set up, by requesting a serial number and running initMigu, or whether the menu can be shown at
 * once and the membership end date checked.
 */
package com.cyratra.yz_migumusic.View;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.GlideApp;
import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.yz_migumusic.Utils.MiguFragmentStack;
import com.cyratra.yz_migumusic.View.adapter.MiguFragmentFactory;
import com.cyratra.yz_migumusic.View.adapter.MiguNewDiscContentAdapter;
import com.cyratra.yz_migumusic.View.adapter.MiguRadioContentAdapter;
import com.cyratra.yz_migumusic.View.adapter.MiguSongListContentAdapter;
import com.cyratra.yz_migumusic.View.dialog.HintSelectDialog;
import com.cyratra.yz_migumusic.View.fragment.MiguMainFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguMusicListFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguRadioContentFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguSongListFragment;
import com.cyratra.yz_migumusic.miguSDK.MemberSnUtils;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;
import com.cyratra.yz_migumusic.renew.MiguRenewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both status-callback interfaces so that either playback engine can refresh the same
 * play bar.
 */
public class MiguActivity extends BaseActivity implements MusicOption.MusicStatusCallback,
        TingPlayControl.TingControlView {
    private static final String TAG = "MiguActivity";
    private MiguMainFragment titleFragment;
    private MiguFragmentFactory fragmentFactory;
    private MiguFragmentStack fragmentStack;
    private MusicRequest musicRequest;
    /**
     * Parallel arrays handed together to titleFragment in init; index i of each describes menu
     * entry i.
     */
    private String miguTitle[];
    private int miguTitleIcon[];
    /**
     * Maps rank column names to icon resources. It is filled by initListIcon inside init, before
     * any menu entry can be tapped, so rank results always find it ready.
     */
    private Map<String, Integer> listIconMap;


    private MemberSnUtils memberSnUtils;
    private ProgressBar miguLoading;
    private MusicOption musicOption;
    TingPlayControl tingOption;

    /**
     * Each menu branch owns its own fragment instances. They are created once in init and refilled
     * through setData before every show, so revisiting a branch reuses the same objects.
     */
    private MiguMainFragment listFragment;
    private MiguMusicListFragment listMusicFragment;
    private MiguSongListFragment songListFragment;
    private MiguMainFragment songFragment;
    private MiguMusicListFragment songListMusicFragment;
    private MiguMusicListFragment newMusicListFragment;
    private MiguNewDiscFragment newDiscListFragment;
    private MiguMusicListFragment newDiscMusicFragment;
    private MiguMainFragment newDiscFragment;
    /**
     * Album columns in the order newDiscFragment shows them, keeping only columns with at least
     * one song id, so a tapped position indexes this list directly.
     */
    private List<MiguNewDiscBean> newDiscBeanList;
    private MiguRadioContentFragment radioContentFragment;
    private MiguMusicListFragment radioMusicFragment;
    private MiguMainFragment radioTitleFragment;
    /**
     * Column titles from the last radio result, in display order; radioTitleListener uses a tapped
     * position to pick the key into radioData.
     */
    private String[] radioTitles;
    /**
     * Album columns exactly as returned, unfiltered, so a position in songFragment maps straight
     * to an entry here.
     */
    private List<MiguAlbumBean> songLists;
    private MiguMainFragment newMusicFragment;
    /**
     * Filtered new-song columns backing newMusicFragment; newSongBeanList plays the same role for
     * the rank screen.
     */
    private List<MiguNewSongBean> newMusicBeanList;
    private List<MiguNewSongBean> newSongBeanList;
    /**
     * Last local-music cover bitmap read by updateCover.
     */
    private Bitmap cover;
    private Music music = null;
    public ImageButton btn_player_status;
    private ImageButton mSonger_Image;
    private TextView tv_music_name;
    private TextView tv_songer_name;
    private ImageButton btn_back;
    private RelativeLayout music_title;
    /**
     * Shared by the play button, cover, title area, back button and renewal button; it dispatches
     * on the clicked view's id and reads musicOption at click time.
     */
    private View.OnClickListener musicControlListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.playStatus:
                    // For flags 3, 16 and 7 the source is switched first, using the flag returned
                    // by readFlag, before play and pause are toggled; other flags toggle the
                    // current source directly.
                    if(musicOption.flag==3||musicOption.flag==16||musicOption.flag==7) {
                        musicOption.doSwitchSource(musicOption.readFlag(), false, true);
                    }
                    musicOption.pauseAndPlay();
                    break;
                case R.id.cover:
                    // Only the listed flags open the cloud player page; flag 7 opens the Ting
                    // player instead, and any other flag makes the tap do nothing.
                    switch (musicOption.flag) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 10:
                        case 11:
                        case 15:
                            startPlayerActivity();
                            break;
                        case 7:
                            ActivityHelper.goTingPlay();
                            break;
                    }
                    break;
                case R.id.music_title:
                    // Same dispatch as the cover branch, except that flag 16 also opens the player
                    // page here.
                    switch (musicOption.flag) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 10:
                        case 11:
                        case 15:
                        case 16:
                            startPlayerActivity();
                            break;
                        case 7:
                            ActivityHelper.goTingPlay();
                            break;
                    }
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_member_renewal://会员续费
                    intent = new Intent(MiguActivity.this, MiguRenewActivity.class);
                    startActivity(intent);
            }
        }
    };

    /**
     * Opens the tracks of a tapped rank column. The position indexes newSongBeanList, which holds
     * only the non-empty columns in display order, so it must be the list stored by the latest
     * rank result.
     */
    private OnItemClickListener listListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            MiguNewSongBean newSongBean = newSongBeanList.get(position);
            Log.d(TAG, "OnItemClick: 点击了 = " + newSongBean.getColumnName());
            listMusicFragment.setData(newSongBean.getColumnName(), newSongBean.getSongIds());
            // runOnUiThread runs the transaction immediately when already on the main thread and
            // otherwise posts it there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFragment(null, listMusicFragment);
                }
            });
        }
    };
    /**
     * Same drill-down as listListener but for the new-song branch, indexing newMusicBeanList and
     * showing newMusicListFragment.
     */
    private OnItemClickListener newMusicListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            MiguNewSongBean newSongBean = newMusicBeanList.get(position);
            Log.d(TAG, "OnItemClick: 点击了 = " + newSongBean.getColumnName());
            newMusicListFragment.setData(newSongBean.getColumnName(), newSongBean.getSongIds());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFragment(null, newMusicListFragment);
                }
            });
        }
    };
    /**
     * Two-level drill-down: a tapped column fills newDiscListFragment with its albums, and a
     * tapped album there fills newDiscMusicFragment with that album's tracks.
     */
    private OnItemClickListener newDiscListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            MiguNewDiscBean newDiscBean = newDiscBeanList.get(position);
            Log.d(TAG, "OnItemClick: 点击了 = " + newDiscBean.getColumnName() + "   size = " + newDiscBean.getSongIds().size());
            // The nested listener turns the album's MusicInfo list into plain music ids for the
            // track fragment; an album whose list is null or empty is ignored and the screen stays
            // where it is.
            newDiscListFragment.setData(newDiscBean, new MiguNewDiscContentAdapter.DiscListContentListener() {
                @Override
                public void onClickSongListContentListener(int position, AlbumMusicResult material) {
                    Log.d(TAG, "onClickSongListContentListener: " + material.getMusicInfoList());
                    List<MusicInfo> musicInfoList = material.getMusicInfoList();
                    if (musicInfoList != null && musicInfoList.size() > 0) {
                        List<String> songIds = new ArrayList<>();
                        for (MusicInfo musicInfo : musicInfoList) {
                            songIds.add(musicInfo.getMusicId());
                        }
                        newDiscMusicFragment.setData(material.getAlbumName(), songIds);
                        showFragment(null, newDiscMusicFragment);
                    }

                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFragment(null, newDiscListFragment);
                }
            });
        }
    };


    /**
     * Looks up the radios of the tapped column by its title string. A position past the end of
     * radioTitles, or an empty radioData, leaves the screen unchanged.
     */
    private OnItemClickListener radioTitleListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (radioTitles != null && radioTitles.length > position) {
                if (radioData != null && radioData.size() > 0) {
                    List<ShowRadioDataBean.RadioBean> radioBeans = radioData.get(radioTitles[position]);
                    Log.d(TAG, "OnItemClick: radioBeans size = " + radioBeans.size());
                    // Tapping a radio passes its name and stored song ids to radioMusicFragment
                    // and then shows that fragment.
                    radioContentFragment.setData(radioBeans, new MiguRadioContentAdapter.RadioContentListener() {
                        @Override
                        public void onClickRadioContentListener(int position, ShowRadioDataBean.RadioBean radioBean) {
                            radioMusicFragment.setData(radioBean.getRadioName(), radioBean.getMusicIds());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFragment(null, radioMusicFragment);
                                }
                            });
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFragment(null, radioContentFragment);
                        }
                    });

                }
            }
        }
    };

    /**
     * Opens one album column: songListFragment gets the column from songLists plus a listener
     * that, for a tapped playlist, collects its content ids and shows them in
     * songListMusicFragment.
     */
    private OnItemClickListener songClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            Log.d(TAG, "OnItemClick: 歌单 position = " + position);
            songListFragment.setData(songLists.get(position), new MiguSongListContentAdapter.SongListContentListener() {
                @Override
                public void onClickSongListContentListener(int position, MiguSheetMusicInfo material) {
                    Log.d(TAG, "onClickSongListContentListener: " + material.getPlaylist().getPlayListName());
                    List<MiguAppContentItem> contentList = material.getPlaylist().getContentList();
                    // A playlist with a null or empty content list adds no ids and opens nothing.
                    if (contentList != null && contentList.size() > 0) {
                        List<String> songIds = new ArrayList<>();
                        for (MiguAppContentItem miguAppContentItem : contentList) {
                            songIds.add(miguAppContentItem.getContentId());
                        }
                        songListMusicFragment.setData(material.getPlaylist().getPlayListName(), songIds);
                        showFragment(null, songListMusicFragment);
                    }
                }
            });
            showFragment(null, songListFragment);
        }
    };

    /**
     * Clears the shared fragment stack and then starts the request for the chosen menu entry. The
     * matching callback builds and shows the next screen; positions above 4 do nothing.
     */
    private OnItemClickListener titleListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            fragmentStack.clear();
            switch (position) {
                case 0:
                    musicRequest.getMiguRankInfo(miguListResult);
                    break;
                case 1:
                    musicRequest.getMiguAlbumInfo(miguMusicResultCallback);
                    break;
                case 2:
                    musicRequest.getMiguNewSongInfo(newMusicTitleResult);
                    break;
                case 3:
                    musicRequest.getMiguNewAlbumInfo(miguNewDiscResultCallback);
                    break;
                case 4:
                    musicRequest.getMiguRadioInfo(radioCallback);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles rank results: it keeps the non-empty columns, looks up each column's icon by name,
     * stores the filtered list and shows listFragment.
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguListResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
        @Override
        public void onStart() {
            loading(true);
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> newSongBeans) {
            loading(false);
            if (newSongBeans != null && newSongBeans.size() > 0) {
                List<MiguNewSongBean> newSongBeanList = new ArrayList<>();
                List<String> newSongNameList = new ArrayList<>();
                List<Integer> newSongIconList = new ArrayList<>();
                Log.d(TAG, "onSuccess: newSongBeans.size() = " + newSongBeanList.size());
                for (int i = 0; i < newSongBeans.size(); i++) {

                    MiguNewSongBean newSongBean = newSongBeans.get(i);
                    // Columns with no song ids are dropped, so the displayed names and
                    // newSongBeanList stay index-aligned. For example, three columns with 10, 0
                    // and 5 ids give two entries, at positions 0 and 1.
                    if (newSongBean.getSongIds().size() > 0) {
                        newSongBeanList.add(newSongBean);
                        Log.d(TAG, "onSuccess: i = " + i);
                        newSongNameList.add(newSongBean.getColumnName());
                        newSongIconList.add(listIconMap.get(newSongBean.getColumnName()) == null ? null : listIconMap.get(newSongBean.getColumnName()));
                        Log.d(TAG, "onSuccess: newSongBean = " + newSongBean);
                    }
                }

                String[] songNames = new String[newSongBeanList.size()];
                int[] iconIds = new int[newSongBeanList.size()];
                for (int i = 0; i < newSongBeanList.size(); i++) {
                    songNames[i] = newSongBeanList.get(i).getColumnName();
                    // Lists without a known icon get 0 instead of unboxing null
                    iconIds[i] = listIconMap.get(newSongBeanList.get(i).getColumnName()) == null ? 0 : listIconMap.get(newSongBeanList.get(i).getColumnName());
                }
                // Published only after the arrays are built, so listListener indexes the same list
                // that listFragment is about to show.
                MiguActivity.this.newSongBeanList = newSongBeanList;
                listFragment.setData(songNames, iconIds, listListener);
                showFragment(null, listFragment);

            } else {
                // An empty or null result is routed to this callback's own onFailed.
                onFailed("榜单获取出错", "数据为空");
            }
        }

        @Override
        public void onFailed(String var1, String var2) {
            loading(false);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Handles album column results. The list is stored unfiltered, every icon is 0, and
     * songFragment is shown with songClickListener.
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
        @Override
        public void onStart() {
            Log.d(TAG, "onStart: 开始请求歌单数据");
            loading(true);
        }

        @Override
        public void onSuccess(List<MiguAlbumBean> songListBeans) {

            Log.d(TAG, "onSuccess: 歌单数据请求成功 = " + songListBeans.size());
            loading(false);
            // On success the loading bar is hidden here and again in onFinish; hiding twice is
            // harmless because loading only sets visibility.
            if (songListBeans != null && songListBeans.size() > 0) {
                songLists = songListBeans;
                String[] titleNames = new String[songListBeans.size()];
                int[] titleIcons = new int[songListBeans.size()];
                for (int i = 0; i < songListBeans.size(); i++) {
                    titleNames[i] = songLists.get(i).getColumnName();
                    titleIcons[i] = 0;
                }
                songFragment.setData(titleNames, titleIcons, songClickListener);
                showFragment(null, songFragment);
            } else {
                onFailed("数据获取错误", "列表为空");
            }
        }

        @Override
        public void onFailed(String var1, String var2) {
            Log.e(TAG, "onFailed: 歌单数据请求失败 var1 = " + var1 + "   var2" + var2);
            loading(false);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: 歌单数据请求结束");
            loading(false);
        }
    };

    /**
     * Handles new-song results with the same filtering as the rank callback, except that every
     * icon is 0 and the list goes to newMusicBeanList.
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> newMusicTitleResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
        @Override
        public void onStart() {
            loading(true);
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> newSongBeans) {
            loading(false);
            if (newSongBeans != null && newSongBeans.size() > 0) {
                List<MiguNewSongBean> newSongBeanList = new ArrayList<>();
                List<String> newSongNameList = new ArrayList<>();
                List<Integer> newSongIconList = new ArrayList<>();
                Log.d(TAG, "onSuccess: newSongBeans.size() = " + newSongBeanList.size());
                for (int i = 0; i < newSongBeans.size(); i++) {

                    MiguNewSongBean newSongBean = newSongBeans.get(i);
                    if (newSongBean.getSongIds().size() > 0) {
                        newSongBeanList.add(newSongBean);
                        Log.d(TAG, "onSuccess: i = " + i);
                        newSongNameList.add(newSongBean.getColumnName());
                        newSongIconList.add(listIconMap.get(newSongBean.getColumnName()) == null ? null : listIconMap.get(newSongBean.getColumnName()));
                        Log.d(TAG, "onSuccess: newSongBean = " + newSongBean);
                    }
                }
                String[] songNames = new String[newSongBeanList.size()];
                int[] iconIds = new int[newSongBeanList.size()];
                for (int i = 0; i < newSongBeanList.size(); i++) {
                    songNames[i] = newSongBeanList.get(i).getColumnName();
                    iconIds[i] = 0;
                }
                // Assigned before setData so newMusicListener's positions match the shown names.
                newMusicBeanList = newSongBeanList;
                newMusicFragment.setData(songNames, iconIds, newMusicListener);
                showFragment(null, newMusicFragment);
            } else {
                onFailed("新歌速递获取出错", "数据为空");
            }
        }

        @Override
        public void onFailed(String var1, String var2) {
            loading(false);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Handles new-album results: columns without song ids are dropped, the rest are stored in
     * newDiscBeanList and shown in newDiscFragment with newDiscListener.
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> miguNewDiscResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>>() {
        @Override
        public void onStart() {
            Log.d(TAG, "onStart: 开始请求新碟上架数据");
            loading(true);
        }

        @Override
        public void onSuccess(List<MiguNewDiscBean> newDiscBeans) {
            loading(false);
            if (newDiscBeans != null && newDiscBeans.size() > 0) {
                List<MiguNewDiscBean> newSongBeanList = new ArrayList<>();
                List<String> newSongNameList = new ArrayList<>();
                List<Integer> newSongIconList = new ArrayList<>();
                Log.d(TAG, "onSuccess: newSongBeans.size() = " + newSongBeanList.size());
                for (int i = 0; i < newDiscBeans.size(); i++) {

                    MiguNewDiscBean newSongBean = newDiscBeans.get(i);
                    // The same non-empty rule keeps newDiscBeanList aligned with the names passed
                    // to newDiscFragment.
                    if (newSongBean.getSongIds().size() > 0) {
                        newSongBeanList.add(newSongBean);
                        Log.d(TAG, "onSuccess: i = " + i);
                        newSongNameList.add(newSongBean.getColumnName());
                        newSongIconList.add(listIconMap.get(newSongBean.getColumnName()) == null ? null : listIconMap.get(newSongBean.getColumnName()));
                        Log.d(TAG, "onSuccess: newSongBean = " + newSongBean);
                    }
                }
                String[] songNames = new String[newSongBeanList.size()];
                int[] iconIds = new int[newSongBeanList.size()];
                for (int i = 0; i < newSongBeanList.size(); i++) {
                    songNames[i] = newSongBeanList.get(i).getColumnName();
                    iconIds[i] = 0;
                }
                newDiscBeanList = newSongBeanList;
                newDiscFragment.setData(songNames, iconIds, newDiscListener);
                showFragment(null, newDiscFragment);
            } else {
                onFailed("新歌速递获取出错", "数据为空");
            }
        }

        @Override
        public void onFailed(String var1, String var2) {
            Log.e(TAG, "onFailed: 新碟上架请求失败 var1 = " + var1 + "   var2" + var2);
            loading(false);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: 新碟上架数据请求结束");
            loading(false);
        }
    };

    /**
     * Radio columns keyed by column name, each holding that column's radios; created in init and
     * rebuilt by radioCallback.
     */
    private Map<String, List<ShowRadioDataBean.RadioBean>> radioData;

    /**
     * Rebuilds radioData and radioTitles from a radio result and shows radioTitleFragment; a null
     * or empty result leaves the previous data in place.
     */
    MiguMusicRequest.MiguMusicResultCallback radioCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
        @Override
        public void onStart() {
            loading(true);
        }

        @Override
        public void onSuccess(List<MiguRadioBean> miguRadioBeans) {
            loading(false);
            if (miguRadioBeans != null && miguRadioBeans.size() > 0) {


                // Cleared before refilling so that columns from an earlier response do not linger;
                // radioTitles is replaced with a fresh array of the new size.
                radioData.clear();
                radioTitles = new String[miguRadioBeans.size()];
                int[] titleIcons = new int[miguRadioBeans.size()];
                for (int i = 0; i < miguRadioBeans.size(); i++) {
                    List<ShowRadioDataBean.RadioBean> radioBeans = new ArrayList<>();
                    MiguRadioBean miguRadioBean = miguRadioBeans.get(i);
                    radioTitles[i] = miguRadioBean.getColumnName();
                    Log.d(TAG, "onSuccess: ColumnName = " + miguRadioBean.getColumnName());
                    // Each radio is copied into a ShowRadioDataBean.RadioBean that also carries
                    // its parent column id, with the radio's song ids stored as music ids.
                    for (MiguRadioBean.RadiosBean radioBean : miguRadioBean.getRadios()) {
                        ShowRadioDataBean.RadioBean radioBean1 = new ShowRadioDataBean.RadioBean();
                        radioBean1.setColumnId(miguRadioBean.getColumnId());
                        radioBean1.setRadioId(radioBean.getRadioId());
                        radioBean1.setRadioName(radioBean.getRadioName());
                        radioBean1.setRadioPic(radioBean.getRadioPic());
                        radioBean1.setMusicIds(radioBean.getSongIds());
                        radioBeans.add(radioBean1);
                        Log.d(TAG, "onSuccess  name = " + radioBean.getRadioName());
                    }

                    // A duplicate column name replaces the earlier list, so both of its titles
                    // then lead to the later column's radios.
                    radioData.put(miguRadioBean.getColumnName(), radioBeans);
                }
                // setData is skipped when nothing was stored, yet the fragment is still shown
                // below with whatever data it held before.
                if (radioData != null && radioData.size() > 0) {
                    radioTitleFragment.setData(radioTitles, titleIcons, radioTitleListener);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(null, radioTitleFragment);
                    }
                });

            }
        }


        @Override
        public void onFailed(String var1, String var2) {
            loading(false);
        }

        @Override
        public void onFinish() {
            loading(false);
        }
    };
    private MusicPlayStatus musicPlayStatus;
    private ImageButton btn_member_renewal;

    /**
     * Registers this activity with the shared playback objects, then builds views and fragments.
     * Both initWidget and init must finish here, before onResume shows titleFragment and touches
     * the play-bar views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu);
        ButterKnife.bind(this);
        memberSnUtils = MemberSnUtils.getInstance();
        musicPlayStatus = MusicPlayStatus.getInstance();
        // The callbacks added here are removed in onDestroy; the pairing must be kept if either
        // registration moves.
        musicOption = MusicOption.getInstance(this);
        musicOption.addStatusCallback(this);
        music = musicPlayStatus.getMusic();
        tingOption = TingPlayControl.getTingOption();
        tingOption.addTingControlView(this);
        initWidget();
        init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: keyCode = " + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the play bar first, then decides how to enter the music screen based on SDK init
     * state and on whether a serial number is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //更新播放条
        updateCover();
        updateInfo();
        updatePlayStatus();
        musicOption.miguPlayPauseOther();
        //显示界面
        if (btn_back != null) btn_back.setVisibility(View.VISIBLE);
        // SDK not yet initialised: with no serial number stored, one is requested first, and
        // initMigu runs only when that request reports result 1.
        if (!MiguInitSDKUtils.getInstance(this).getMiguInitStatus()) {
            if (TextUtils.isEmpty(memberSnUtils.getSN())) {
                memberSnUtils.requestSn(new MemberSnUtils.RequestSnListener() {
                    @Override
                    public void onRequestSnListener(int result, String msg) {
                        if (result == 1) {
                            initMigu(true);
                        } else {
                            Log.d(TAG, " code = " + result + "   info = " + msg);
                        }
                    }
                });
            } else {
                // A serial number exists but the SDK is not initialised: the menu is shown without
                // running initMigu or the end-date check.
                showFragment(null, titleFragment);
            }

        } else {
            // SDK already initialised: the menu is shown and the end-date check runs on every
            // resume.
            showFragment(null, titleFragment);
            queryMiguTime();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back button is visible only while the activity is resumed.
        if (btn_back != null) btn_back.setVisibility(View.GONE);
    }


    /**
     * Unregisters the listeners added in onCreate so the shared playback objects stop calling into
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicOption.removeStatusCallback(this);
        tingOption.removeTingControlView(this);
    }

    /**
     * Looks up the play-bar and toolbar views and attaches musicControlListener to each clickable
     * one. The title TextView id comes from com.rich.player.R rather than this app's R.
     */
    private void initWidget() {
        btn_player_status = (ImageButton) findViewById(R.id.playStatus);
        mSonger_Image = (ImageButton) findViewById(R.id.cover);
        tv_music_name = (TextView) findViewById(com.rich.player.R.id.title);
        tv_songer_name = (TextView) findViewById(R.id.artist);
        btn_player_status.setOnClickListener(musicControlListener);
        music_title = (RelativeLayout) findViewById(R.id.music_title);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        music_title.setOnClickListener(musicControlListener);
        mSonger_Image.setOnClickListener(musicControlListener);
        btn_back.setOnClickListener(musicControlListener);
        miguLoading = (ProgressBar) findViewById(R.id.migu_loading);
        btn_member_renewal = (ImageButton) findViewById(R.id.btn_member_renewal);
        btn_member_renewal.setOnClickListener(musicControlListener);
    }

    /**
     * Shows or hides the shared progress bar; every request callback uses it, so overlapping
     * requests share one indicator.
     */
    public void loading(boolean isLoading) {
        if (isLoading) {
            miguLoading.setVisibility(View.VISIBLE);
        } else {
            miguLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the cover source by flag. For the listed flags, a NetMusic loads its large picture
     * URL through Glide, with the default icon as placeholder and error image, while a LocalMusic
     * uses the stored bitmap as background. Flag 7 uses the Ting cover drawable, and other flags
     * leave the cover unchanged.
     */
    private void updateCover() {
        switch (musicOption.flag) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 15:
                music = musicPlayStatus.getMusic();
                if (music != null) {
                    if (music instanceof NetMusic) {
                        NetMusic netMusic = (NetMusic) music;

                        GlideApp.with(MusicApplication.getInstance())
                                .load(netMusic.getBigPicUrl())
                                .placeholder(R.mipmap.cover_default_icon)
                                .error(R.mipmap.cover_default_icon)
                                .into(mSonger_Image);
                    } else if (music instanceof LocalMusic) {
                        cover = musicPlayStatus.getCover();
                        // A local track without a cover bitmap falls back to the default icon.
                        if (cover != null) {
                            mSonger_Image.setBackground(new BitmapDrawable(musicPlayStatus.getCover()));
                        } else {
                            mSonger_Image.setBackgroundResource(R.mipmap.cover_default_icon);
                        }
                    }
                }
                break;
            case 7:
                Drawable cover = TingPlayStatus.getInstance().getCover();
                Bitmap b = ImageUtil.drawableToBitmap(cover);
                if (cover != null) {
                    mSonger_Image.setImageBitmap(b);
                } else {
                    mSonger_Image.setBackgroundResource(R.mipmap.cover_default_icon);
                }
                break;

        }

    }

    /**
     * Reads name and artist from musicOption, which is expected to reflect whichever source is
     * currently active.
     */
    private void updateInfo() {
        tv_music_name.setText(musicOption.getName());
        tv_songer_name.setText(musicOption.getArtist());
    }

    /**
     * A true play state shows the ting_play image and false shows ting_pause.
     */
    private void updatePlayStatus() {
        if (musicOption.getPlayState()) {
            btn_player_status.setBackgroundResource(R.mipmap.ting_play);
        } else {
            btn_player_status.setBackgroundResource(R.mipmap.ting_pause);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        fragmentFactory = MiguFragmentFactory.getInstance();
        fragmentStack = MiguFragmentStack.getInstance();
        musicRequest = MusicRequest.getInstance();
        miguTitle = UITools.getStringArray(R.array.migu_main_title);
        initListIcon();
        miguTitleIcon = new int[]{
                R.mipmap.migu_icon_list,
                R.mipmap.migu_icon_song_list,
                R.mipmap.migu_icon_newdvd,
                R.mipmap.migu_icon_new_music,
                R.mipmap.migu_icon_radio
        };
        radioData = new HashMap<>();
        titleFragment = new MiguMainFragment();
        // The menu fragment is the only one filled here; every other fragment gets its data when
        // its request or item click arrives.
        titleFragment.setData(miguTitle, miguTitleIcon, titleListener);
        listFragment = new MiguMainFragment();
        listMusicFragment = new MiguMusicListFragment();
        songFragment = new MiguMainFragment();
        songListFragment = new MiguSongListFragment();
        songListMusicFragment = new MiguMusicListFragment();
        newMusicFragment = new MiguMainFragment();
        newMusicListFragment = new MiguMusicListFragment();
        newDiscFragment = new MiguMainFragment();
        newDiscListFragment = new MiguNewDiscFragment();
        newDiscMusicFragment = new MiguMusicListFragment();
        radioTitleFragment = new MiguMainFragment();
        radioMusicFragment = new MiguMusicListFragment();
        radioContentFragment = new MiguRadioContentFragment();
    }

    /**
     * Keys must match the returned rank column names exactly; any name not in this map falls back
     * to icon 0 in the rank callback.
     */
    private void initListIcon() {
        listIconMap = new HashMap<>();
        listIconMap.put("来电新人榜", R.mipmap.migu_list_newcomer);
        listIconMap.put("来电唱作人榜", R.mipmap.migu_list_singer_songwriter);
        listIconMap.put("新专辑榜", R.mipmap.migu_list_new_album);
        listIconMap.put("MV榜", R.mipmap.migu_list_mv);
        listIconMap.put("尖叫新歌榜", R.mipmap.migu_list_new_song);
        listIconMap.put("尖叫热歌榜", R.mipmap.migu_list_hot_song);
        listIconMap.put("尖叫原创榜", R.mipmap.migu_list_original);
        listIconMap.put("尖叫人气榜", R.mipmap.migu_list_popularity);
        listIconMap.put("内地榜", R.mipmap.migu_list_mainland);
        listIconMap.put("港台榜", R.mipmap.migu_list_hk_tw);
        listIconMap.put("欧美榜", R.mipmap.migu_list_europe_america);
        listIconMap.put("日韩榜", R.mipmap.migu_list_japan_korea);
        listIconMap.put("彩铃榜", R.mipmap.migu_list_ring);
        listIconMap.put("KTV榜", R.mipmap.migu_list_ktv);
        listIconMap.put("网络榜", R.mipmap.migu_list_network);
        listIconMap.put("美国billboard榜", R.mipmap.migu_list_billboard);
        listIconMap.put("英国UK榜", R.mipmap.migu_list_uk);
        listIconMap.put("韩国Melon榜", R.mipmap.migu_list_melon);
        listIconMap.put("美国iTunes榜", R.mipmap.migu_list_itunes);
        listIconMap.put("台湾Hito中文榜", R.mipmap.migu_list_hito);
        listIconMap.put("中国TOP排行榜", R.mipmap.migu_list_top);
    }


    //启动音乐播放页
    private void startPlayerActivity() {
        Intent intent = new Intent(this, CloudMusicPlayActivity.class);
        startActivity(intent);
    }

    /**
     * 获取到期时间
     */

    private void queryMiguTime() {
        String mGGtoken = "YOUR_MIGU_TOKEN";
        MusicRequest.getInstance().queryForSDK(mGGtoken, new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(QueryForSDKResult result) {
                if (result != null) {
                    String startTime = result.getStartTime();
                    Log.d(TAG, "获取到的Time:" + startTime);
                    String endTime = result.getEndTime();
                    Log.d(TAG, "获取到结束的Time:" + endTime);

                    // Both times must be non-empty, and the end time is then assumed to begin with
                    // at least eight digits.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        Date day = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                        String currTime = df.format(day);


                        // Only the first eight characters of each yyyyMMddHHmmss value are parsed
                        // as integers, so the comparison ignores the time of day; startDate is
                        // today's date, not the returned start time.
                        int startDate = Integer.parseInt(currTime.substring(0, 8));
                        int endDate = Integer.parseInt(result.getEndTime().substring(0, 8));
                        Log.d(TAG, "onSuccess: startTime = " + startDate + "  endTime = " + endDate + "   currTime = " + currTime);
                        // A difference below 10 opens the renewal prompt. Confirming starts
                        // MiguRenewActivity with openPage set to 13, and cancelling does nothing.
                        if (endDate - startDate < 10) {
                            Log.d(TAG, "onSuccess: 咪咕快到期了");
                            HintSelectDialog dialog = new HintSelectDialog(MiguActivity.this, new HintSelectDialog.HintSelectListener() {
                                @Override
                                public void onHintSelectConfirm() {
                                    Intent intent = new Intent(MiguActivity.this, MiguRenewActivity.class);
                                    intent.putExtra("openPage", 13);
                                    startActivity(intent);
                                }

                                @Override
                                public void onHintSelectCancel() {

                                }
                            });
                            dialog.showDialog("在线音乐提醒", "您的在线音乐服务时间不到10天，是否进行续费");
                        }
                    }
                }


            }

            @Override
            public void onFailed(String var1, String var2) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化咪咕音乐
     */

    public void initMigu(final boolean isToMigu) {
        Log.e(TAG, "initMigu: 准备初始化咪咕");
        MiguInitSDKUtils.getInstance(this).initMiguMusicInfoSDK(false, new MiguInitSDKUtils.MiguInitStatusListener() {
            @Override
            public void onMiguInitStatusListener(String code, String msg) {
                Log.d(TAG, "onMiguInitStatusListener: code = " + code + "   msg = " + msg);

                if (msg.equals("success")) {
                    if (isToMigu) {
                        showFragment(null, titleFragment);
                    }
                    queryMiguTime();
                }

            }

        });
    }


    /**
     * Cloud request, buffering, progress and mode events are not reflected in this screen's play
     * bar.
     */
    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onPlayModeChanged() {

    }

    @Override
    public void onEQModeChanged() {

    }

    /**
     * Player events can arrive on any thread, so each play-bar update here is wrapped in
     * runOnUiThread.
     */
    @Override
    public void onPlayerStateChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayStatus();
            }
        });
    }

    @Override
    public void onPlayerInfoChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo();
            }
        });
    }

    @Override
    public void onProgressChanged() {

    }

    @Override
    public void onPlayInfoChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo();
            }
        });
    }

    @Override
    public void onPlayStateChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayStatus();
            }
        });
    }

    /**
     * Cover changes reuse updateCover, which checks the current flag again each time.
     */
    @Override
    public void onCoverChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCover();
            }
        });
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * Every caller here passes null as currFragment, so each call replaces the container's
     * content. The other branch hides the current fragment and either replaces or shows the next;
     * when replace throws IllegalStateException it repeats the replace in a new transaction that
     * allows state loss, and only logs other exceptions.
     */
    private void showFragment(Fragment currFragment, Fragment nextFragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (currFragment == null) {
            fragmentTransaction.replace(R.id.migu_show_fragment, nextFragment).commit();
        } else {
            if (!nextFragment.isAdded()) {
                try {
                    fragmentTransaction.hide(currFragment).replace(R.id.migu_show_fragment, nextFragment).commit();
                } catch (IllegalStateException e) {
                    getFragmentManager().beginTransaction().hide(currFragment).replace(R.id.migu_show_fragment, nextFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragmentTransaction.hide(currFragment).show(nextFragment).commit();
            }

        }

        fragmentStack.push(songFragment);

    }


    /** The Migu fragments' back button on an empty back stack: this screen is the only one to end. */
    public void KillAllActivity() {
        finish();
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_migu;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
