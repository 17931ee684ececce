/*
 * Lists online radio playlists for one search key and starts playback of a tapped playlist.
 * setRadioLists supplies the key, and initData registers this fragment under callback id 15 and
 * requests the first page. Every reply arrives in OnRequestFinish, which reads isGetMusicPlayList
 * and isLoadMore to tell a first page, an appended page and a track reply apart. Scrolling to the
 * end advances offset by limit and requests the next page. A tap requests that playlist's tracks,
 * records the request in a NetRadioParameter for NetMusicRadioManager, and hands the converted
 * tracks to MusicOption with a random start index.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetMusicRadioManager;
import com.cyratra.music.cloudmusic.Utils.RandomUtils;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.NetMusicRadioAdapter;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.NetRadioParameter;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;

import java.util.ArrayList;
import java.util.List;

public class NetRadioFragment extends CloudMusicBaseFragment implements RequestInterfaceCallBack {
	private RefreshRecyclerView radio_list;
	private String searchKey = "";
	//是否请求播放列表
	private boolean isGetMusicPlayList = false;
	// 下面为请求电台列表使用的内部变量
	/**
	 * 服务器返回的json的开始下标
	 */
	private int offset = 0;
	/**
	 * 服务器返回的json的限制Item条数
	 */
	private int limit = 30;
	/**
	 * Radio data currently shown. Each first-page reply replaces it and each load-more reply grows
	 * it in place, and the item click handler reads it to map a row to a playlist id.
	 */
	private NetMusicRadio mNetMusicRadio = new NetMusicRadio();
	// 下面为请求电台播放列表使用的内部变量
	private NetMusicRadioPlayList mNetMusicRadioPlayList = null;

	private NetMusicRadioAdapter netMusicRadioAdapter = null;
	/**
	 * 播放电台服务器返回的json的开始下标
	 */
	private int playListOffset = 0;
	/**
	 * 播放电台服务器返回的json的限制Item条数
	 */
	private int playListLimit = 30;
	/**
	 * 电台播放列表，也就是实际播放的列表(Music类是实际播放列表的包装类)
	 */
	private List<Music> playMusicList = new ArrayList<Music>();
	private MusicOption musicOption = null;
	private RelativeLayout network_error;
	private View RadioView;
	private ProgressBar pr_loading;
	private TextView btn_reset_loading, tv_msg;
	private MusicPlayerItemInterface playerItemInterface = null;
	/**
	 * Set by the load-more listener and cleared once that page is merged, so a first-page reply
	 * and an appended page take different branches.
	 */
	private boolean isLoadMore = false;
	//保存 网络电台列表
	private List<NetMusicRadio> mRadioList = new ArrayList<NetMusicRadio>();
	private NetRadioParameter radioParameter = null;

	/**
	 * Must be called before initData, because the key is used for the title, the request URL and
	 * the stored radio parameter.
	 */
	public void setRadioLists(String searchKey) {
		this.searchKey = searchKey;
	}

	@Override
	public View initViews(LayoutInflater inflater) {
		if (null == RadioView) {
			RadioView = inflater.inflate(R.layout.radio_fragment, null);
		}
		return RadioView;
	}

	@Override
	public void OnRequestFinish() {
		// Every reply, whichever request it answers, hides the spinner and the error panel and
		// shows the list.
		pr_loading.setVisibility(View.GONE);
		network_error.setVisibility(View.GONE);
		radio_list.setVisibility(View.VISIBLE);

		if (!isGetMusicPlayList) { // 1、不是请求播放列表就是请求电台列表
			if(!isLoadMore){//请求电台列表
				mRadioList.clear();
				// The result is read from the shared holder mdata, not from a parameter. It is
				// added to mRadioList even when null, and element 0 is the target that later
				// appended pages are merged into.
				mNetMusicRadio = mdata.mNetMusicRadio;
				mRadioList.add(mNetMusicRadio);
				if (null != mNetMusicRadio) {
					LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
					radio_list.setLayoutManager(layoutManager);					
					// The adapter, its click listener and playerItemInterface are set up only on
					// the first non-null reply. A later first-page reply replaces mNetMusicRadio,
					// which the click handler reads, but does not pass it to the adapter.
					if (null == netMusicRadioAdapter) {
						// 适配器设置
						netMusicRadioAdapter = new NetMusicRadioAdapter(mNetMusicRadio);
						radio_list.setAdapter(netMusicRadioAdapter);
						setClickListener();
						playerItemInterface = netMusicRadioAdapter;
					}
				}		
			}else{//加载更多
				NetMusicRadio radio = mdata.mNetMusicRadio;
				if (null != radio && null != radio.getPlaylists()) {
					// Pages are merged into the first radio's playlists. For example, with limit
					// 30 the second reply brings the list from 30 to 60 entries. The adapter gets
					// the merged object before the list redraws.
					mNetMusicRadio = mRadioList.get(0);
					mNetMusicRadio.getPlaylists().addAll(radio.getPlaylists());
					if (null != netMusicRadioAdapter) {
						netMusicRadioAdapter.updateList(mNetMusicRadio);
						//刷新数据
						if(null != radio_list){							
							radio_list.notifyData();
						}
					}
				}
				// Both flags are reset here, so the next reply is handled as a first page unless a
				// new request sets them again.
				isLoadMore = false;
				isGetMusicPlayList = false;
			}
		} else { // 2、该结果是请求电台播放列表
			// A track reply is converted to Music items and becomes MusicOption's cloud play list.
			// The start index comes from RandomUtils, given the list size.
			mNetMusicRadioPlayList = mdata.mNetMusicRadioPlayList;
			isGetMusicPlayList = false;
			// A load-more skipped while the tracks were pending ends here, so the list can page again.
			radio_list.notifyData();
			if (null != mNetMusicRadioPlayList) {
				playMusicList = Utils
						.netMusicRadioConvertMusic(mNetMusicRadioPlayList);
				musicOption.setCloudMusic(playMusicList); // 3、将网络电台播放列表传送给MusicOption
				musicOption.setCloudMusicPlayerIndex(RandomUtils.getInstance()
						.getIntRandom(playMusicList.size()));
			}

		}
	}

	@Override
	public void OnRequestFailure() {
		// Only the spinner is hidden here; the retry button restarts the request through initData.
		network_error.setVisibility(View.VISIBLE);
		pr_loading.setVisibility(View.GONE);
		btn_reset_loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void UpdateView(String str) {

	}

	@Override
	public void initData() {
		// The fragment registers before requesting so that the reply reaches OnRequestFinish. The
		// request is skipped when the fragment is not attached. offset is not reset here, so a
		// retry asks for the page that was last requested.
		musicOption = MusicOption.getInstance(MusicApplication.getInstance());
		musicRadioManager = NetMusicRadioManager.getInstance();
		if (isAdded()) {
			mdata.registerCallback(15, this);
			setTitle(searchKey);
			String Url = MethodUtils.getNetMusicRadioUrl(searchKey, limit,
					offset);
			mdata.getNetMusicRadio(Url, 15);
			pr_loading.setVisibility(View.VISIBLE);
			isGetMusicPlayList = false;
		}
	}

	@Override
	public void initWidget(View view) {
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
		btn_reset_loading = (TextView) view
				.findViewById(R.id.btn_reset_loading);
		network_error = (RelativeLayout) view
				.findViewById(R.id.network_error);

		// Draws the retry text blue, underlined and anti-aliased so it reads as a link.
		btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
		btn_reset_loading.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG); // 下划线
		btn_reset_loading.getPaint().setAntiAlias(true);
		radio_list = (RefreshRecyclerView) view
				.findViewById(R.id.radio_list);
		radio_list.setHasFixedSize(true);
		btn_reset_loading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_reset_loading.setVisibility(View.GONE);
				initData();
			}
		});
		tv_msg = (TextView) view.findViewById(R.id.tv_message);
		// Enables the footer row and the end-of-list callback that drives paging.
		radio_list.setLoadMoreEnable(true);
		radio_list.setFooterResource(R.layout.item_footer);
		radio_list.setOnLoadMoreListener(loadMoreListener);
	}
	
//滚动到底加载更多网络电台接口
	private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = new RefreshRecyclerView.OnLoadMoreListener() {	
		@Override
		public void loadMoreListener() {
			// Each scroll to the end moves one page forward: offset 0, then 30, then 60 with the
			// default limit of 30. isLoadMore is set so the reply is appended instead of replacing
			// the list.
			if (isGetMusicPlayList) {
				return;
			}
			offset = offset + limit;
			String Url = MethodUtils.getNetMusicRadioUrl(searchKey, limit,
					offset);
			mdata.getNetMusicRadio(Url, 15);
			isGetMusicPlayList = false;
			isLoadMore = true;
		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void OnItemClick(View view, int pos) {
			// The tap is ignored when no radio is loaded or when pos is past the playlists.
			// Otherwise the chosen playlist's id is built into the track request URL, starting at
			// playListOffset with playListLimit items.
			if (null != mNetMusicRadio && null != mNetMusicRadio.getPlaylists()) {
				if (pos < mNetMusicRadio.getPlaylists().size()) {
					String Url = MethodUtils.getNetMusicRadioPlayListUrl(String
							.valueOf(mNetMusicRadio.getPlaylists().get(pos)
									.getId()), playListLimit, playListOffset); // 1、获取播放列表地址
					mdata.getNetMusicRadioPlayList(Url, 15);// 2、获取网络电台播放列表
					setRadioParameter(
							Url,
							mNetMusicRadio.getPlaylists().get(pos).getId(),
							playListOffset,
							playListLimit,
							mNetMusicRadio.getPlaylists().get(pos)
									.getTrackCount());
					// Set after the request so that the reply is treated as tracks. The adapter is
					// then told which row is playing, and the list redraws.
					isGetMusicPlayList = true;
					if (null != playerItemInterface) {
						playerItemInterface.OnRadioItemChange(pos); // 3、通知适配器当前播放的项发生变化
						radio_list.notifyData();
					}
				}
			}
		}
	};
	
	private void setClickListener() {
		if(null != netMusicRadioAdapter){
			netMusicRadioAdapter.setOnItemClickListener(itemClickListener);
		}
	}
	
	/**
	 * One NetRadioParameter is reused across taps, with every field overwritten, and handed to
	 * musicRadioManager. That manager is assigned in initData, so before initData the handoff is
	 * skipped.
	 */
	private void setRadioParameter(String url, long id, int offset, int limit, int musicCount){
		if(null == radioParameter){
			radioParameter = new NetRadioParameter();
		}
		radioParameter.setPlayUrl(url);
		radioParameter.setPlayOffset(offset);
		radioParameter.setPlayLimit(limit);
		radioParameter.setMusicId(id);
		radioParameter.setMusicCount(musicCount);
		radioParameter.setSearchKey(searchKey);
		if(null != musicRadioManager){
			musicRadioManager.attachRadioParameter(radioParameter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the callback registered under the same id in initData, so replies no longer reach
		// this fragment.
		mdata.unRegisterCallback(15);
	}
}
