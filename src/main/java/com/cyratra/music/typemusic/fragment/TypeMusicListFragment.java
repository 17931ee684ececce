/*
 * Loads one category of network music page by page, shows it in a list and plays a song when it is
 * tapped. setkeyAndTitle must be called before creation so that initData can request the first
 * page from the shared NetSceneMusicManager. The manager answers through the listener registered
 * in initWidget under GETNET_MUSIC_LIST_KEY. Scrolling to the end moves offset forward by limit
 * and asks for the next page, and isLoadMore keeps the full-screen loading view hidden meanwhile.
 * Five views are shown one at a time: loading, list, data failure, not connected or network error.
 * On failure, handleLoadFailure picks one from the Wi-Fi state, the Ethernet DHCP result and the
 * online state.
 */
package com.cyratra.music.typemusic.fragment;

import android.graphics.Bitmap;
import android.os.SystemProperties;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicListAdapter;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.net.WIFIManager;
import com.cyratra.util.UITools;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class TypeMusicListFragment extends TypeMusicBaseFragment implements NetSceneMusicManager.onNetSceneMusicStateListener,
        View.OnClickListener {

    private View rootView = null;
    private RefreshRecyclerView typeMusicList;

    private ImageButton btnTryLoad;
    private String key = "";
    private String title = "";
    private NetSceneMusicManager netSceneMusicManager = null;
    private TypeMusicListAdapter typeMusicListAdapter = null;

    /**
     * Key shared by the add, request and remove calls for this fragment's listener.
     */
    private static final int GETNET_MUSIC_LIST_KEY = 0;
    /**
     * Paging window: each load-more adds limit to offset, so requests start at 0, 30, 60 and so
     * on.
     */
    private int offset = 0;
    private int limit = 30;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private NetMusic netMusic = null;
    /**
     * Holds the music from the latest success; onSuccess clears it before adding.
     */
    private List<Music> musicList = new ArrayList<Music>();
    private CloudMusicActivity activity;

    /**
     * showMusicList points this at musicList itself; tap handlers read it to build the play queue.
     */
    private List<Music> playMusicList = new ArrayList<>();
    private ImageButton net_err_refurbish;
    /**
     * Set on the first load-more and cleared only in onDestroy; while it is true, onStartGetMusic
     * skips the loading view.
     */
    private boolean isLoadMore = false;
    
    private CloudMusicInterface musicInterface;

    @Override
    public View setView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_music_list_fragment, null);
        }

        return rootView;
    }

    public void setkeyAndTitle(String key, String title) {
        this.key = key;
        this.title = title;
    }

    @Override
    public void initWidget(View view) {
        typeMusicList = (RefreshRecyclerView) view.findViewById(R.id.typeMusicList);
        typeMusicList.setLoadMoreEnable(true);
        typeMusicList.setFooterResource(R.layout.item_footer);

        btnTryLoad = (ImageButton) view.findViewById(R.id.btn_try_load);
        btnTryLoad.setOnClickListener(this);

        netConnectNotAvailable = (LinearLayout) view.findViewById(R.id.net_connect_not_available_layout);
        dataPullFailureLayout = (LinearLayout) view.findViewById(R.id.data_pull_failure_layout);
        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        net_err_refurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        net_err_refurbish.setOnClickListener(this);

        netSceneMusicManager = NetSceneMusicManager.getInstace();
        netSceneMusicManager.addMusicListStateListener(GETNET_MUSIC_LIST_KEY, this);
        typeMusicList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
			
			@Override
			public void loadMoreListener() {
			    // Set before the request is sent so that onStartGetMusic already sees it.
			    isLoadMore = true;

				// For example, after the first page (offset 0), the first load-more asks for
				// offset 30 with limit 30.
				offset = offset + limit;
				startgetNetMusic();
			}
		});
    }

    @Override
    public void initData() {
        super.initData();
        activity = (CloudMusicActivity) mActivity;
        if (activity != null) {
            if (activity instanceof CloudMusicActivity) {
                activity.CloseMuen();
            }
        }
        // Without a key nothing is requested, and the retry buttons in onClick do nothing either.
        if (!TextUtils.isEmpty(key)) {
            startgetNetMusic();
        }

    }

    private void startgetNetMusic() {
        if (netSceneMusicManager != null) {
            netSceneMusicManager.getNetSceneMusic(key, GETNET_MUSIC_LIST_KEY, offset, limit);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.musicList.clear();
        isLoadMore = false;
        // Uses the same key as the registration, so a destroyed fragment gets no more callbacks.
        netSceneMusicManager.removeMusicListStateListener(GETNET_MUSIC_LIST_KEY);
    }

    private void showMusicList() {
        // Assigns the reference, not a copy, so taps always play the list the adapter is showing.
        this.playMusicList = this.musicList;
        if(isLoadMore){
        	typeMusicList.notifyData();
        }
        // The adapter and layout manager are set up on the first success only.
        if (typeMusicListAdapter == null) {
            typeMusicListAdapter = new TypeMusicListAdapter(mActivity, musicList);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            typeMusicList.setLayoutManager(manager);
            typeMusicList.setAdapter(typeMusicListAdapter);
            typeMusicListAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

                @Override
                public void OnItemClick(View view, int position) {
                    // Stops AirPlay first; any exception is only logged, so the tap still starts
                    // playback.
                    try {
						AirplayModule.getInstance(getActivity()).stopAirPlay();
					} catch (Exception e) {
						e.printStackTrace();
					}
                    if (musicOption != null) {
                        // The shown list becomes the play queue and playback restarts at the
                        // tapped position.
                        musicOption.setCloudMusicTypeMusicList(playMusicList);
                        musicOption.pause();
                        musicOption.reset();
                        musicOption.play(position);
                        // The tapped song's name and artist go to both interfaces returned by
                        // Utils, each only when it is non-null; musicInterface is reused for both
                        // lookups.
                        musicInterface = Utils.getCloudMusicInterface();
                        if (musicInterface != null) {
                        	musicInterface.OnMusicListClickListener(playMusicList.get(position).getMusic_name(),
                        			playMusicList.get(position).getArtist());
                        }
                        musicInterface = null;
                        musicInterface = Utils.getCloudMusicLrcInterface();
                        if (musicInterface != null) {
                        	musicInterface.OnMusicListClickListener(playMusicList.get(position).getMusic_name(),
                        			playMusicList.get(position).getArtist());
                        }                    }

                }
            });
        } else {
            // Later results go to the existing adapter through notifyView instead of a new
            // adapter.
            typeMusicListAdapter.notifyView(musicList);
        }

    }
    
    private void showLoadView() {
        networkLoading.setVisibility(View.VISIBLE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        typeMusicList.setVisibility(View.GONE);
    }
    
    private void showMusicListView() {
        networkLoading.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        typeMusicList.setVisibility(View.VISIBLE);
    }
    

    private void handleLoadFailure() {
        // With Wi-Fi on, the online state alone picks data failure or not connected. With Wi-Fi
        // off, an empty or "failed" eth0 DHCP result shows the network error view. For example,
        // Wi-Fi off and result "failed" gives the error view; any other result falls back to the
        // online check.
        boolean open = WIFIManager.getInstance().isOpen();
        // The null default means a missing property counts as empty and leads to the network error
        // view.
        String result = SystemProperties.get("dhcp.eth0.result", null);

        if (open) {
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                showDataPullFailure();
            } else {
                showNetConnectNotAvailable();
            }
        } else {
            if (TextUtils.isEmpty(result) || result.equals("failed")) {
                showNetErrorView();
            } else {
                if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                    showDataPullFailure();
                } else {
                    showNetConnectNotAvailable();
                }
            }
        }
    }

    private void showDataPullFailure() {
        networkLoading.setVisibility(View.GONE);
        typeMusicList.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.VISIBLE);

    }

    private void showNetErrorView() {
        // Unlike the other view switchers, this one checks for nulls and leaves the screen
        // unchanged when they fail.
        if(networkLoading != null){
            if ((musicList != null)&&(mNetErrorView!=null)) {
                networkLoading.setVisibility(View.GONE);
                typeMusicList.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
                netConnectNotAvailable.setVisibility(View.GONE);
                dataPullFailureLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showNetConnectNotAvailable() {
        networkLoading.setVisibility(View.GONE);
        typeMusicList.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.VISIBLE);
        dataPullFailureLayout.setVisibility(View.GONE);

    }


	@Override
	public void onStartGetMusic() {
		// The list is shown first. On a first load showLoadView hides it again behind the loading
		// view; during load-more it stays visible.
		typeMusicList.setVisibility(View.VISIBLE);
		if(!isLoadMore){
		    showLoadView();
		}
	}

	@Override
	public void onFailure() {
		handleLoadFailure();
	}

    @Override
    public void onSuccess(List<Music> list) {
        // Each success replaces the list contents rather than appending to them.
        if(musicList != null){
            musicList.clear();
        }
		musicList.addAll(list);
        if (musicList != null) {
            if (!musicList.isEmpty()) {
                // The first item is cast to NetMusic, so the manager must deliver NetMusic
                // instances.
                netMusic = (NetMusic) musicList.get(0);
            }
            // Sets the shared BitmapUtils defaults (placeholder image for loading and failure,
            // RGB_565) before the list binds its items.
            final BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            // Switches to the list view before filling the list.
            showMusicListView();
            showMusicList();
        }
    } 
	
	@Override
	public void onUpdateMessage(String msg) {
		UITools.showToast(mActivity, msg);
		// Refreshes the list after the message appears.
		typeMusicList.notifyData();
	}

    @Override
    public void onOverTime() {
        // Posted to the UI thread because handleLoadFailure changes the visibility of views.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleLoadFailure();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both retry buttons request again at the current offset; with an empty key they do
        // nothing.
        if ((id == R.id.btn_try_load || id == R.id.net_err_refurbish) && !TextUtils.isEmpty(key)) {
            startgetNetMusic();
        }

    }
}
