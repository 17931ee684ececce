/*
 * Shows a search box that looks songs up either among local music through MusicOption.searchMusic
 * or over the network through MusicOption.searchNetMusic, and lists the results in one ListView. A
 * local search fills searchDataList at once and shows it through MusicListAdapter. A network
 * search answers later through the MusicSearchCallback methods, where onSearchMusicSuccess swaps
 * in the inner NetResultAdapter. searchType records which search ran last, so a tapped row plays
 * from the matching list. The fragment registers as MusicOption's search callback in onCreate and
 * removes itself in onDestroy, and shows or cancels a progress dialog when MusicOption asks.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.adapter.MusicListAdapter;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.search.SearchInfo;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment implements MusicSearch.MusicSearchCallback,
		com.cyratra.music.adapter.MusicListAdapter.OnListPositionChangedListener {
	private MusicOption musicOption;
	EditText search_content;
	ImageButton search;
	ImageButton net_search;
	ListView search_results;

	private MusicListAdapter adapter;
	private NetResultAdapter netAdapter;

	/**
	 * Last value read from the saved preference music_flg_value; it is compared with 7, 5 and 3
	 * before a local result plays.
	 */
	private int flag;
	private static final int LOCAL_SEARCH = 0;
	private static final int NET_SEARCH = 1;
	/**
	 * Either LOCAL_SEARCH or NET_SEARCH, set by whichever search button was pressed last; it
	 * defaults to 0, so a row tap before any search is handled as local.
	 */
	private int searchType;
	/**
	 * The same list object is given to MusicListAdapter and to MusicOption.play, so it is cleared
	 * and refilled in place rather than replaced, keeping every holder pointed at the current
	 * results.
	 */
	public List<Map<String, Object>> searchDataList = new ArrayList<Map<String, Object>>();
	private SPUtil saveUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveUtil = SPUtil.getIntance(getActivity());
		// Requires the host activity to be MainActivity; any other host throws ClassCastException
		// here.
		musicOption = ((MainActivity) getActivity()).musicOption;
		musicOption.setMusicSerarchCallback(this);
		// Built once and reused by onShowDialog and onCancelDialog for the whole life of the
		// fragment.
		pDialog = new ProgressDialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_Alert);
	      pDialog.setMessage("Please wait...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so MusicOption stops calling back into a destroyed fragment.
		musicOption.removeMusicSerarchCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_layout, container, false);
		search_content = (EditText) view.findViewById(R.id.search_content);
		search = (ImageButton) view.findViewById(R.id.search);
		net_search = (ImageButton) view.findViewById(R.id.net_search);
		search_results = (ListView) view.findViewById(R.id.search_results);

		adapter = new MusicListAdapter(getActivity(), searchDataList, this);
		// Created already holding MusicOption's current network results, but only attached to the
		// list after the next successful network search.
		netAdapter = new NetResultAdapter();

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchType = LOCAL_SEARCH;
				String keyword = search_content.getText().toString();
				searchDataList.clear();
				searchDataList.addAll(musicOption.searchMusic(keyword));
				musicOption.prepareSpecifiedList(searchDataList);
				LogUtil.logd(this, "本地搜索歌曲  结果size = " + searchDataList.size());
				// An empty result still resets the adapter below, so the list is left blank after
				// the toast.
				if (searchDataList.size() == 0)
					Utils.showToast(getActivity(), R.string.music_no_found);
				adapter.setDataList(searchDataList);
				adapter.setPlayMusicId(musicOption.musicId);
				search_results.setAdapter(adapter);
			}
		});

		net_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Without a network the search is refused before searchType changes, so row taps
				// keep playing from the previous result list.
				if (!NetUtil.isNetworkAvailable(getActivity())) {
					Utils.showToast(getActivity(), R.string.ting_net_closed_message);
					return;
				}
				searchType = NET_SEARCH;
				String keyword = search_content.getText().toString();
				// No results are read here; they arrive later through onSearchMusicSuccess or
				// onSearchMusicError.
				musicOption.searchNetMusic(keyword);
			}
		});
		
		search_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (searchType) {
				case LOCAL_SEARCH:
					// Re-read on every tap, so a source change saved elsewhere takes effect
					// without reopening the fragment.
					flag = saveUtil.getInt("music_flg_value", 0);
					// switch the source back before playing local results
					if (flag == 7 || flag == 5 || flag == 3) {
						((MainActivity) getActivity()).doSwitchSourceByFragment();
					}
					Map<String, Object> map = searchDataList.get(position);
					LogUtil.logd(this, "搜索歌曲  结果size = " + map.get("_data"));
					musicOption.play(position, searchDataList);
					// The id entry is cast to Integer, so each local result map must hold an
					// Integer under id or this throws.
					setPlayMusicId((Integer) map.get("id"));
					break;
				case NET_SEARCH:
					// Network playback is chosen by position alone, since MusicOption holds that
					// result list; the playing id is then read back from MusicOption to highlight
					// the row.
					musicOption.playNetMusic(position);
					setPlayMusicId(musicOption.musicId);
					break;
				}
			}
		});

		return view;
	}

	/**
	 * Updates both adapters only while the fragment is resumed; calls made while paused are
	 * dropped, and the local adapter gets the playing id again on the next local search.
	 */
	public void setPlayMusicId(int musicId) {
		if (this.isResumed()) {
			adapter.setPlayMusicId(musicId);
			netAdapter.setPlayMusicId(musicId);
		}
	}

	@Override
	public void onSearchMusicSuccess(int num) {
		// When not resumed the update is skipped; the results stay in MusicOption and are picked
		// up by a later success or a new NetResultAdapter.
		if(this.isResumed()){
			netAdapter.setData();
			netAdapter.setPlayMusicId(musicOption.musicId);
			search_results.setAdapter(netAdapter);
		}
	}

	@Override
	public void onSearchMusicError() {
		Utils.showToast(getActivity(), R.string.net_search_fault);
	}
	
	@Override
	public void onSearchMusicUriSuccess(List<String> uriList, SearchInfo sInfo) {

	}

	@Override
	public void onSearchMusicUriError() {
		
	}

	@Override
	public void onLoadCoverSuccess() {
		// The cover is passed on to MainActivity only when Config.config.device is neither 1 nor
		// 2.
		if (Config.config.device != 1 && Config.config.device != 2) {
			((MainActivity) getActivity()).setCover();
		}

	}

	@Override
	public void onLoadCoverError() {
		
	}

	@Override
	public void onSearchLrcNetEasySuccess(String lrc, String tLrc) {
		
	}

	@Override
	public void onSearchNetEasyLrcError() {
		
	}

	@Override
	public void onPositionChangeg() {
		// Scrolls to the local adapter's current position, using MusicListAdapter's index even
		// while the network adapter is showing.
		search_results.setSelection(adapter.currentPosition);
	}

	/**
	 * Lists MusicOption's network search results and highlights the row whose music id matches the
	 * playing track; position holds that row's index, or -1 when none matches.
	 */
	class NetResultAdapter extends BaseAdapter {

		private List<SearchInfo> dataList = new ArrayList<SearchInfo>();
		private LayoutInflater inflater;
		int position;
		private int musicId;

		public NetResultAdapter() {
			inflater = getActivity().getLayoutInflater();
			dataList.addAll(musicOption.getNetSearchResult());
		}
		
		public SearchInfo getSearchInfo(){
			return dataList.get(position);
			
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int index) {
			return dataList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			SearchInfo sInfo = this.dataList.get(index);
			Holder holder;

			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.music_list_item, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.music_title);
				holder.artist = (TextView) convertView.findViewById(R.id.music_artist);
				holder.album = (TextView) convertView.findViewById(R.id.music_album);
				holder.selected = (ImageView) convertView.findViewById(R.id.music_is_selected);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.music_list_item_layout);
				holder.position = (TextView) convertView.findViewById(R.id.music_index);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Rows are recycled, so both branches set every color and visibility; leaving one out
			// would carry a previous row's highlight into a reused view.
			if (index == position) {
				int color = MusicApplication.getInstance().getResources().getColor(R.color.selected_text_color);
				holder.title.setTextColor(color);
				holder.artist.setTextColor(color);
				holder.album.setTextColor(color);
				holder.layout.setBackgroundResource(R.color.selected_back_color);
				holder.selected.setVisibility(View.VISIBLE);
				holder.position.setVisibility(View.INVISIBLE);
			} else {
				int color = MusicApplication.getInstance().getResources().getColor(R.color.default_text_color);
				holder.title.setTextColor(color);
				holder.artist.setTextColor(color);
				holder.album.setTextColor(color);
				holder.layout.setBackgroundResource(android.R.color.transparent);
				holder.selected.setVisibility(View.INVISIBLE);
				holder.position.setVisibility(View.VISIBLE);
			}

			holder.position.setText(String.valueOf(index + 1));
			holder.title.setText(sInfo.getMusic_name());
			// Duration is divided by 1000 before formatting, so 215000 becomes 215 seconds; the
			// album view shows this time and the artist view shows singer and album joined by a
			// dash.
			holder.album.setText(FormatUtil.ShowTime(sInfo.getDuration() / 1000));
			holder.artist.setText(sInfo.getSinger_name() + "—" + sInfo.getAlbum());

			return convertView;
		}
		
		public void setData(){
			this.dataList.clear();
			this.dataList.addAll(musicOption.getNetSearchResult());
			super.notifyDataSetChanged();
		}

		private class Holder {
			private TextView title, artist, album;
			private TextView position;

			private ImageView selected;
			private RelativeLayout layout;
		}

		public void setPlayMusicId(int musicId) {
			LogUtil.logd(this, "设置播放id=" + musicId);
			this.musicId = musicId;
			// Stops at the first result whose id equals musicId, e.g. ids 11, 42, 7 with musicId
			// 42 stop at i = 1 with position 1; each miss before a match sets -1, and an empty
			// list leaves position unchanged.
			for (int i = 0; i < dataList.size(); i++) {
				SearchInfo sInfo = this.dataList.get(i);
				if (this.musicId == Integer.valueOf(sInfo.getMusic_id()).intValue()) {
					this.position = i;
					break;
				} else {
					this.position = -1;
				}
			}
			this.notifyDataSetChanged();
		}
	}
	
	private ProgressDialog pDialog;
	@Override
	public void onShowDialog() {
		// Checking isShowing first keeps repeated requests from calling show or cancel a second
		// time.
		if(!pDialog.isShowing())	pDialog.show();
	}

	@Override
	public void onCancelDialog() {
		if(pDialog.isShowing())		pDialog.cancel();
	}
}
