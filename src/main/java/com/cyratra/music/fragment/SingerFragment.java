/*
 * Shows a grid of singers loaded over the network through the shared NetMusicData object, and lets
 * the user filter by region and gender or by an index letter. init registers this fragment as the
 * data callback, builds the letter strip and requests the hot-singer list first. The category
 * buttons, letter clicks and load-more each build a request URL from the shared fields url,
 * offset, limit, locationSex and abcIndexStr. Results come back through onSuccess, which replaces
 * or appends to singerList and calls handleData. onFailure picks one of three error layouts. The
 * callback is removed in onDestroyView.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.SingerAdapter;
import com.cyratra.music.adapter.SingerIndexAdapter;
import com.cyratra.music.bean.HotSingerBean;
import com.cyratra.music.bean.SingerBean;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.net.WIFIManager;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.NetMusicData;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.netData.utils.NetMusicUtils;
import com.cyratra.util.LogUtil;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.view.LoadingView;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SingerFragment extends Fragment implements
		NetMusicCallback<MusicData> {

	private final static String TAG = SingerFragment.class.getName();
	/**
	 * Type tags passed with each request and read back from MusicData.getType() in onSuccess, so
	 * the reply can be routed: 1001 for the hot list, 1002 for category or letter pages.
	 */
	private final static int HOT_SINGER_FLAG = 1001;
	private final static int SINGER_FLAG = HOT_SINGER_FLAG + 1;
	/**
	 * Last request URL; the retry buttons resend it, so every request path must store its URL here
	 * before sending.
	 */
	private String url = "";
	/**
	 * Paging window: the first page uses offset 0, and each load-more adds limit, giving 30, then
	 * 60, and so on.
	 */
	private int offset = 0;
	private int limit = 30;

	private final int CHINERE_MAN = 0;
	private final int CHINERE_GIRL = 1;
	private final int CHINERE_GROUP = 2;

	/**
	 * The category ids run 0 to 2, then 4 to 13: EUROPE_AND_AMERICA_MAN is 4 and OTHER ends at 13,
	 * with 3 unused in this sequence.
	 */
	private final int EUROPE_AND_AMERICA_MAN = 4;
	private final int EUROPE_AND_AMERICA_GIRL = EUROPE_AND_AMERICA_MAN + 1;
	private final int EUROPE_AND_AMERICA_GROUP = EUROPE_AND_AMERICA_GIRL + 1;

	private final int SOUTH_KOREA_MAN = EUROPE_AND_AMERICA_GROUP + 1;
	private final int SOUTH_KOREA_GIRL = SOUTH_KOREA_MAN + 1;
	private final int SOUTH_KOREA_GROUP = SOUTH_KOREA_GIRL + 1;

	private final int JAPAN_MAN = SOUTH_KOREA_GROUP + 1;
	private final int JAPAN_GIRL = JAPAN_MAN + 1;
	private final int JAPAN_GROUP = JAPAN_GIRL + 1;

	private final int OTHER = JAPAN_GROUP + 1;
	private int Currtent_Flag = CHINERE_MAN;
	
	private View mRootView = null;
	private String[] searchIndexArray = null;

	private Button btn_chinese_man, btn_chinses_girl, btn_chines_music_group;
	private Button btn_EA_man, btn_EA_girl, btn_EA_music_group;
	private Button btn_south_korea_man, btn_south_korea_girl,
			btn_south_korea_group;
	private Button btn_japan_man, btn_japan_girl, btn_japan_group;
	private Button btn_other;
	private Button btn_reload;
	private RecyclerView searchIndexList;
	private SingerAdapter adapter;
	private SingerIndexAdapter indexAdapter;
	private SingerMusicFragment fragment = null;
	private NetMusicData mNetMusicData = null;
	private List<SingerBean> singerList = new ArrayList<>();
	private RefreshRecyclerView singerListView;

	private LinearLayout netConnectNotAvailable;
	private LinearLayout dataPullFailureLayout;
	private LoadingView networkLoading;

	private boolean isLoadMore = false;
	/**
	 * Selects which URL builder load-more uses; an empty string means the page is not filtered by
	 * letter.
	 */
	private String abcIndexStr = "";
	/**
	 * Category code sent to the URL builders; each category button overwrites it with its own
	 * code.
	 */
	private String locationSex = "1001";

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, but init still runs on every call, so
		// the callback is registered again and the hot list is re-requested each time.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.singer_fragment, container,
					false);
		}
		init(mRootView);
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		((CloudMusicActivity) getActivity()).OpenMuen();
	}

	private void init(View v) {
		// Must come before the request calls at the end of init, since requests and their replies
		// go through this instance.
		mNetMusicData = NetMusicData.getInstance();
		mNetMusicData.addNetMusicDataCallback(this);
		searchIndexList = (RecyclerView) v.findViewById(R.id.search_index_list);
		btn_chinese_man = (Button) v.findViewById(R.id.btn_chinese_man_singer);
		btn_chinses_girl = (Button) v
				.findViewById(R.id.btn_chinese_girl_singer);
		btn_chines_music_group = (Button) v.findViewById(R.id.btn_chinese_grop);
		btn_EA_man = (Button) v
				.findViewById(R.id.btn_europe_and_america_man_singer);
		btn_EA_girl = (Button) v
				.findViewById(R.id.btn_europe_and_america_girl_singer);
		btn_EA_music_group = (Button) v
				.findViewById(R.id.btn_europe_and_america_gruop_singer);
		btn_south_korea_man = (Button) v
				.findViewById(R.id.btn_south_korea_man_singer);
		btn_south_korea_girl = (Button) v
				.findViewById(R.id.btn_south_korea_girl_singer);
		btn_south_korea_group = (Button) v
				.findViewById(R.id.btn_south_korea_group_singer);
		btn_japan_man = (Button) v.findViewById(R.id.btn_japan_man_singer);
		btn_japan_girl = (Button) v.findViewById(R.id.btn_japan_girl_singer);
		btn_japan_group = (Button) v.findViewById(R.id.btn_japan_group_singer);
		btn_other = (Button) v.findViewById(R.id.btn_other);
		singerListView = (RefreshRecyclerView) v.findViewById(R.id.lv_main);

		btnTryLoad = (ImageButton) v.findViewById(R.id.btn_try_load);

		netConnectNotAvailable = (LinearLayout) v
				.findViewById(R.id.net_connect_not_available_layout);
		dataPullFailureLayout = (LinearLayout) v
				.findViewById(R.id.data_pull_failure_layout);
		networkLoading = (LoadingView) v.findViewById(R.id.network_loading);
		mNetErrorView = (LinearLayout) v.findViewById(R.id.err_layout);
		net_err_refurbish = (ImageButton) v.findViewById(R.id.net_err_refurbish);
		btn_chinese_man.setOnClickListener(leftListener);
		btn_chinses_girl.setOnClickListener(leftListener);
		btn_chines_music_group.setOnClickListener(leftListener);

		btn_EA_man.setOnClickListener(leftListener);
		btn_EA_girl.setOnClickListener(leftListener);
		btn_EA_music_group.setOnClickListener(leftListener);

		btn_south_korea_man.setOnClickListener(leftListener);
		btn_south_korea_girl.setOnClickListener(leftListener);
		btn_south_korea_group.setOnClickListener(leftListener);

		btn_other.setOnClickListener(leftListener);
		
		btn_japan_man.setOnClickListener(leftListener);
		btn_japan_girl.setOnClickListener(leftListener);
		net_err_refurbish.setOnClickListener(leftListener);

		btn_japan_group.setOnClickListener(leftListener);
		btnTryLoad.setOnClickListener(leftListener);

		// searchIndexArray must be set before initSearchIndex, which builds its adapter from it.
		searchIndexArray = Constants.LETTERS;
		initSearchIndex();
		// The hot list is the first content shown; its success branch turns load-more off.
		initData();
		setLoadMore();

	}

	private void setLoadMore() {
		singerListView.setLoadMoreEnable(true);
		singerListView.setFooterResource(R.layout.item_footer);
		singerListView
				.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
					@Override
					public void loadMoreListener() {
						// Marks the next SINGER_FLAG reply as an append, so onSuccess adds to the
						// current artists instead of replacing the list.
						isLoadMore = true;
						if (abcIndexStr.equals("")) {
							// Advances the offset before building the URL, so with limit 30 the
							// first load-more asks for offset 30.
							offset = limit + offset;
							url = Constants.getNetSingerNotIndexUrl(locationSex,
									limit, offset);
						} else {
							offset = limit + offset;
							url = Constants.getNetSingerUrl(locationSex,
									limit, offset, abcIndexStr);
						}
						mNetMusicData.getSingerInfo(url, SingerBean.class,
								SINGER_FLAG);
					}
				});
	}

	private void initSearchIndex() {
		indexAdapter = new SingerIndexAdapter(searchIndexArray);
		// A grid with 26 columns, so the letter entries lay out across the row.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 26,
				GridLayoutManager.VERTICAL, false);
		searchIndexList.setLayoutManager(manager);
		searchIndexList.setAdapter(indexAdapter);
		indexAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(View v, int position) {
				indexAdapter.setClickPosition(position);
				String abcindex = searchIndexArray[position];
				// Starts the letter from the first page, and load-more then pages within that
				// letter.
				abcIndexStr = abcindex;
				offset = 0;
				isLoadMore = false;
				url = Constants.getNetSingerUrl(locationSex, limit, offset, abcindex);
				mNetMusicData.getSingerInfo(url, SingerBean.class, SINGER_FLAG);
				// The loading view hides the list until onSuccess or onFailure swaps in a result
				// view.
				showLoadView();
			}
		});

	}

	private void initData() {
		url = Constants.getHotSingerUrl();
		mNetMusicData.getHotSingerInfo(url, HotSingerBean.class, HOT_SINGER_FLAG);
	}
	
	private ImageButton btnTryLoad;

	private View.OnClickListener leftListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() != R.id.net_err_refurbish
					&& view.getId() != R.id.btn_try_load) {
				// A category page is not filtered by letter and replaces the list.
				abcIndexStr = "";
				isLoadMore = false;
			}
			switch (view.getId()) {
			case R.id.btn_europe_and_america_girl_singer:
				// Every category case resets offset to 0, records its category and code, stores
				// the URL for retry, sends a SINGER_FLAG request and shows the loading view.
				offset = 0;
				Currtent_Flag = EUROPE_AND_AMERICA_GIRL;
				locationSex = "2002";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_chinese_man_singer:
				offset = 0;
				locationSex = "1001";
				Currtent_Flag = CHINERE_MAN;
				showLoadView();
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				break;
			case R.id.btn_chinese_girl_singer:
				offset = 0;
				Currtent_Flag = CHINERE_GIRL;
				locationSex = "1002";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_chinese_grop:
				offset = 0;
				Currtent_Flag = CHINERE_GROUP;
				locationSex = "1003";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_europe_and_america_man_singer:
				offset = 0;
				Currtent_Flag = EUROPE_AND_AMERICA_MAN;
				locationSex = "2001";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_europe_and_america_gruop_singer:
				offset = 0;
				Currtent_Flag = EUROPE_AND_AMERICA_GROUP;
				locationSex = "2003";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_south_korea_man_singer:
				offset = 0;
				Currtent_Flag = SOUTH_KOREA_MAN;
				locationSex = "7001";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_south_korea_girl_singer:
				offset = 0;
				Currtent_Flag = SOUTH_KOREA_GIRL;
				locationSex = "7002";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_south_korea_group_singer:
				offset = 0;
				Currtent_Flag = SOUTH_KOREA_GROUP;
				locationSex = "7003";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_japan_man_singer:
				offset = 0;
				Currtent_Flag = JAPAN_MAN;
				locationSex = "6001";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_japan_girl_singer:
				offset = 0;
				Currtent_Flag = JAPAN_GIRL;
				locationSex = "6002";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_japan_group_singer:
				offset = 0;
				Currtent_Flag = JAPAN_GROUP;
				locationSex = "6003";
				url = Constants.getNetSingerNotIndexUrl(locationSex,
						limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class,
						SINGER_FLAG);
				showLoadView();
				break;
			case R.id.btn_other:
				offset = 0;
				Currtent_Flag = OTHER; 
				locationSex = "4001";
				url = Constants.getNetSingerNotIndexUrl(locationSex, limit, offset);
				mNetMusicData.getSingerInfo(url, SingerBean.class, SINGER_FLAG);
				showLoadView();
				break;
			case R.id.net_err_refurbish:
			case R.id.btn_try_load:
				// retry the last request
				if(url.contains("artist_hot")){
					mNetMusicData.getHotSingerInfo(url, HotSingerBean.class, HOT_SINGER_FLAG);
					showLoadView();
				}else if(url!=""){
					mNetMusicData.getHotSingerInfo(url, SingerBean.class, SINGER_FLAG);
					showLoadView();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Chooses an error view. With WiFi on, the data-failure view shows if NetWorkStateManager
	 * reports online, else the not-available view. With WiFi off, the same check runs only when
	 * the eth0 DHCP result property is non-empty and not "failed"; otherwise the generic net error
	 * view shows.
	 */
	private void handleLoadFailure() {
		boolean isWifiOpen = WIFIManager.getInstance().isOpen();
		// A null default means a missing property also counts as no wired connection in the
		// isEmpty check below.
		String ethIP = SystemProperties.get("dhcp.eth0.result", null);
		if (isWifiOpen) {
			if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
				showDataPullFailure();
			} else {
				showNetConnectNotAvailable();
			}
		} else {
			if (!TextUtils.isEmpty(ethIP) && !ethIP.equals("failed")) {
				if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
					showDataPullFailure();
				} else {
					showNetConnectNotAvailable();
				}
			} else {
				showNetErrorView();
			}
		}
	}

	private LinearLayout mNetErrorView;

	private ImageButton net_err_refurbish;

	/**
	 * Each show method makes exactly one of the five views visible, so a later call always fully
	 * replaces the earlier state.
	 */
	private void showDataPullFailure() {
		networkLoading.setVisibility(View.GONE);
		singerListView.setVisibility(View.GONE);
		mNetErrorView.setVisibility(View.GONE);
		netConnectNotAvailable.setVisibility(View.GONE);
		dataPullFailureLayout.setVisibility(View.VISIBLE);
	}

	private void showNetErrorView() {
		// Only three of the five views are null-checked; the other two are still dereferenced
		// inside.
		if (networkLoading != null && singerListView != null
				&& mNetErrorView != null) {
			networkLoading.setVisibility(View.GONE);
			singerListView.setVisibility(View.GONE);
			mNetErrorView.setVisibility(View.VISIBLE);
			netConnectNotAvailable.setVisibility(View.GONE);
			dataPullFailureLayout.setVisibility(View.GONE);
		}
	}

	private void showNetConnectNotAvailable() {

		networkLoading.setVisibility(View.GONE);
		singerListView.setVisibility(View.GONE);
		mNetErrorView.setVisibility(View.GONE);
		netConnectNotAvailable.setVisibility(View.VISIBLE);
		dataPullFailureLayout.setVisibility(View.GONE);
	}

	private void showLoadView() {
		networkLoading.setVisibility(View.VISIBLE);
		netConnectNotAvailable.setVisibility(View.GONE);
		dataPullFailureLayout.setVisibility(View.GONE);
		mNetErrorView.setVisibility(View.GONE);
		singerListView.setVisibility(View.GONE);
	}

	private void showDataView() {
		networkLoading.setVisibility(View.GONE);
		netConnectNotAvailable.setVisibility(View.GONE);
		dataPullFailureLayout.setVisibility(View.GONE);
		mNetErrorView.setVisibility(View.GONE);
		singerListView.setVisibility(View.VISIBLE);
	}

	private void handleData() {
		// The first result creates the adapter and a 4-column grid. Later results reuse it and
		// only notify it of the changed list.
		if (adapter == null) {
			adapter = new SingerAdapter(singerList);
			GridLayoutManager manager = new GridLayoutManager(getActivity(), 4,
					GridLayoutManager.VERTICAL, false);
			singerListView.setLayoutManager(manager);
			singerListView.setAdapter(adapter);
		} else {
			adapter.notifyView(singerList);
			singerListView.notifyData();
		}
		// Set again on every call. A click position indexes the artists of the first SingerBean,
		// which relies on singerList holding one entry that all pages were merged into.
		adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(View v, int position) {
				fragment = new SingerMusicFragment();
				fragment.setSingerInfo(singerList.get(0).getArtists().get(
						position));
				showFragment();
			}
		});
		showDataView();
	}

	public void showFragment() {
		FragmentManager manager = getActivity().getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Adding to the back stack lets the back key return to this fragment after the replace.
		transaction.addToBackStack(SingerFragment.class.getName());
		transaction.replace(R.id.frame_layout, fragment);
		transaction.commit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in init, so replies after the view is gone no longer reach
		// these views.
		mNetMusicData.removeNetMusicDataCallback(this);
	}

	@Override
	public void onSuccess(MusicData data) {
		LogUtil.logd(this, TAG, "标记：SingerBean");
		// The hot reply is converted into SingerBean form and replaces the list. Load-more is
		// turned off because paging uses category URLs.
		if(data.getType()==HOT_SINGER_FLAG){
			HotSingerBean singerList = (HotSingerBean) data.getData();
			this.singerList.clear();
			this.singerList.addAll(NetMusicUtils.getInstance().HotSingerToSingerBean(singerList));
			singerListView.setLoadMoreEnable(false);
			handleData();
		}else{
			// Load-more is enabled for every non-hot reply, even a null one.
			singerListView.setLoadMoreEnable(true);
			SingerBean singerBean = (SingerBean) data.getData();
			if (singerBean != null) {
				if (isLoadMore) {
					// An append adds the new artists into the first SingerBean. A null reply
					// leaves isLoadMore set, so a retry still appends; a new category or letter
					// clears it.
					this.singerList.get(0).getArtists().addAll(singerBean.getArtists());
					isLoadMore = false;
					handleData();
				} else {
					// A fresh category or letter page replaces the list with a single SingerBean,
					// keeping the one-entry shape that appends and clicks rely on.
					this.singerList.clear();
					this.singerList.add(singerBean);
					handleData();
				}
			} else {
				showDataView();
			}
		}
		// Hands the MusicData back to NetMusicData once both branches have copied what they need
		// from it.
		mNetMusicData.releaseMusicData(data);
	}

	@Override
	public void onFailure(Exception e) {
		// Failures are not tagged by type, so any failed request ends in the same error handling
		// and the stored url is kept for retry.
		handleLoadFailure();
	}

	@Override
	public void onMessage(String state) {

	}

}
