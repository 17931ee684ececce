/*
 * Shows the tracks of one album handed in through the "myalbum" intent extra and opens the player
 * for a chosen track. XMLYQueryOption.queryTrack is called with the handler, whose numeric cases
 * run on the main thread and toggle the progress bar and pull-to-load state. They also build a
 * TrackAdapter over the list stored in XMLYSource.mapTrack under the album title. Two receivers
 * drive reloads, load-more, back navigation and track selection. queryTrackReceiver lives from
 * onCreate to onDestroy; backReceiver lives from onResume to onPause. A track choice reaches
 * TingPlayActivity only through fields set on the shared XMLYSource.
 */
package com.cyratra.ximalaya;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.voice.utils.cacheUtils;
import com.cyratra.ximalaya.adapter.TrackAdapter;
import com.cyratra.ximalaya.entity.XMLYAlbum;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.AsyncImageTask;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;
import com.cyratra.ximalaya.view.XListView;

import java.util.List;

/**
 *<p>测试专辑触屏</p>
 *
 */

public class TrackActivity extends BaseActivity implements XListView.IXListViewListener {

	private XMLYQueryOption queryOption;
	private TextView title;
	public ProgressBar progressBar;
	private TrackAdapter adapter;
	private XListView xListView;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	public List<Track> listTrack;
	private XMLYAlbum myAlbum;
	private XMLYSource xmlySource;

	private ImageView track_info_image;
	private TextView infoTitle;
	private TextView intro;
	private AsyncImageTask imageTask;//下载图片对象
	/**
	 * Puts the downloaded album cover behind the header image; a null drawable leaves the header
	 * as it was.
	 */
	AsyncImageTask.ImageCallback imageCallback=new AsyncImageTask.ImageCallback()
	{

		@Override
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if(imageDrawable!=null)
			{
				track_info_image.setBackgroundDrawable(imageDrawable);
			}
		}
	};


	/**
	 * Bound to the main looper, so every case below touches views on the UI thread whichever
	 * thread sends the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100://Handler信息：准备获取数据
				// The track list is looked up by album title, so albums with the same title would
				// share one list.
				listTrack = xmlySource.mapTrack.get(myAlbum.getTitle());
				adapter = new TrackAdapter(listTrack);
				xListView.setAdapter(adapter);
				xListView.setPullLoadEnable(true);
				// Stores the new adapter on the shared XMLYSource instance as well as on the list
				// view.
				xmlySource.trackadapter = adapter;
				progressBar.setVisibility(View.GONE);
				break;

			case 200://Handler信息：准备获取异常
				// Stops both the refresh and the load-more indicators, so a failed request does
				// not leave the footer spinning.
				onLoad();
				//弹出dialog对话框提示获取数据失败
				if(!isFinishing())
				{
					// The isFinishing check keeps the dialog off a window that is going away, and
					// the isShowing check keeps repeated failures from stacking dialogs.
					if(!alertDialog.isShowing()){
						alertDialog.show();
					}
				}
				progressBar.setVisibility(View.GONE);
				break;

			case 300://正在获取数据

				progressBar.setVisibility(View.VISIBLE);
				break;

			case 400://已持有数据
				progressBar.setVisibility(View.GONE);
				break;

			case 500://刷新数据
				//判断是否为第一次获取分类数据
				if(adapter != null){
					// With an adapter in place only a redraw is needed; the else branch covers a
					// refresh that arrives before case 100 has built the adapter.
					adapter.notifyDataSetChanged();
				}else{
					listTrack = xmlySource.mapTrack.get(myAlbum.getTitle());
					adapter = new TrackAdapter(listTrack);
					xListView.setAdapter(adapter);
					xListView.setPullLoadEnable(true);
					xmlySource.trackadapter = adapter;
				}
				onLoad();
				progressBar.setVisibility(View.GONE);
				break;

			case 600://Handler信息：加载完数据
				// Turns pull-to-load off, so the user cannot ask for more after this message; case
				// 700 turns it back on.
				xListView.setPullLoadEnable(false);
				progressBar.setVisibility(View.GONE);
				break;
			case 700:
				xListView.setPullLoadEnable(true);
				progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	BroadcastReceiver queryTrackReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals("ACTION_QUERY_TRACK"))//通知重新加载更多
			{
				// A broadcast asking for more tracks simply repeats the query for the same album.
				queryOption.queryTrack(myAlbum, handler);
			}else if(action.equals("ACTION_QUERY_PLAY_INFO"))//通知跳转到播放界面
			{
				int cate_position= intent.getIntExtra("cate_position", -1);
				// Rejects a missing list or an index outside it: with 5 tracks, -1 (the default
				// when the extra is absent) and 5 both return without opening the player.
				if(listTrack==null||cate_position<0||cate_position>=listTrack.size())
				{
					return;
				}
				itemClick(cate_position);
			}
		}
	};

	BroadcastReceiver backReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals("ACTION_CLICK_BACK"))
			{
				onBackPressed();
			}else if(action.equals("ACTION_LOAD_MORE"))
			{
				onLoadMore();
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilterBack=new IntentFilter();
		intentFilterBack.addAction("ACTION_QUERY_PLAY_INFO");
		intentFilterBack.addAction("ACTION_QUERY_TRACK");
		// Registered before the layout is set and unregistered only in onDestroy, so these actions
		// are heard even while the activity is paused.
		registerReceiver(queryTrackReceiver, intentFilterBack);

		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ting_track_layout);
		queryOption = XMLYQueryOption.getInstance();
		// getExtras() must be non-null and hold an XMLYAlbum under "myalbum"; the views, the query
		// and the cover download all read myAlbum.
		myAlbum = (XMLYAlbum) getIntent().getExtras().get("myalbum");
		xmlySource = XMLYSource.getInstance();

		// Built before the first query because the failure case calls alertDialog.isShowing(),
		// which would throw on a null dialog.
		initAlertDialog();
		// The views must exist before queryTrack, since every handler case uses progressBar and
		// most use xListView.
		initView();
		queryOption.queryTrack(myAlbum, handler);
		imageTask=new AsyncImageTask();
		imageTask.loadImage(myAlbum.getImageUrl(), imageCallback);

	}
	@Override
	protected void onResume() {

		IntentFilter intentFilter=new IntentFilter("ACTION_CLICK_BACK");
		intentFilter.addAction("ACTION_LOAD_MORE");
		// Paired with the unregister in onPause, so back and load-more broadcasts act only while
		// this screen is in the foreground.
		registerReceiver(backReceiver, intentFilter);

		XMLYRemoteUpdateOption.getInstance().updateUI(6);
		super.onResume();
	}

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.ting_track_progressBar);
		title = (TextView) findViewById(R.id.track_title_name);
		title.setText(myAlbum.getTitle());

		infoTitle=(TextView) findViewById(R.id.track_info_title);
		infoTitle.setText(myAlbum.getTitle());

		intro=(TextView) findViewById(R.id.track_info_introu);
		intro.setText(new StringBuffer("简介：").append(myAlbum.getIntro()));

		track_info_image=(ImageView) findViewById(R.id.track_info_image);


		xListView = (XListView) findViewById(R.id.track_xlistview);
		// Loading more stays off until a data message (100, 500 or 700) turns it on;
		// pull-to-refresh is never enabled, which is why onRefresh is empty.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				cacheUtils.setXmlyDateStatusListener(null);
				// List positions are one ahead of track indices: tapping position 1 plays track 0.
				itemClick(position-1);
			}
		});

	}


	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(backReceiver);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(queryTrackReceiver);
		// Dismisses a dialog still on screen, so it does not outlive the activity's window.
		if(alertDialog!=null&&alertDialog.isShowing())
		{
			alertDialog.dismiss();
		}
	}
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Disables load-more first so a second pull cannot start another request before the
		// handler answers.
		xListView.setPullLoadEnable(false);
		queryOption.queryTrack(myAlbum, handler);
	}

	private void initAlertDialog() {
		builder = new AlertDialog.Builder(this);
		builder.setNegativeButton(this.getString(R.string.ting_dialog_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		builder.setMessage(this.getString(R.string.ting_dialog_message))
				.setPositiveButton(this.getString(R.string.ting_dialog_sure),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The positive button retries the same album query; the negative
								// one just closes the dialog.
								queryOption.queryTrack(myAlbum, handler);
							}
						});

		alertDialog = builder.create();
	}
	/**
	 * @param cate_position,点击播放Item的位置
	 * 播放方法,传递position帮助静态存储的类计算音乐位置
	 */
	private synchronized void itemClick(int cate_position) {
		// TingPlayActivity is started without extras, so both shared fields must be set before
		// startActivity.
		xmlySource.traPosition = cate_position;
		xmlySource.albumTitle = myAlbum.getTitle();
		startActivity(new Intent(TrackActivity.this, TingPlayActivity.class));

	}
	public void onClick(View v) {
		// Any view click routed to this method leaves the screen.
		onBackPressed();
	}

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ting_track_layout;
    }

    /**
     * Left empty; the layout binding and the first query happen in onCreate instead.
     */
    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
