/*
 * Shows the now-playing screen for a track list held in the shared XMLYSource singleton, and
 * forwards every user action to TingPlayService as an Intent. The "option" extra of that Intent
 * selects the command, and the "position" extra carries an index, a mode or a seek offset. Display
 * updates come back through a player status listener that is registered on XmPlayerManager in
 * onCreate and removed in onDestroy; it fills in the times, seek bar, track title and rotating
 * cover. onResume re-reads album, list, adapter and index from XMLYSource, so another screen can
 * change them while this one is hidden. Two broadcast receivers are active only between onResume
 * and onPause.
 */
package com.cyratra.ximalaya;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.ximalaya.adapter.TrackAdapter;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.AsyncImageTask;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;
import com.cyratra.ximalaya.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener for the transport buttons and IXListViewListener so that pulling the
 * track list past its end requests more tracks.
 */
public class TingPlayActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{

			private RelativeLayout ting_play_contains_mainback;
			private ImageView ting_play_mainback;
			private ImageView preview;
			private ImageView next;
			private ImageView playOrPause;
			private ImageView playMode;
			private ImageView ting_track_list;
			private TextView currentTime;
			private TextView totalTime;
			private SeekBar time;
			private XmPlayerManager xmPlayerManager;//相关操作类
			private XMLYSource xmlySource;
			private List<Track> listTrack;

			private XListView xListView;
			private TextView title;
			private TrackAdapter adapter;
			private RelativeLayout rightlist;
			private TextView ting_play_track_title;
			private TingXmPlayerStatusListener tingXmPlayerStatusListener;
			private SPUtil saveUtil;
			Animation rotate;//实现图片旋转的动画类
			private AsyncImageTask imageTask;
			private ProgressBar ting_play_progressr;
			
			/**
			 * Play mode index, kept in 0..3 by the modulo in onClick. The icons chosen in
			 * initPlayModeSrc map 0 to sequence, 1 to random, 2 to repeat one and 3 to repeat all.
			 */
			private int cuttentPlayMode = 0;

			/**
			 * Track index last sent to the service; onResume compares it with
			 * XMLYSource.traPosition to decide whether to replay.
			 */
			private int trackPosition;

			/**
			 * Album title that the current adapter belongs to; onResume compares it with
			 * XMLYSource.albumTitle to decide whether the list must be rebuilt.
			 */
			String albumName ="";
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.ting_play_layout);
				rotate=AnimationUtils.loadAnimation(this, R.anim.ting_play_rotate_anim);
				// Order matters: initData sets xmlySource and xmPlayerManager and initView finds
				// the widgets. Only after both can initXlist fill the title and list and start
				// playback, and only then can the listener be attached.
				initData();
				initView();
				initXlist();
				tingXmPlayerStatusListener = new TingPlayActivity.TingXmPlayerStatusListener();
				xmPlayerManager.addPlayerStatusListener(tingXmPlayerStatusListener);
			}
			
			/**
			 * Takes album title, track list, adapter and start index from XMLYSource and
			 * immediately asks the service to play that index, so opening this screen starts
			 * playback.
			 */
			public void initXlist(){
				 albumName = xmlySource.albumTitle;
				 listTrack = xmlySource.mapTrack.get(albumName);
				 trackPosition = xmlySource.traPosition;
				title.setText(albumName);
				adapter = xmlySource.trackadapter;
				xListView.setAdapter(adapter);
				playTrackList(trackPosition);
			}
			@Override
			protected void onStart() {
				// Announces that reading playback is in front and sets playState to 200, the value
				// setWithCover checks before storing a cover in XMLYSource.
				sendBroadcast(new Intent("ximalaya.reading.play"));
				xmlySource.playState = 200;
				XMLYRemoteUpdateOption.getInstance().updateUI(7);
				super.onStart();
			}
			
			
			@Override
			protected void onResume() {
				// Same album: replay only if another screen moved the index, for example
				// traPosition changing from 3 to 5 sends position 5. A different album rebuilds
				// title, list and adapter the same way initXlist does.
				if(albumName.equals(xmlySource.albumTitle)){//如果名字相同且index也相同就不需要刷新adapter
					if(trackPosition !=xmlySource.traPosition){
						trackPosition = xmlySource.traPosition;
						playTrackList(trackPosition);
					}
				}else{
					albumName = xmlySource.albumTitle;
					listTrack = xmlySource.mapTrack.get(albumName);
					trackPosition = xmlySource.traPosition;
					adapter = xmlySource.trackadapter;
					title.setText(albumName);
					xListView.setAdapter(adapter);
					playTrackList(trackPosition);
				}
				
				
				// The button follows the player's real state, since play or pause may have
				// happened while the screen was hidden.
				if(xmPlayerManager.isPlaying()){
					playOrPause.setImageResource(R.drawable.xmly_music_pause_selector);
				}else{
					playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
				}
				
				
				initPlayModeSrc();
				xmlySource.playState = 200;
				IntentFilter intentFilter = new IntentFilter("ACTION_CLICK_ALBUM");
				intentFilter.addAction("ACTION_CLICK_BACK");
				intentFilter.addAction("ACTION_LOAD_MORE");
				// Registered here and unregistered in onPause, so both receivers only handle
				// broadcasts while the screen is in the foreground.
				registerReceiver(updateTrackListReceiver, intentFilter);
				
				IntentFilter queryIntentFilter = new IntentFilter();
				queryIntentFilter.addAction("ACTION_QUERY_PLAY_INFO");
				registerReceiver(queryPlayInfoReceiver, queryIntentFilter);		
				
				super.onResume();
				// When the virtual-key config is on, navigation and status bars are hidden with
				// sticky immersive mode on every resume, because the system can bring them back
				// while the activity is paused.
				if(Config.config.module_virtual_key){
					getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION   |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏导航栏*/
							| View.SYSTEM_UI_FLAG_FULLSCREEN /*全屏*/
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  );
				}
			}			
			
			@Override
			protected void onPause() {
				unregisterReceiver(updateTrackListReceiver);
				unregisterReceiver(queryPlayInfoReceiver);
				super.onPause();
			}
			
			@Override
			protected void onDestroy() {
				// Removed here so the player manager no longer holds a listener bound to this
				// activity's views.
				xmPlayerManager.removePlayerStatusListener(tingXmPlayerStatusListener);
				tingXmPlayerStatusListener = null;
				super.onDestroy();
			}
			
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back sends the task to the background instead of finishing, so the activity, its
				// listener and the playback survive.
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
					moveTaskToBack(true);
					return true;
				}else{
					return super.onKeyDown(keyCode, event);					
				}
			}

			/**
			 * Every other method relies on xmlySource, xmPlayerManager, saveUtil and imageTask
			 * being set here.
			 */
			private void initData() {
				xmlySource = XMLYSource.getInstance();
				xmlySource.playState = 200;
				xmPlayerManager = XmPlayerManager.getInstance(TingPlayActivity.this);
				saveUtil = SPUtil.getIntance(this);
				imageTask = new AsyncImageTask();
			}

			private void initView() {
				
				ting_play_contains_mainback = (RelativeLayout) findViewById(R.id.ting_play_contains_mainback);
				ting_play_mainback = (ImageView) findViewById(R.id.ting_play_mainback);
				preview = (ImageView) findViewById(R.id.ting_preview);
				next = (ImageView) findViewById(R.id.ting_next);
				playOrPause = (ImageView) findViewById(R.id.ting_playorpause);
				playMode = (ImageView) findViewById(R.id.ting_play_mode);
				time = (SeekBar) findViewById(R.id.ting_play_seekbar);
				currentTime = (TextView) findViewById(R.id.ting_play_currenttime);
				totalTime = (TextView) findViewById(R.id.ting_play_totaltime);
				rightlist = (RelativeLayout) findViewById(R.id.ting_track_xlist_title);
				ting_play_track_title = (TextView) findViewById(R.id.ting_play_track_title);
				
				xListView = (XListView) findViewById(R.id.ting_track_xlist);
				title = (TextView)findViewById(R.id.ting_play_title);
				ting_track_list = (ImageView)findViewById(R.id.ting_track_list);
				
				ting_play_progressr = (ProgressBar)findViewById(R.id.ting_play_progressr);
				
				// Toggles the side track list between visible and gone.
				ting_track_list.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(rightlist.getVisibility() == View.VISIBLE){
							rightlist.setVisibility(View.GONE);
						}else{
							rightlist.setVisibility(View.VISIBLE);
						}

					}
				});
				// Only load-more is enabled; onRefresh is empty.
				xListView.setPullLoadEnable(true);
				xListView.setPullRefreshEnable(false);
				xListView.setXListViewListener(this);
				
				xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// List row positions are one ahead of track indices, so tapping row 1
						// plays track 0.
						playTrackList(position-1);
					}
				});
				
				
				
				time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Only user drags send a seek. The setProgress calls from onPlayProgress
						// also fire this callback, and without the check every progress tick would
						// send a seek back to the service.
						if(fromUser){
							seek(progress);
						}
					}
				});
				
				ting_play_mainback.setOnClickListener(this);
				preview.setOnClickListener(this);
				next.setOnClickListener(this);
				playOrPause.setOnClickListener(this);
				playMode.setOnClickListener(this);
			}

			
			/**
			 * Ends the load-more footer right away and stamps the refresh time, without waiting
			 * for any reply to the query broadcast.
			 */
			private void onLoad() {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				xListView.setRefreshTime(new SimpleDateFormat(
						"MM-dd,hh:mm:ss").format(new Date()));
			}

			@Override
			public void onRefresh() {}

			@Override
			public void onLoadMore() {
				sendBroadcast(new Intent("ACTION_QUERY_TRACK"));
				onLoad();
			}
		
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ting_play_mainback:
					break;
				case R.id.xmly_back:
					onBackPressed();
					break;
				case R.id.ting_preview:
					playPreviewTrack();
					break;
				case R.id.ting_playorpause:
					
					// Any AirPlay session is stopped before toggling; a failure there is only
					// logged, so play/pause still goes ahead.
					try {
						AirplayModule.getInstance(TingPlayActivity.this).stopAirPlay();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					playTrack();
					break;
				case R.id.ting_next:
					playNextTrack();
					break;
				case R.id.ting_play_mode:
					// Cycles 0→1→2→3→0; from 3 the sum is 4, and 4 % 4 gives 0.
					cuttentPlayMode += 1;
					cuttentPlayMode = cuttentPlayMode%4;
					setPlayModeSrc(cuttentPlayMode);
					break;
				}
				
			}

			private void initPlayModeSrc(){
				// Restores the mode saved under "paly_mode_value", defaulting to 3, and pushes it
				// to the service without the toast that setPlayModeSrc shows.
				cuttentPlayMode = saveUtil.getInt("paly_mode_value", 3);
				setPlayMode(cuttentPlayMode);
				switch (cuttentPlayMode) {
				case 0:
					playMode.setImageResource(R.drawable.xmly_sequence_seletor);
					break;
				case 1:
					playMode.setImageResource(R.drawable.xmly_random_selector);
					break;
				case 2:
					playMode.setImageResource(R.drawable.xmly_repeat_single_seletor);
					break;
				case 3:
					playMode.setImageResource(R.drawable.xmly_repeat_all_seletor);
					break;
				}
			}
			/**
			 * Sends the new mode to the service, updates the icon and shows a toast naming the
			 * mode.
			 */
			private void setPlayModeSrc(int mode){
				setPlayMode(mode);
				switch (mode) {
				case 0:
					playMode.setImageResource(R.drawable.xmly_sequence_seletor);
					Utils.showToast(TingPlayActivity.this, R.string.play_mode_sequence);
					break;
				case 1:
					playMode.setImageResource(R.drawable.xmly_random_selector);
					Utils.showToast(TingPlayActivity.this, R.string.play_mode_random);
					break;
				case 2:
					playMode.setImageResource(R.drawable.xmly_repeat_single_seletor);
					Utils.showToast(TingPlayActivity.this, R.string.play_mode_repeat_one);
					break;
				case 3:
					playMode.setImageResource(R.drawable.xmly_repeat_all_seletor);
					Utils.showToast(TingPlayActivity.this, R.string.play_mode_loop);
					break;
				}
			}
			/**
			 * Formats milliseconds as mm:ss and drops hours. For example, 3,725,000 ms gives 3725
			 * s and 62 minutes; 62 % 60 = 2, so the result is "02:05".
			 */
			public String ShowTime(int time) {
				time/=1000;
				int minute = time/60;
				int hour = minute/60;
				int second = time%60;
				minute%=60;
				return String.format("%02d:%02d", minute, second);
			}
			
			/**
			 * One AlertDialog is built per listener and reused: buffering and track switches set
			 * its message and show it, while buffering stop and errors cancel it.
			 */
			class TingXmPlayerStatusListener implements IXmPlayerStatusListener {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(TingPlayActivity.this);
				AlertDialog dialog = builder.create();
				
				public TingXmPlayerStatusListener() {}
				
				@Override
				public void onBufferingStart() {
					dialog.setMessage("正在缓冲");
					
					immersiveModeShow(dialog);
				}
				@Override
				public void onBufferingStop() {
					dialog.cancel();
				}
				@Override
				public void onBufferProgress(int percent) {}
				@Override
				public boolean onError(XmPlayerException exception) {
					// Any player error closes the waiting dialog before the toast is shown.
					dialog.cancel();
					Utils.showToast(TingPlayActivity.this, "节目不存在");
					return false;
				}
				@Override
				public void onPlayPause() {
					playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
					
					// Stops the cover rotation started by imageCallback.
					ting_play_mainback.clearAnimation();
					
				}
				@Override
				public void onPlayProgress(int anInt, int secondInt) {
					currentTime.setText(ShowTime(anInt));
					time.setProgress(anInt);
					time.setMax(secondInt);
					totalTime.setText(ShowTime(secondInt));
				}
				@Override
				public void onPlayStart() {
					playOrPause.setImageResource(R.drawable.xmly_music_pause_selector);
				}
				@Override
				public void onPlayStop() {
					ting_play_mainback.clearAnimation();
				}
				@Override
				public void onSoundPlayComplete() {}
				@Override
				public void onSoundPrepared() {}
				@Override
				public void onSoundSwitch(PlayableModel newModel, PlayableModel oldModel) {
					dialog.setMessage("正在加载中...");
					immersiveModeShow(dialog);
					try {
						ting_play_track_title.setText(listTrack.get(xmPlayerManager.getCurrentIndex()).getTrackTitle());
						Track maccordingCurrentTrack = listTrack.get(xmPlayerManager.getCurrentIndex());
						imageTask.loadImage(maccordingCurrentTrack.getCoverUrlMiddle(), imageCallback);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				/**
				 * With virtual keys configured, the dialog is shown while not focusable so that
				 * showing it does not bring the system bars back. Immersive flags are then applied
				 * to its own window, and focusability is restored.
				 */
				private void immersiveModeShow(AlertDialog dialog) {
					if(Config.config.module_virtual_key){
						dialog.getWindow().setFlags( 
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE , 
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						dialog.show();
						dialog.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
								View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION   |
								View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   |
								View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏导航栏*/
								| View.SYSTEM_UI_FLAG_FULLSCREEN /*全屏*/
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  );
						dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					}else{
						dialog.show();
					}
				}
				
			}
			
			private void playTrack(){playOrPause(); }
			
			/**
			 * Turns the loaded cover into a 300x300 round bitmap, hides the loading spinner and
			 * starts the rotate animation. A null drawable leaves the spinner and the old cover in
			 * place.
			 */
			AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {
				@Override
				public void imageLoaded(Drawable drawable, String url) {
					if(drawable != null){
						Bitmap btmap = ImageUtil.drawableToBitmap(drawable);
						ting_play_mainback.setImageBitmap(ImageUtil.toRoundBitmap(ImageUtil.zoomBitmap(btmap, 300, 300)));
						ting_play_progressr.setVisibility(View.GONE);
						ting_play_mainback.setAnimation(rotate);
						ting_play_mainback.startAnimation(rotate);
						setWithCover(drawable);
						
					}
				}
			};
			/**
			 * The cover is shared through XMLYSource only when playState is 200, which initData,
			 * onStart and onResume set; playState 100 keeps the previous cover.
			 */
			private void setWithCover(Drawable drawable) {
				if(xmlySource.playState == 100){}
				else if(xmlySource.playState == 200){
					xmlySource.cover = drawable;
				}
			}

			/**
			 * ACTION_CLICK_BACK sends the task to the background like the Back key;
			 * ACTION_LOAD_MORE does the same as pulling the list.
			 */
			BroadcastReceiver updateTrackListReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctx, Intent it) {
					String action = it.getAction();
					if(action.equals("ACTION_CLICK_BACK")){ 
						moveTaskToBack(true);
					}else if(action.equals("ACTION_LOAD_MORE")){
						sendBroadcast(new Intent("ACTION_QUERY_TRACK"));
						onLoad();
					}
					
				}
			};
			
			BroadcastReceiver queryPlayInfoReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctx, Intent it) {
					String action = it.getAction();
					if(action.equals("ACTION_QUERY_PLAY_INFO")){
						// A missing extra gives -1, which the range check below rejects, as it
						// does a null track list.
						int cate_position = it.getIntExtra("cate_position",-1);
						if(listTrack == null){return;}
						if(cate_position < 0 || cate_position >= listTrack.size()){return;}
						playTrackList(cate_position);
					}
				}
			};
			
			/**
			 * Each helper below starts TingPlayService with one Intent whose "option" extra names
			 * the command, 107 here for the play/pause button.
			 */
			private void playOrPause() {
				Intent it = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle b = new Bundle();
				b.putInt("option", 107);
				it.putExtras(b);
				startService(it);
			}
			/**
			 * Option 109 with the track index in "position"; used by initXlist, onResume, list
			 * taps and the play-info receiver.
			 */
			private void playTrackList(int position) {
				Intent itent = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle b = new Bundle();
				b.putInt("option", 109);
				b.putInt("position", position);
				itent.putExtras(b);
				startService(itent);
			}
			/*下一曲*/
			private void playNextTrack() {
				Intent intent2 = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle bundle2 = new Bundle();
				bundle2.putInt("option", 110);
				intent2.putExtras(bundle2);
				startService(intent2);
			}
			/*上一曲*/
			private void playPreviewTrack(){
				Intent intent3 = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle bundle3 = new Bundle();
				bundle3.putInt("option", 111);
				intent3.putExtras(bundle3);
				startService(intent3);
			}
			/**
			 * Reuses the "position" extra to carry the mode 0..3.
			 */
			private void setPlayMode(int mode) {
				Intent intent10 = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle bundle10 = new Bundle();
				bundle10.putInt("option", 102);
				bundle10.putInt("position", mode);
				intent10.putExtras(bundle10);
				startService(intent10);
			}
			/**
			 * position is the seek bar progress, in the same units as the player's reported
			 * progress, since onPlayProgress sets the bar's max to the duration.
			 */
			private void seek(int position) {
				Intent intent3 = new Intent(TingPlayActivity.this, TingPlayService.class);
				Bundle bundle3 = new Bundle();
				bundle3.putInt("option", 103);
				bundle3.putInt("position", position);
				intent3.putExtras(bundle3);
				startService(intent3);
			}

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ting_play_layout;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
