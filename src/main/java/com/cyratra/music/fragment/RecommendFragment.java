/*
 * Shows two grids of online music, a recommended song list and a list of new albums, behind a
 * loading or error screen chosen from one shared LoadResult state. show() reads any cached
 * responses first, then asks the server for both lists; each reply is parsed into reList or
 * newList, bound to its grid and saved to the cache. Tapping a song opens MusicListFragment with
 * that one song. Tapping an album first fetches the album's song list and then opens
 * MusicListFragment with it. Every load step ends in ShowView(), which makes exactly one of the
 * three screens visible.
 */
package com.cyratra.music.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.RecommendAdapter;
import com.cyratra.music.adapter.RecommendNewDVDAdapter;
import com.cyratra.music.bean.CloudMusicListInfos;
import com.cyratra.music.bean.NewDVDPutawayInfo;
import com.cyratra.music.bean.NewDvDPlayerInfos;
import com.cyratra.music.bean.RecommendInfos;
import com.cyratra.music.cloudmusicutlis.CacheUtils;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.music.cloudmusicutlis.MD5Utils;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.TypefaceUtils;
import com.cyratra.music.cloudmusicutlis.ViewUtils;
import com.cyratra.music.fragment.main.MusicListFragment;

import java.util.ArrayList;

public class RecommendFragment extends Fragment{

	private View LoadingView;
	private View ErrorView;
	private View SucceedView;
	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	private FrameLayout mLayout;
	private TextView tv_re;
	private TextView tv_newdvd;
	private GridView mRecommend_GridView;
	private GridView mNewDVD_GridView;
	private ProgressBar loadingpgb;
	/**
	 * Shared load state for both requests and ShowView(); whichever callback runs last decides
	 * which screen is visible.
	 */
	LoadResult enumresult = LoadResult.Load;
	/**
	 * Both request URLs double as cache keys once MD5-encoded, so the read in show() and the
	 * writes in the success callbacks must use these same strings.
	 */
	private String NewDvDPath = MethodUtils.getRecommendAlbum(6,0);
	private String Repath = Constants.path+MethodUtils.getRecommandSongListMethod(14880013, 6);
	private Gson gson;
	private RecommendInfos reInfos;
	private NewDVDPutawayInfo newInfos;
	private RecommendAdapter adapter;
	/**
	 * Each parsed reply is appended here, but the click handlers only ever read index 0.
	 */
	private ArrayList<RecommendInfos> reList = new ArrayList<RecommendInfos>();
	private ArrayList<NewDVDPutawayInfo> newList = new ArrayList<NewDVDPutawayInfo>();
	private ArrayList<CloudMusicListInfos> playerList;
	private CloudMusicListInfos infos;
	private RecommendNewDVDAdapter adapter1;
	private Button btn_reLoad;
	private ImageButton btn_newlist_more;
	private ImageButton btn_recommend_more;
	private NewDvDPlayerInfos plyerinfos;
	/**
	 * Created on first use and then reused, so every later click hands new data to the same
	 * MusicListFragment instance.
	 */
	private MusicListFragment listFragment;
	private FragmentManager fm;
	private FragmentTransaction ft;
	/**
	 * One Gson instance serves every parse in this fragment.
	 */
	public RecommendFragment() {
		super();
		gson = new Gson();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mLayoutInflater = inflater;	
		// On a repeat call the FrameLayout built earlier is detached from its old parent so it can
		// be returned again.
		if(mLayout == null){
			mLayout = new FrameLayout(getActivity());
		}else{
			ViewUtils.RemoveParent(mLayout);
		}
		// The lists are always non-null, so this branch depends only on both adapters existing,
		// which happens after both lists have been parsed at least once; only then is loaded data
		// rebound instead of building the screens and loading again.
		if((reList != null) && (newList != null) && (adapter1 != null)&&(adapter!=null)){
			adapter.setData(reList);
			adapter1.setData(newList);
		}else{
			initView();
			ShowView();
			show();
		}
		return mLayout;
		
	}
	/**
	 * Stacks the loading, content and error views in mLayout at full size; ShowView() later picks
	 * which one shows. init() runs on the content view before the grids are used anywhere.
	 */
	private void initView() {
		if(LoadingView==null){
			LoadingView = CreateLoadingView();
			mLayout.addView(LoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		if(SucceedView != null){ mLayout.removeView(SucceedView); }
		if(ErrorView != null){ mLayout.removeView(ErrorView); }
		SucceedView = CreateSucceedView();
		init(SucceedView);
		if(SucceedView != null){
			mLayout.addView(SucceedView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		ErrorView = CreateErrorView();
		if(ErrorView != null){
			mLayout.addView(ErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		}
	private View CreateSucceedView() {
		return mLayoutInflater.inflate(R.layout.fragmen_recommend, null);
	}
	private View CreateLoadingView() {
		return mLayoutInflater.inflate(R.layout.fragment_loading, null);
	}
	/**
	 * The error screen's button restarts loading: it resets the state to Load, shows the loading
	 * screen and runs show() again.
	 */
	private View CreateErrorView() {
		View view = mLayoutInflater.inflate(R.layout.netword_disable, null);
		btn_reLoad = (Button) view.findViewById(R.id.btn_clik);
		btn_reLoad.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View clicked) {
				enumresult = LoadResult.Load;
				ShowView();
				show();
			
			}
		});
		return view;
	}
	/**
	 * mActivity is set in onCreate, which runs before onCreateView, so the typeface helpers
	 * receive a non-null activity here.
	 */
	private void init(View view) {
		tv_re = (TextView) view.findViewById(R.id.re);
		tv_newdvd = (TextView) view.findViewById(R.id.newlist);
		TypefaceUtils.setTextTypefase(tv_re, mActivity);
		TypefaceUtils.setTextTypefase(tv_newdvd, mActivity);
		mRecommend_GridView = (GridView) view.findViewById(R.id.gridview_recommend);
		mNewDVD_GridView = (GridView) view.findViewById(R.id.gridview_newlist);
		loadingpgb = (ProgressBar) view.findViewById(R.id.pbload);
		setLisener();
	}
	
	private void setLisener() {
		mRecommend_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				playerList = new ArrayList<CloudMusicListInfos>();
				infos = new CloudMusicListInfos();
				// Builds a one-song list from the tapped cell in the first recommendation reply;
				// the grid position indexes result.list directly.
				infos.setSingerName(reList.get(0).result.list.get(position).author);
				infos.setSing_id(reList.get(0).result.list.get(position).song_id);
				infos.setMusicName(reList.get(0).result.list.get(position).title);
				infos.setPic_bg(reList.get(0).result.list.get(position).pic_big);
				infos.setAlbum(reList.get(0).result.list.get(position).album_title);
				playerList.add(infos);
				// Navigation is skipped if the fragment has been detached in the meantime. The
				// replace targets R.id.frame_layout, and the back-stack entry lets Back return to
				// this screen.
				if(isAdded()){
				if(listFragment == null){
					listFragment = new MusicListFragment();
				}
				listFragment.setMusicListDate(playerList);
				fm = getFragmentManager();				
				ft = fm.beginTransaction();
				ft.replace(R.id.frame_layout, listFragment);
				ft.addToBackStack(null);
				ft.commit();
				}
			}
		});
		
		mNewDVD_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The progress bar stays visible until the album request either succeeds with the
				// fragment attached or fails.
				loadingpgb.setVisibility(View.VISIBLE);
				// The album id comes from the tapped cell in the first new-album reply and is
				// turned into the album detail URL.
				final String albumInfo = MethodUtils.getAlbumInfo(newList.get(0).plaze_album_list.RM.album_list.list.get(position).album_id);
				HttpUtils utils = MusicApplication.getHttpUtils();
				utils.send(HttpRequest.HttpMethod.GET, albumInfo, new RequestCallBack<String>() {

					public void onSuccess(ResponseInfo<String> responseInfo) {
						String  result = responseInfo.result;
						Log.d("TAG", ";列表返回结果为："+result);
						plyerinfos = new NewDvDPlayerInfos();
						// Each entry of songlist is copied into a CloudMusicListInfos in order, so
						// the opened list keeps the server's song order.
						plyerinfos = gson.fromJson(result, NewDvDPlayerInfos.class);
						playerList = new ArrayList<CloudMusicListInfos>();
						for (int i = 0; i < plyerinfos.songlist.size(); i++) {
							infos = new CloudMusicListInfos();
							infos.setAlbum(plyerinfos.songlist.get(i).getAlbum_title());
							infos.setPic_bg(plyerinfos.songlist.get(i).getPic_big());
							infos.setMusicName(plyerinfos.songlist.get(i).getTitle());
							infos.setSing_id(plyerinfos.songlist.get(i).getSong_id());
							infos.setSingerName(plyerinfos.songlist.get(i).getAuthor());
							playerList.add(infos);
						}	
						
						if(isAdded()){
							if(listFragment == null){
								listFragment = new MusicListFragment();
							}
							loadingpgb.setVisibility(View.GONE);
							listFragment.setMusicListDate(playerList);
							fm = getFragmentManager();						
							ft = fm.beginTransaction();
							ft.replace(R.id.frame_layout, listFragment);
							ft.addToBackStack(null);
							ft.commit();
							}
						
						
					}

					// A failed album request only hides the progress bar; the current screen stays
					// as it is.
					public void onFailure(HttpException error, String msg) {
						loadingpgb.setVisibility(View.GONE);
					}
				});
				// This log runs right after send() returns, before any response has arrived.
				Log.d("TAG", "请求地址为; "+albumInfo);
			}
		});
	
		
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}
	/**
	 * The cast requires the host activity to be a CloudMusicActivity; any other host throws
	 * ClassCastException here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((CloudMusicActivity) mActivity).OpenMuen();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Runs on a worker thread so that hashing and reading the cache stay off the UI thread. All
	 * parsing and view work is posted back with runOnUiThread.
	 */
	private void show() {
		new Thread(){
			public void run() {
				String NewDVDFail = null;
				String reFail = null;
				try {
					// Both keys are the MD5 of the request URL. If encoding throws, a key stays
					// null and the cache is skipped.
					NewDVDFail = MD5Utils.encode(NewDvDPath);

					reFail = MD5Utils.encode(Repath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if((NewDVDFail!=null) && (reFail!=null)){
					final String result1 = CacheUtils.getCache(NewDVDFail, getActivity());
					final String result2 = CacheUtils.getCache(reFail, getActivity());
					// Cached data is shown only when both lists are cached; if only one is,
					// neither is used and the screen waits for the network.
					if(!TextUtils.isEmpty(result1) && !TextUtils.isEmpty(result2)){
						mActivity.runOnUiThread(new Runnable() {
							
							public void run() {
								PaseDateNewDVD(result1);
								PaseDatarecommend(result2);
							}		
						});
					}
				}
				// The network fetch runs every time, even after a cache hit, so fresh replies are
				// appended to the lists after the cached ones.
				mActivity.runOnUiThread(new Runnable() {
					
					public void run() {
						getDataFromServer();
						getDVDDataFromServer();
						ShowView();
					}
				});
			};
		}.start();
		
	}
	
	/**
	 * On success the reply is parsed and then stored under the MD5 of NewDvDPath, which is the key
	 * show() reads on the next load.
	 */
	private void getDVDDataFromServer() {
		HttpUtils utils = MusicApplication.getHttpUtils();
		Log.d("TAG","请求地址为:"+NewDvDPath);
		utils.send(HttpRequest.HttpMethod.GET, NewDvDPath, new RequestCallBack<String>() {

			
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG", "返回结果："+result);
				PaseDateNewDVD(result);
				
				// cache the response under the MD5 of the request URL
				String s = null;
				try {
					s = MD5Utils.encode(NewDvDPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(s != null ){
					CacheUtils.setCache(s, result, getActivity());
				}
			}

			
			// A failure switches to the error screen even if the other request has already
			// succeeded; a later success switches back.
			public void onFailure(HttpException error, String msg) {
				Log.d("TAG","推荐列表请求数据失败");
				enumresult = LoadResult.error;
				ShowView();
			}
		});
	}
	/**
	 * Parsing and binding happen only while the fragment is attached. Each call adds a new
	 * NewDVDPutawayInfo and builds a new adapter over the whole list.
	 */
	private void PaseDateNewDVD(String result) {
		if(isAdded()){
		newInfos = gson.fromJson(result, NewDVDPutawayInfo.class);
		Log.d("TAG", "解析结果"+newInfos.plaze_album_list.RM.album_list.list);
		newList.add(newInfos);
		adapter1 = new RecommendNewDVDAdapter(mActivity, newList);
		mNewDVD_GridView.setAdapter(adapter1);
		enumresult = LoadResult.Success;
		ShowView();
		}
	}
	/**
	 * Same flow as getDVDDataFromServer, but for the recommended songs under Repath.
	 */
	private void getDataFromServer() {
		HttpUtils utils = MusicApplication.getHttpUtils();
		Log.d("TAG","请求地址为:"+Repath);
		utils.send(HttpRequest.HttpMethod.GET, Repath, new RequestCallBack<String>() {

			
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG", "返回结果："+result);
				PaseDatarecommend(result);
				// cache the response under the MD5 of the request URL
				String s = null;
				try {
					s = MD5Utils.encode(Repath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(s != null ){
					CacheUtils.setCache(s, result, getActivity());
				}
				
			}

			
			public void onFailure(HttpException error, String msg) {
				Log.d("TAG","推荐列表请求数据失败");
				
				enumresult = LoadResult.error;
				ShowView();
			}
		});
	}
	/**
	 * Parses a recommendation reply, appends it to reList, rebinds the grid and marks the load as
	 * Success.
	 */
	private void PaseDatarecommend(String result) {
			reInfos = gson.fromJson(result, RecommendInfos.class);
			Log.d("TAG", "解析结果"+reInfos.result.list);
			reList.add(reInfos);
			adapter = new RecommendAdapter(mActivity, reList);
			mRecommend_GridView.setAdapter(adapter);
			enumresult = LoadResult.Success;
			ShowView();
		
	}
	/**
	 * Screens that are not selected are set to INVISIBLE rather than GONE, so all three stay in
	 * the FrameLayout stack. A screen not yet created is skipped.
	 */
	private void ShowView(){
		if(LoadingView != null){
			LoadingView.setVisibility(enumresult==LoadResult.Load?View.VISIBLE:View.INVISIBLE);
		}
		if(SucceedView != null){
			SucceedView.setVisibility(enumresult==LoadResult.Success?View.VISIBLE:View.INVISIBLE);
		}
		if(ErrorView != null){
			ErrorView.setVisibility(enumresult==LoadResult.error?View.VISIBLE:View.INVISIBLE);
		}
		
	}
	/**
	 * Load shows the loading view, Success the content view and error the retry view.
	 */
	public enum LoadResult{
		Load,Success,error
	}
	
}
