/*
 * Runs a Migu music search and shows the hits as a paged, playable list. A search starts from
 * initData or setSearchKey and reports to searchMusicResult, which keeps the first full-song ID of
 * each hit in playIDList and asks for page 0. findMusicInfoById sends up to 20 of those IDs to a
 * batch info lookup, and resultCallback puts that page into musicInfoList and the adapter.
 * Load-more moves currPage forward and the retry button asks for the current page again. Tapping a
 * row hands the shown list and its position to PlayMusic.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.view.LoadingView;
import com.cyratra.yz_migumusic.Utils.ToastUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguListMusicAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchMiguMusicFragment extends MiguBaseFragment implements MiguListMusicAdapter.OnListMusicListListener {

	private static final String TAG = "SearchMiguMusicFragment";
	public static final int SEARCH_TYPE_SONG = 0x01;
	public static final int SEARCH_TYPE_SINGER = 0x02;
	@BindView(R.id.list_icon)
	ImageView listIcon;
	@BindView(R.id.tv_list_name)
	TextView tvListName;
	@BindView(R.id.title_layout)
	RelativeLayout titleLayout;
	@BindView(R.id.music_name)
	TextView musicName;
	@BindView(R.id.singer)
	TextView singer;
	@BindView(R.id.album_name)
	TextView albumName;
	@BindView(com.rich.player.R.id.time)
	TextView time;
	@BindView(R.id.music_item_title)
	LinearLayout musicItemTitle;
	@BindView(R.id.network_loading)
	LoadingView networkLoading;
	@BindView(R.id.music_recycler)
	RefreshRecyclerView musicRecycler;
	@BindView(R.id.net_err_icon)
	ImageView netErrIcon;
	@BindView(R.id.net_err_hint)
	TextView netErrHint;
	@BindView(R.id.net_err_refurbish)
	ImageButton netErrRefurbish;
	@BindView(R.id.err_layout)
	LinearLayout errLayout;
	Unbinder unbinder;
	private MiguListMusicAdapter listMusicAdapter;
	private LinkedList<MusicInfo> musicInfoList;
	private String searchKey;
	private List<String> playIDList;
	private MusicRequest musicRequest;
	private PlayMusic playMusic;
	/**
	 * Starts at 1, equal to SEARCH_TYPE_SONG, so initData runs a song search unless setSearchKey
	 * picked another type first.
	 */
	private int type = 1;
	/**
	 * Zero-based page index into playIDList, with 20 IDs per page.
	 */
	private int currPage = 0;
	/**
	 * Handles the keyword search, whose result is a list of song IDs rather than full song
	 * details.
	 */
	private MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> searchMusicResult = new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
		@Override
		public void onStart() {
			// The views can be null once unbind has run, so a late callback changes the UI only
			// while the views are still bound.
			if (networkLoading != null && errLayout != null) {
				networkLoading.setVisibility(View.VISIBLE);
				errLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onSuccess(SearchSongsForVoiceBox searchResult) {
			// Only the first entry of each result's getFullSongs array is used as that hit's ID.
			List<SongNewVoiceBox> data1 = searchResult.getSearchVoiceBox().getData().getResult();
			if (data1 != null && data1.size() > 0) {
				// An existing list is emptied and reused, so IDs from an older search never mix
				// with the new ones.
				if (playIDList != null && playIDList.size() > 0) {
					playIDList.clear();
				} else {
					playIDList = new ArrayList<>();
				}
				for (SongNewVoiceBox searchVoiceBox : data1) {
					if (searchVoiceBox.getFullSongs() == null || searchVoiceBox.getFullSongs().length == 0) {
						continue;
					}
					playIDList.add(searchVoiceBox.getFullSongs()[0].getId());
					Log.d(TAG, "onSuccess: 搜索歌曲的ID = " + searchVoiceBox.getFullSongs()[0].getId());
				}
				findMusicInfoById(0);//调用通过歌曲ID查找歌曲信息方法
			}

		}

		@Override
		public void onFailed(String errorCode, String errorInfo) {
			// The empty-data error text shows a toast and leaves the list as it was; any other
			// failure shows the error layout with its retry button.
			if ("获取到的数据为空，请重试".equals(errorInfo)) {
				if (networkLoading != null) {
					networkLoading.setVisibility(View.GONE);
					ToastUtils.showToast(getActivity(), "未在音乐库找到您搜索的歌曲");
				}

			} else {
				if (networkLoading != null && errLayout != null) {
					networkLoading.setVisibility(View.GONE);
					errLayout.setVisibility(View.GONE);
					errLayout.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		public void onFinish() {

		}
	};
	/**
	 * Receives the song details for one page of IDs from findMusicInfoById.
	 */
	private MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult>() {
		@Override
		public void onStart() {

			if (networkLoading != null && errLayout != null) {
				networkLoading.setVisibility(View.VISIBLE);
				errLayout.setVisibility(View.GONE);
			}

		}

		@Override
		public void onSuccess(BatchMusicinfoResult batchMusicinfoResult) {
			if (networkLoading != null && errLayout != null) {
				networkLoading.setVisibility(View.GONE);
				errLayout.setVisibility(View.GONE);
				musicRecycler.setVisibility(View.VISIBLE);
				if (batchMusicinfoResult != null && batchMusicinfoResult.getMusicInfos().size() > 0) {
					for (MusicInfo musicInfo : batchMusicinfoResult.getMusicInfos()) {
						if (musicInfo != null) {
							Log.d(TAG, "onSuccess: 搜索到歌曲的信息 = " + musicInfo.toString());
						}
					}
					// Each page replaces the list, and the adapter's setMusicInfos appends it to the
					// rows it holds: with 45 IDs, page 1 shows IDs 0 to 39.
					musicInfoList.clear();
					musicInfoList.addAll(batchMusicinfoResult.getMusicInfos());
					listMusicAdapter.setMusicInfos(musicInfoList);
					musicRecycler.notifyData();
				}
			}
		}

		@Override
		public void onFailed(String errorCode, String errorInfo) {
			if (networkLoading != null && errLayout != null) {
				networkLoading.setVisibility(View.GONE);
				errLayout.setVisibility(View.GONE);
				errLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinish() {

		}
	};
	/**
	 * Increments the field before the request; findMusicInfoById takes it back by one when no IDs
	 * are left for that page.
	 */
	private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
		@Override
		public void loadMoreListener() {
			Log.d(TAG, "loadMoreListener: ");
			findMusicInfoById(++currPage);
		}
	};

	@Override
	public void onViewCreateFinish(View view) {
		Log.d(TAG, "onViewCreateFinish: ");
	}

	@Override
	public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		Log.d(TAG, "createView: ");
		View view = layoutInflater.inflate(R.layout.migu_list_music_fragment, viewGroup, false);
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView: ");
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// ButterKnife fills the @BindView fields and the retry click from the view built by the
		// superclass, so they are null before this call and after unbind.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		Log.d(TAG, "initData: ");
		musicRequest = MusicRequest.getInstance();
		playMusic = PlayMusic.getInstance();
		initListMusicRecycler();
		tvListName.setVisibility(View.GONE);
		musicInfoList = new LinkedList<>();
		playIDList = new ArrayList<>();
		// An empty or null key falls back to a fixed default keyword, so the first screen always
		// runs a search.
		if (TextUtils.isEmpty(searchKey)) {
			searchKey = "流行";
		}
		switch (type) {
			case SEARCH_TYPE_SONG:
				musicRequest.songSearchMusic(searchKey, searchMusicResult);
				break;
			case SEARCH_TYPE_SINGER:
				// A singer search passes the same key as both the song and the singer term.
				musicRequest.songAndSingerSearchMusic(searchKey, searchKey, searchMusicResult);
				break;
			default:
				break;
		}
		listIcon.setVisibility(View.GONE);

	}

	@Override
	public void updateUi() {
		super.updateUi();
		Log.d(TAG, "updateUi: ");
		// The adapter exists only after initListMusicRecycler, so this is skipped for updates that
		// come before initData.
		if (listMusicAdapter != null) {
			musicRecycler.notifyData();
		}
	}

	/**
	 * 初始化搜索结果列表Recycler
	 */
	public void initListMusicRecycler() {
		Log.d(TAG, "initListMusicRecycler: ");
		musicRecycler.setVisibility(View.VISIBLE);
		// 实例化线性布局管理器
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		// 设置recycleview管理器
		musicRecycler.setLayoutManager(linearLayoutManager);
		// Load-more shows the item_footer layout and calls moreListener when more rows are wanted.
		musicRecycler.setLoadMoreEnable(true);
		musicRecycler.setFooterResource(R.layout.item_footer);
		musicRecycler.setOnLoadMoreListener(moreListener);
		// 实例化适配器并且赋值数据
		listMusicAdapter = new MiguListMusicAdapter(getActivity(), this);
		musicRecycler.setAdapter(listMusicAdapter);
	}

	/**
	 * Before initData, musicRequest is null, so this only stores the key and type and initData
	 * sends the search. After that, it searches at once, goes back to page 0 and empties the old
	 * IDs and rows.
	 */
	public void setSearchKey(int searchType, String searchKey) {
		this.searchKey = searchKey;
		this.type = searchType;
		Log.d(TAG, "setMiguNewSongBean: ");
		currPage = 0;
		if (musicRequest != null) {
			switch (type) {
				case SEARCH_TYPE_SONG:
					musicRequest.songSearchMusic(searchKey, searchMusicResult);
					break;
				case SEARCH_TYPE_SINGER:
					musicRequest.songAndSingerSearchMusic(searchKey, searchKey, searchMusicResult);
					break;
				default:
					break;
			}

		}

		if (musicInfoList != null && musicInfoList.size() > 0) {
			musicInfoList.clear();
		}
		if (playIDList != null && playIDList.size() > 0) {
			playIDList.clear();
		}
		if (listMusicAdapter != null) {
			listMusicAdapter.clearMusicInfos();
		}
	}

	/**
	 * 通过歌曲ID，批量查找歌曲信息
	 *
	 * @param currPage 搜索歌曲结果分页的当前页查找页码
	 */
	public void findMusicInfoById(int currPage) {
		Log.d(TAG, "findMusicInfoById: ");
		// Worked case with 45 IDs: page 0 takes 0 to 20, page 2 takes 40 to 45, and page 3 starts
		// at 60, which is past 45, so it goes to the else branch.
		int start = currPage * 20;
		if (playIDList.size() > start) {
			int end = playIDList.size() > start + 20 ? start + 20 : playIDList.size();
			if (end > 0) {
				// subList is a view backed by playIDList, and only those IDs are sent with the "M"
				// argument.
				List<String> stringList = playIDList.subList(start, end);
				musicRequest.batchFindMusicInfoByid2(stringList, "M", resultCallback);
			}
		} else {
			// With no IDs left, the list is redrawn and the field goes back one page, so the next
			// load-more asks for the same page again.
			musicRecycler.notifyData();
			this.currPage--;
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views before the request callbacks can fire again, which is what their
		// null checks rely on.
		unbinder.unbind();
		musicRequest.removeCallbackMap(10010);
		Log.d(TAG, "onDestroyView: ");
	}

	@Override
	public void onClickMusicListener(int position, LinkedList<MusicInfo> musicInfoList) {
		// Plays the whole shown list, starting at the tapped row.
		playMusic.playList(musicInfoList, position);
	}

	@OnClick(R.id.net_err_refurbish)
	public void onClick() {
		// Asks again for the page that last failed, using the same page index, or resends the
		// search when no IDs were found yet.
		if (playIDList == null || playIDList.isEmpty()) {
			setSearchKey(type, searchKey);
		} else {
			findMusicInfoById(currPage);
		}
	}
}
