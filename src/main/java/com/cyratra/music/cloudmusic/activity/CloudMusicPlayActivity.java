/*
 * Shows the now-playing screen: a two-page pager holding the cover and lyrics fragments, a dot
 * indicator whose red dot follows swipes, and a background image taken from the current track. On
 * create it builds the widgets, registers with MusicOption, MusicPlayStatus and BitmapHelper, then
 * loads the background: network tracks request a large picture asynchronously, while local tracks
 * use the cover already held by MusicPlayStatus. Bitmap results come back through a callback and
 * are posted to a Handler before being run through ImageHepler.blurBitMap and shown. Volume is
 * pushed to both fragments from the volume keys, system volume broadcasts and MuteOption
 * callbacks, and onDestroy undoes every registration made in onCreate.
 */
package com.cyratra.music.cloudmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.fragment.PlayCoverFragment;
import com.cyratra.music.cloudmusic.fragment.PlayShowLrcFragment;
import com.cyratra.music.cloudmusic.musicinterface.BitmapCallback;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.imageHelper.BitmapHelper;
import com.cyratra.music.imageHelper.ImageHepler;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.util.ImageUtil;

/**
 * Acts as listener for three callback interfaces; it is added to MusicOption and BitmapHelper in
 * init and removed from them in onDestroy.
 */
public class CloudMusicPlayActivity extends FragmentActivity implements
		MusicOption.MusicStatusCallback, BitmapCallback, MusicOption.MusicOptionCallback {
	private static final String TAG = "com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity";
	private ImageView mplay_bg;
	private ViewPager mplay_pager;
	/**
	 * The array order is the page order and its length is the number of indicator dots; index 0 is
	 * the cover page and index 1 is the lyrics page.
	 */
	private Fragment[] fragments = null;
	private PlayCoverFragment mPlayCoverFragment = null;
	private PlayShowLrcFragment mPlayShowLrcFragment = null;
	private LinearLayout mll_point_group;
	private OnGlobalLayoutListener mOnGlobalLayoutListener = null;
	private View view_red_point;
	/**
	 * Pixel distance between the left edges of the first two dots, measured once after layout; it
	 * stays 0 until then, so early scroll events keep the red dot at margin 0.
	 */
	private int mPointWidth;

	private MusicOption musicOption = null;
	private MusicPlayStatus musicPlayStatus = null;
	private Music music = null;
	private LocalMusic mLocalMusic = null;
	private NetMusic mNetMusic = null;
	private String mBg_Url = "";
	private Bitmap mBitmap = null;
	private Drawable mDrawable = null;
	/**
	 * Blur radius and background alpha are applied each time a new background bitmap is shown.
	 */
	private int radius = 30;
	private float alph = 0.4f;

	public static final int ON_BITMAP_LOAD_FINISH = 0;

	/** 监听音量 */
	private AudioManager mAudioManager;// 获得声音的管理类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		// initWidget must run first, because init reads fragments and mll_point_group, and
		// initMusic writes to mplay_bg.
		initWidget();
		init();
		this.registVolumeListenerReceiver();
	}

	private void initWidget() {
		mplay_bg = (ImageView) this.findViewById(R.id.play_bg);
		mll_point_group = (LinearLayout) findViewById(R.id.ll_point_group);
		mplay_pager = (ViewPager) this.findViewById(R.id.play_ViewPager);
		view_red_point = findViewById(R.id.view_red_point);

		mPlayCoverFragment = new PlayCoverFragment();
		mPlayShowLrcFragment = new PlayShowLrcFragment();

		this.mAudioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);

		// Both fragments are seeded with the current music-stream volume so they show the right
		// level before any change event arrives.
		this.mPlayCoverFragment.setVolume(mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		this.mPlayShowLrcFragment.setVolume(mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));

		fragments = new Fragment[] { mPlayCoverFragment, mPlayShowLrcFragment };

		mplay_pager.setAdapter(new PlayAdapter(
				this.getSupportFragmentManager()));
		mplay_pager.setOnPageChangeListener(new OnPagerChangedListener());

	}

	private void init() {
		musicOption = MusicOption.getInstance(this);
		musicPlayStatus = MusicPlayStatus.getInstance();
		musicOption.addStatusCallback(this);
		musicOption.addCallback(this);
		BitmapHelper.addBitmapCallBack(this);
		// 创建小圆点
		// 根据ViewPage页面的长度来创建对应的圆点
		for (int i = 0; i < fragments.length; i++) {
			View point = new View(this);
			point.setBackgroundResource(R.drawable.home_point_normal);
			// 创建对应的布局的属性
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);

			// 设置除了第一个之外，其他的都离左边一些距离
			if (i > 0) {
				// With a 10 px margin, two 10 px dots laid out in a row have left edges 20 px
				// apart, and that value becomes mPointWidth.
				params.leftMargin = 10;
			}
			point.setLayoutParams(params);
			// 把小圆点添加到线性布局中。
			mll_point_group.addView(point);
		}
		// 获取视图树，对layout结束事件进行监听
		mOnGlobalLayoutListener = this.new OnGlobalLayoutListener();
		// Child positions are unknown until layout finishes, so the dot spacing is measured in a
		// global-layout callback instead of here.
		mll_point_group.getViewTreeObserver().addOnGlobalLayoutListener(
				mOnGlobalLayoutListener);
		initMusic();
	}

	/**
	 * Called from init and again on every onPlayerInfoChanged; if the status or its music is null,
	 * the current background is left as it is.
	 */
	private void initMusic() {
		if (musicPlayStatus != null) {
			this.mDrawable = null;
			this.mBitmap = null;
			music = musicPlayStatus.getMusic();
			if (music != null) {
				if (music instanceof NetMusic) {
					mNetMusic = (NetMusic) music;
					mBg_Url = mNetMusic.getBigPicUrl();
					// An empty URL sends no request, so the previous background stays until
					// another bitmap arrives.
					if (!TextUtils.isEmpty(mBg_Url)) {
						BitmapHelper.getBitmap(mBg_Url);
					}
				} else if (music instanceof LocalMusic) {
					Bitmap mTmpBitmap = musicPlayStatus.getCover();
					// The default background is set first so that a local track without a cover
					// does not keep the previous track's image.
					mplay_bg.setImageResource(R.mipmap.play_bg);
					if (mTmpBitmap != null) {
						if (mTmpBitmap instanceof Bitmap) {
							mBitmap = mTmpBitmap;
							ImageHepler.init();
							ImageHepler.blurBitMap(mBitmap, radius);
							mplay_bg.setAlpha(alph);
							mplay_bg.setImageBitmap(mBitmap);
						} else if ((Object) mTmpBitmap instanceof Drawable) {
							mDrawable = (Drawable) (Object) mTmpBitmap;
							mBitmap = ImageUtil.drawableToBitmap(mDrawable);
							ImageHepler.init();
							ImageHepler.blurBitMap(mBitmap, radius);
							mplay_bg.setAlpha(alph);
							mplay_bg.setImageBitmap(mBitmap);
						}
					}
				}
			}
		}
	}

	private class PlayAdapter extends FragmentPagerAdapter {

		public PlayAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

	}

	private class OnPagerChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The margin is the page index plus the swipe fraction, times the dot spacing: with
			// mPointWidth 20, position 0 and offset 0.5 it gives 10 px, and settling on page 1
			// gives 20 px.
			int leftMargin = (int) (mPointWidth * positionOffset) + position
					* mPointWidth;
			// 获取当前红点布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_red_point
					.getLayoutParams();
			params.leftMargin = leftMargin;
			view_red_point.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
		}

	}

	private class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		@Override
		public void onGlobalLayout() {
			// 先移除
			mll_point_group.getViewTreeObserver().removeGlobalOnLayoutListener(
					this);
			mPointWidth = mll_point_group.getChildAt(1).getLeft()
					- mll_point_group.getChildAt(0).getLeft();
			mll_point_group.getViewTreeObserver().removeOnGlobalLayoutListener(
					CloudMusicPlayActivity.this.mOnGlobalLayoutListener);
		}

	}

	@Override
	public void onMusicDeleted() {

	}

	@Override
	public void onPlayerInfoChanged() {
		// A track change reloads the background through the same path used at startup.
		initMusic();
	}

	@Override
	public void onPlayerStateChanged() {

	}

	@Override
	public void onSetFavoteSuccess() {

	}

	@Override
	public void onPlayModeChanged(int mode) {

	}

	@Override
	public void onCoverChanged() {

	}

	@Override
	public void onSearchLRCResult(int lrc_id, Bundle bundle) {

	}

	@Override
	public void onBassChanged(int value) {

	}

	@Override
	public void onTrebleChanged(int value) {

	}

	@Override
	public void onPlayerProgressChanged() {

	}

	@Override
	public void onEQModeChanged() {

	}

	@Override
	public void onSourceChanged(int source) {

	}

	@Override
	public void OnBitmapRequestSuccess(Bitmap bitmap) {
		// The bitmap is passed through updateViewHandler so the view is updated on the handler's
		// thread; that is the main thread, because the handler is created while the activity is
		// constructed.
		Message msg = updateViewHandler.obtainMessage(ON_BITMAP_LOAD_FINISH);
		msg.obj = bitmap;
		updateViewHandler.sendMessage(msg);
	}
	@Override
	public void OnBitmapRequestFailure() {

	}

	private Handler updateViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ON_BITMAP_LOAD_FINISH:
				mBitmap = null;
				mBitmap = (Bitmap) msg.obj;
				// A null bitmap leaves the current background in place.
				if (mBitmap != null) {
					ImageHepler.init();
					ImageHepler.blurBitMap(mBitmap, radius);
					mplay_bg.setAlpha(alph);
					mplay_bg.setImageBitmap(mBitmap);
				}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The switch reads the event's key code; returning true consumes the key so default
		// handling does not adjust the volume a second time.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mAudioManager == null) {
				mAudioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
			}
			// Raises the stream by one step without sound or vibration, then reads the level back,
			// so the fragments get the value the system actually applied, which is capped at the
			// stream maximum.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			int currentValue = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mPlayCoverFragment != null) {
				this.mPlayCoverFragment.setVolume(currentValue);
			}
			if (mPlayShowLrcFragment != null) {
				this.mPlayShowLrcFragment.setVolume(currentValue);
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mAudioManager == null) {
				mAudioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
			}
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			currentValue = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mPlayCoverFragment != null) {
				this.mPlayCoverFragment.setVolume(currentValue);
			}
			if (mPlayShowLrcFragment != null) {
				this.mPlayShowLrcFragment.setVolume(currentValue);
			}
			return true;
		}
		// Any key other than volume up or down gets the default activity handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fires on both volume and mute broadcasts, which are registered in
	 * registVolumeListenerReceiver, and refreshes both fragments from the current stream state.
	 */
	private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			updateVol();
		}

	};

	/**
	 * The callback is kept in a field so that onDestroy can remove the same instance it added.
	 */
	MuteOption.MuteCallback muteCallback;
	/** 订阅屏蔽掉的事件 */
	MuteOption muteOption;

	private void registVolumeListenerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
		registerReceiver(volumeReceiver, filter);
		muteOption = MuteOption.getInstance();
		muteCallback = new MuteOption.MuteCallback() {

			@Override
			public void onMute() {
				// Switches to the UI thread before touching the fragments, whatever thread
				// MuteOption calls onMute on.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						updateVol();
					}
				});

			}

			@Override
			public void onUnmute() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						updateVol();
					}
				});
			}
		};
		muteOption.addListener(muteCallback);
	}

	/**
	 * When the music stream is muted, both fragments are shown 0 even though the stored level is
	 * unchanged; otherwise they get the stored stream volume.
	 */
	private void updateVol() {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
		}
		if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
			if (mPlayCoverFragment != null) {
				mPlayCoverFragment.setVolume(0);
			}
			if (mPlayShowLrcFragment != null) {
				mPlayShowLrcFragment.setVolume(0);
			}
		} else {
			if (mPlayCoverFragment != null) {
				this.mPlayCoverFragment.setVolume(mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
			}
			if (mPlayShowLrcFragment != null) {
				this.mPlayShowLrcFragment.setVolume(mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
			}
		}
	}

	private void unregistVolumeListenerReceiver() {
		unregisterReceiver(volumeReceiver);
	}

	@Override
	public void onChangeFocus() {
		// Each focus change may close this screen, depending on the flags checked in
		// updateFragment.
		updateFragment();
	}

	@Override
	public void OnCloudMusicURLComplete() {

	}

	@Override
	public void OnCloudMusicURLFail() {

	}

	@Override
	public void OnCloudMusicStartRequest() {

	}
	@Override
	public void onStopRtsp() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes, one by one, the receiver, MusicOption, MuteOption and BitmapHelper registrations
		// made in onCreate, so no callback reaches this destroyed activity.
		this.unregistVolumeListenerReceiver();
		musicOption.removeStatusCallback(this);
		muteOption.removeListener(muteCallback);
		musicOption.removeCallback(this);
		BitmapHelper.removeBitmapCallBack(this);
	}

	/**
	 * The screen closes only when getFlg returns 3 and readFlag returns 0 or 1; with any other
	 * flag it stays open.
	 */
	private void updateFragment() {
		// 类别为 3 且标志为 0 或 1 时关闭播放页
		if (musicOption.getFlg() == 3) {
			switch (musicOption.readFlag()) {
			case 0:
			case 1:
				this.finish();
				return;
			default:
				return;
			}
		}
	}
}
