/*
 * Shows a paged list of albums for the category id and tag name passed in the fragment arguments,
 * and opens TrackActivity for the album tapped. Loading is delegated to XMLYQueryOption: initAlbum
 * runs when the view is created and queryAlbum on each load-more or retry, and both report
 * progress by sending message codes to handler. On success the handler reads the list cached in
 * XMLYSource under tagName, so the adapter shows that shared list and only needs
 * notifyDataSetChanged when later pages are added to it.
 */
package com.cyratra.ximalaya.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.cyratra.music.R;
import com.cyratra.ximalaya.TrackActivity;
import com.cyratra.ximalaya.adapter.AlbumAdapter;
import com.cyratra.ximalaya.entity.TingConstant;
import com.cyratra.ximalaya.entity.XMLYAlbum;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.view.XListView;

import java.util.List;

public class AlbumFragment extends Fragment implements XListView.IXListViewListener{
	private int cateId;
	private String tagName;
	private XMLYSource xmlySource;
	private XMLYQueryOption queryOption;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private AlbumAdapter albumAdapter;
	private List<Album> listAlbum;
	/**
	 * Reused for every click: each itemClick overwrites this object and the bundle below before
	 * starting the activity.
	 */
	private XMLYAlbum myAlbum = new XMLYAlbum();
	private Album album;
	private Bundle bundle = new Bundle();	
	public ProgressBar progressBar;
	private XListView xListView;
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// getArguments must be non-null; a missing id reads as 0 and a missing tag as null.
		Bundle bundle = getArguments();
		cateId = bundle.getInt(TingConstant.CATEGORY_ID);
		tagName = bundle.getString(TingConstant.TAG_Name);
		xmlySource = XMLYSource.getInstance();
		queryOption = XMLYQueryOption.getInstance();
		initDialog();
	}
	private void initDialog(){
		builder = new AlertDialog.Builder(getActivity());
		builder.setNegativeButton(R.string.ting_dialog_cancel,new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setMessage(R.string.ting_dialog_message)
				.setPositiveButton(R.string.ting_dialog_sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								queryOption.queryAlbum(cateId, tagName, handler);
							}
						});
		alertDialog = builder.create();
	}
	@Override
	public void onDestroy() {
		if (alertDialog!=null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		alertDialog=null;
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ting_xlistview_layout, container,false);
		progressBar = (ProgressBar) view.findViewById(R.id.ting_album_progressBar);
		xListView = (XListView) view.findViewById(R.id.album_xlistview);
		// Load-more stays off until the first page arrives with code 100, and pull-to-refresh is
		// never enabled because onRefresh does nothing.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(this);		
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				// The click position is reduced by one before indexing listAlbum, so the row at
				// position 1 opens album 0.
				itemClick(position-1);				
			}
		});
		queryOption.initAlbum(cateId, tagName, handler);
		return view;
	}	
	private void onLoad(){
		xListView.stopRefresh();
		xListView.stopLoadMore();		
	}
	@Override
	public void onRefresh() {	
	}

	@Override
	public void onLoadMore() {	
		// Turned off first so a second pull cannot start another query; the handler turns it back
		// on for code 700, or for 500 when no adapter existed yet.
		xListView.setPullLoadEnable(false);		
		queryOption.queryAlbum(cateId, tagName, handler);
	}
	/**
	 * Bound to the main looper, so messages sent from any thread are handled on the main thread,
	 * where views may be touched.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {		
		public void handleMessage(Message msg) {					
			switch (msg.what) {
			// 首次加载成功
			case 100:
				Log.d("cyratraTAG", "专辑数据回调");
				listAlbum = xmlySource.mapAlbum.get(tagName);
				albumAdapter = new AlbumAdapter(listAlbum, xListView);
				xListView.setAdapter(albumAdapter);	
				xListView.setPullLoadEnable(true);
				progressBar.setVisibility(View.GONE);
				break;
			// 加载更多成功
			case 500:
				onLoad();
				// No adapter exists when a load-more result arrives before any first-load success,
				// so one is built here the same way as for code 100.
				if (albumAdapter!=null) {
					albumAdapter.notifyDataSetChanged();
				}else{
					listAlbum = xmlySource.mapAlbum.get(tagName);
					albumAdapter = new AlbumAdapter(listAlbum, xListView);
					xListView.setAdapter(albumAdapter);	
					xListView.setPullLoadEnable(true);
				}
				progressBar.setVisibility(View.GONE);
				break;
			// 加载出错
			case 200:
				onLoad();
				// Shows the retry dialog only while the fragment is attached, visible to the user
				// and the dialog is not already up.
				if (getActivity()!=null && getUserVisibleHint() && alertDialog!=null && !alertDialog.isShowing()) {
					alertDialog.show();
				}
				progressBar.setVisibility(View.GONE);				
				break;
			// 已是最后一页
			case 600:
				xListView.setPullLoadEnable(false);
				progressBar.setVisibility(View.GONE);
				break;
			// 开始加载
			case 300:
				progressBar.setVisibility(View.VISIBLE);
				break;
			// 加载结束
			case 400:
				progressBar.setVisibility(View.GONE);
				break;
			// 还有更多数据
			case 700:
				xListView.setPullLoadEnable(true);
				progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 供外界远程操作的方法
	 * */
	public void onRemoteItemClick(int position){
		// Remote positions index listAlbum directly, without the one-row offset used for taps;
		// out-of-range calls and calls before the first load are ignored.
		if (listAlbum!=null && 
				position >=0 && position <listAlbum.size()) {
			itemClick(position);
		}
	}

	/**
	 * Copies the album's fields into the reused XMLYAlbum, narrowing the id to int, stores it in
	 * the bundle under MYALBUM and starts TrackActivity.
	 */
	private synchronized void itemClick(int postion) {
		album = listAlbum.get(postion);		
		myAlbum.setId((int) album.getId());
		myAlbum.setIntro(album.getAlbumIntro());
		myAlbum.setPlayCounts(album.getPlayCount());
		myAlbum.setImageUrl(album.getCoverUrlSmall());
		myAlbum.setTags(album.getAlbumTags());
		myAlbum.setTitle(album.getAlbumTitle());
		bundle.putSerializable(TingConstant.MYALBUM, myAlbum);
		Intent intent= new Intent(getActivity(),TrackActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
