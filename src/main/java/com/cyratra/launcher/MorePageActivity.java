/*
 * Hosts the launcher's home screen: a horizontally swiped pager whose page list is built once in
 * init and shared with the adapter, the pager and the scroll listener. Text options such as
 * "MAIN_PAGE" are mapped to pager indices, arriving on first launch, through new intents and from
 * the Home and Back keys. The page list starts and ends with extra pages, and landing on either
 * one jumps to a page on the other side, so the pager seems to wrap around. Device locking, relay
 * lock, network changes and system volume changes are all routed into dialogs, page moves or the
 * area-1 volume.
 */
package com.cyratra.launcher;

import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.launcher.adapter.HomePageAdapter;
import com.cyratra.launcher.fragment.HomeSourceFragment;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.launcher.fragment.LauncherSwitchFragment;
import com.cyratra.launcher.fragment.MainPlayFragment;
import com.cyratra.launcher.fragment.MoreApplicationFragment;
import com.cyratra.launcher.fragment.MoreNewsFragment;
import com.cyratra.launcher.fragment.SmartHomeFragment;
import com.cyratra.launcher.fragment.SmartHuiDanFragment;
import com.cyratra.launcher.fragment.SmartSceneFragment;
import com.cyratra.launcher.fragment.VerticalViewPageFragment;
import com.cyratra.launcher.server.WeatherAutoUpdateService;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.lock.dialog.LockDeviceDialog;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.lanmusic.LANMusicPageUtils;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.InputUtil;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.music.view.HorizontalViewPager;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.NetUtils;
import com.cyratra.volume.VolumeOperationImp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePageActivity extends FragmentActivity implements WIFIManager.OnNetWorkStatusChangedListener, DeviceLockManager.OnDeviceLockStatusListener {
    public static final String TAG = MorePageActivity.class.getName();

    @BindView(R.id.more_page_constants)
    HorizontalViewPager morePageConstants;

    /**
     * moreApplicationFragment sits at index 1 and moreApplicationFragmentEnd at the last index;
     * reaching the last page jumps back to index 1.
     */
    private MoreApplicationFragment moreApplicationFragment = null;
    private MoreApplicationFragment moreApplicationFragmentEnd = null;
    private LauncherBaseFragment customLauncherFragment = null;
    private VerticalViewPageFragment verticalViewPageFragment = null;
    private PageManager pageManager = null;
    private HomePageAdapter adapter = null;
    public FragmentManager mFragmentManger = null;      //主Fragment 管理器
    public FragmentTransaction mFragmentTransaction = null;
    private LANMusicPageUtils lanMusicPageUtils = null;
    public final int BASE_CONTENT = R.id.base_content;
    private int donwnX = 0;
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    private float upX = 0;
    private float upY = 0;
    private Handler mHandler = null;
    /**
     * Ordered page list shared with HomePageAdapter, so any later insert or remove must be
     * followed by notifyDataSetChanged. Its size is also the upper bound used by toPage(int).
     */
    private List<LauncherBaseFragment> fs = new ArrayList<>();
    private PageChangeListener pageChangeListener = null;
    private boolean isRun = false;
    private static final int NOTIFY_VOLUME = 0;
    /**
     * 显示第几个页面
     */
    public static int current_page_index = 1;
    private ButtonUIMenuUtils buttonUIMenuUtils;

    private HomeSourceFragment homeSourceFragment,homeSourceFragmentStart;
    private MoreNewsFragment moreNewsFragment;
    private SmartSceneFragment smartSceneFragment;
    private MainPlayFragment mainPlayFragment;
    private SmartHomeFragment smartHomeFragment;
    private LauncherSwitchFragment launcherSwitchFragment;
    private SmartHuiDanFragment huiDanFragment;
    private SPUtil spUtil;
    private WIFIManager wifiManager;

    private SettingsContentObserver mSettingsContentObserver;
    private DeviceLockManager lockManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_page_activity);
        // Binding must happen before init, because init calls setOffscreenPageLimit and setAdapter
        // on morePageConstants.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Log.d(TAG, "onCreate");
        init();
        //gone音量条
        VolumeOperationImp.getInstance().hideVolumeView(true);
        // The hourly weather refresh runs while the home is up.
        startService(new Intent(this, WeatherAutoUpdateService.class));
        mHandler = new Handler(Looper.getMainLooper());
        makeNotification();
        lockManager = DeviceLockManager.getInstance();
        lockManager.setOnDeviceLockStatusListener(this);
        wifiManager = WIFIManager.getInstance();
        wifiManager.addNetWorkStatusChangedListener(this);
        // init already asked for MAIN_PAGE; asking again after the listeners are registered leaves
        // the pager on the main index.
        toPage("MAIN_PAGE");
    }

    private LockDeviceDialog deviceDialog;

    /**
     * Runs when the lock dialog is submitted: it opens the settings screen with an open animation
     * and keeps this activity in place underneath.
     */
    private LockDeviceDialog.OnSubmitListener submitListener = () -> {
        startActivity(new Intent(MorePageActivity.this, NewSettingActivity.class));
        MorePageActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    };

    /**
     * spUtil is assigned in init, so this must only run after onCreate. The "lockDevice" flag
     * defaults to true, so the dialog shows only when it was stored as false. The area-1 volume is
     * then set to 5, and a dialog instance is reused if one already exists.
     */
    private void checkDeviceStatus() {
        boolean lockDevie = spUtil.getBoolean("lockDevice", true);
        if (!lockDevie) {
            VolumeOperationImp.getInstance().setArea1Volume(5);
            if (null == deviceDialog) {
                deviceDialog = new LockDeviceDialog();
                deviceDialog.setOnSubmitListener(submitListener);
            }
            deviceDialog.show();
        }
    }

    private void makeNotification() {
        Notification notification = new Notification.Builder(this)
                .setContentTitle("Music")
                .setContentText("Player runing")
                .setSmallIcon(R.mipmap.message_icon)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means repeated calls replace the same notification instead of adding new
        // ones.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toPage(intent);
    }

    public void openActivity(Intent intent) {
        runOnUiThread(() -> startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle()));
    }

    private void toPage(Intent intent) {
        String optionValue = intent.getStringExtra("OPTION");
        Log.d(TAG, "toPage: optionValue = " + optionValue);
        toPage(optionValue);
    }

    /**
     * Indices depend on whether launcherSwitchFragment was inserted at 2. For example, without
     * Bluetooth and on another ROM the list is start, more-apps, switch, vertical, play, source,
     * …, so MAIN_PAGE goes to 3. With Bluetooth or on LQH64_CHINA the switch page is absent and
     * MAIN_PAGE goes to 2. Unknown options and OTHER_APP go to 1.
     */
    public void toPage(String optionValue) {
        if (!TextUtils.isEmpty(optionValue)) {
            switch (optionValue) {
                case "SWITCH_PAGE":
                    toPage(2);
                    break;
                case "MAIN_PAGE":
                    //音影 家居不需要跳转到这个界面，直接进入音乐视频界面
                    if (ReadConfigFile.getInstance().getBluetoothStates() || ConfigSubfield.getRomVersion().equals("LQH64_CHINA"))
                        toPage(2);
                    else
                        toPage(3);
                    break;
                case "PLAY_PAGE":
                    if (ReadConfigFile.getInstance().getBluetoothStates() || ConfigSubfield.getRomVersion().equals("LQH64_CHINA"))
                        toPage(3);
                    else
                        toPage(4);
                    break;
                case "SOURCE_PAGE":
                    if (ReadConfigFile.getInstance().getBluetoothStates() || ConfigSubfield.getRomVersion().equals("LQH64_CHINA"))
                        toPage(4);
                    else
                        toPage(5);
                    break;
                case "SMART_PAGE":
                    break;
                case "TO_NEWS_PAGE":
                    toPage(fs.indexOf(moreNewsFragment));
                    // The news fragment is told which sub-page to show after the pager has moved
                    // to it; the calendar case below does the same.
                    moreNewsFragment.setPage("TO_NEWS_PAGE");
                    break;
                case "TO_CALENDAR_PAGE":
                    toPage(fs.indexOf(moreNewsFragment));
                    moreNewsFragment.setPage("TO_CALENDAR_PAGE");
                    break;
                case "OTHER_APP":
                default:
                    toPage(1);
                    break;
            }
        } else {
            // A null or empty option skips the size check in toPage(int) and always targets index
            // 2.
            if (current_page_index != 2) {
                morePageConstants.setCurrentItem(2);
                current_page_index = 2;
            }
        }
    }

    public void toPage(int position) {
        // Out-of-range positions are ignored silently, leaving both the pager and
        // current_page_index unchanged.
        if (morePageConstants != null && fs.size() > position) {
            morePageConstants.setCurrentItem(position);
            current_page_index = position;
        }
    }


    /**
     * 数据初始化
     */
    private void init() {
        Log.d(TAG, "init。。。。。");
        moreApplicationFragmentEnd = new MoreApplicationFragment();
        moreApplicationFragment = new MoreApplicationFragment();
        homeSourceFragment = new HomeSourceFragment();
        moreNewsFragment = new MoreNewsFragment();
        homeSourceFragmentStart = new HomeSourceFragment();
        verticalViewPageFragment = new VerticalViewPageFragment();
        launcherSwitchFragment = new LauncherSwitchFragment();
        pageManager = PageManager.getInstance();
        lanMusicPageUtils = LANMusicPageUtils.getInstance();
        //音影
        mainPlayFragment = new MainPlayFragment();
        //家居
        smartHomeFragment = new SmartHomeFragment();

        // The first entry repeats the source fragment type so that it can act as the wrap-around
        // page before index 1.
        fs.add(homeSourceFragmentStart);
        fs.add(moreApplicationFragment);
        customLauncherFragment = FragmentFactory.createCustomDeviceFragment();
        if (!ReadConfigFile.getInstance().getBluetoothStates() && !ConfigSubfield.getRomVersion().equals("LQH64_CHINA"))
            fs.add(launcherSwitchFragment);
        fs.add(verticalViewPageFragment);
        fs.add(mainPlayFragment);
        fs.add(homeSourceFragment);
        // Both literals are equal, so the smart-home page is always added and the pager always
        // gets it.
        if ("ROM_YZ64_CHINA_HUIDAN".equals("ROM_YZ64_CHINA_HUIDAN")) {
            huiDanFragment = new SmartHuiDanFragment();
            fs.add(huiDanFragment);
        }
        fs.add(moreNewsFragment);
        fs.add(moreApplicationFragmentEnd);

        // The limit equals the page count, so every page is kept alive once created instead of
        // being rebuilt while swiping.
        morePageConstants.setOffscreenPageLimit(fs.size());
        adapter = new HomePageAdapter(getSupportFragmentManager(), fs);
        morePageConstants.setAdapter(adapter);

        mFragmentManger = getFragmentManager();          //初始化Fragment管理器

        pageChangeListener = new PageChangeListener();
        morePageConstants.addOnPageChangeListener(pageChangeListener);

        // The transaction is only begun here; it is handed to PageManager in onResume together
        // with the fragment manager.
        mFragmentTransaction = mFragmentManger.beginTransaction();
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        if ("ROM_YZ64_CHINA_HUIDAN".equals("ROM_YZ64_CHINA_HUIDAN")) {
            toPage("MAIN_PAGE");
        }
        spUtil = SPUtil.getIntance(this);
        //初始化Toast
        ToastUtil.getInstance(this);
        //注册音量通知
        registerVolumeChangeReceiver();
    }

    private void registerVolumeChangeReceiver() {
        //init settings content observer and register it
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        // Registered with descendants on the whole system settings URI, so any system setting
        // change, not only volume, triggers a volume resync.
        getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    private void unRegisterVolumeChangeReceiver() {
        if (null != mSettingsContentObserver)
            getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }


    @Override
    public void onNetWorkStatusChanged() {
        //只有家居的界面才会刷新
        if (NetUtils.isNetworkAvailable(this))
            if (huiDanFragment != null) {
                huiDanFragment.loadPage();
            }
    }

    /**
     * Hides the dialog and drops the listener along with the instance, so a later lock builds a
     * new dialog.
     */
    @Override
    public void onUnLockDevice() {
        if (null != deviceDialog) {
            deviceDialog.hideView();
            deviceDialog.setOnSubmitListener(null);
            deviceDialog = null;
        }
    }

    /**
     * Same steps as checkDeviceStatus but without reading the stored flag: volume 5, then reuse or
     * create the dialog and show it.
     */
    @Override
    public void onLockDevice() {
        VolumeOperationImp.getInstance().setArea1Volume(5);
        if (null == deviceDialog) {
            deviceDialog = new LockDeviceDialog();
            deviceDialog.setOnSubmitListener(submitListener);
        }
        deviceDialog.show();
    }

    /**
     * Static and uses the application instance for AudioManager, so it holds no reference to the
     * activity. The handler it is given, created on the main thread during onCreate, decides where
     * onChange runs.
     */
    public static class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audio = (AudioManager) MusicApplication
                    .getInstance().getSystemService(Context.AUDIO_SERVICE);
            int currVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("currVolume:" + currVolume);
            // The current STREAM_MUSIC level is copied into area 1 on every change, so area 1
            // follows the system music volume.
            VolumeOperationImp.getInstance().setArea1Volume(currVolume);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.logd(this, TAG, keyCode + "=======event " + event);
        switch (keyCode) {
            // Returning false leaves volume-down handling to the system.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //降低音量
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                //增加音量
                int ai_current_volume = VolumeOperationImp.getInstance().getArea1Volume();
                // For example, with a maximum of 15 and a current value of 15, the next step would
                // be 16 > 15, so a toast is shown and the key is consumed. Otherwise false lets
                // the system raise the volume.
                ai_current_volume = ai_current_volume + 1;
                if (VolumeOperationImp.getInstance().getArea1MaxVolume() < ai_current_volume) {
                    ToastUtils.showToast(this, R.string.volume_max);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_HOME:
                toPage("MAIN_PAGE");
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the home pager still (true) while a page's own control, such as a seek bar, is being
     * dragged, and lets it page again (false).
     */
    public void setViewPagerNoScroll(boolean noScroll) {
        morePageConstants.setNoScroll(noScroll);
    }

    public void showPlayUiFragment() {
        //音影
        mainPlayFragment.showPlayUiFragment();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onResume();
        ActivityHelper.getInstance().addCacheActivity(this);
        // Re-given on every resume so PageManager works against this activity's fragment manager
        // and the container BASE_CONTENT.
        pageManager.init(mFragmentManger, mFragmentTransaction);
        pageManager.setContentID(BASE_CONTENT);
        SPUtil sp = SPUtil.getIntance(this);
        // The MORE_APP_PAGE_STATUS value is read but not used below; the smart-home flag defaults
        // to true.
        boolean is_more__page = sp.getBoolean("MORE_APP_PAGE_STATUS");          //判断是否可以启动更多页面
        boolean isOpenSmartHome = sp.getBoolean("IS_OPEN_SMART_HOME", true);
        checkDeviceStatus();
        if (isOpenSmartHome) {
            // The custom page is inserted at index 2 only while the list holds fewer than three
            // pages, and removed only when it holds exactly three. A null factory result is never
            // inserted.
            if (fs.size() < 3) {
                if (customLauncherFragment != null) {
                    fs.add(2, customLauncherFragment);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (fs.size() == 3) {
                if (fs.contains(customLauncherFragment)) {
                    fs.remove(customLauncherFragment);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only on destroy, clearing input-method references to this
        // activity's views.
        fixInputMethodManagerLeak(this);
    }

    @Override
    public void onBackPressed() {
        // The first Back press from any page other than 1 goes to the main page. Only on index 1
        // does Back pop PageManager's own fragment stack, and the activity is never finished here.
        if (current_page_index != 1) {
            toPage("MAIN_PAGE");
        } else {
            pageManager.popFragmentAndShow();
        }
        getSupportFragmentManager();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                Log.d(TAG, "onTouchEvent  ACTION_DOWN: downX = " + downX + "    downY = " + downY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = ev.getX();
                moveY = ev.getY();
                //IO未接通的情况下则需要拦截事件发生，使其不能滑动
                if (!ReadConfigFile.getInstance().getBluetoothStates() && RelayControl.getInstance().isLockState()) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = ev.getX();
                upY = ev.getY();
                Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);

                // The UP thresholds (y at 540 and a 50 px travel) only lead to logging; no branch
                // changes state.
                if ((upY >= 540) && ((upY - downY) >= 50)) {
                    Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);
                } else if (downY > 540 && downY - upY > 50) {
                } else {
                }
            }
            break;
        }
        //隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Tapping anywhere while an EditText has focus and InputUtil reports the keyboard as
            // shown clears focus and hides the keyboard. The event is still dispatched normally
            // afterwards.
            if (getCurrentFocus() instanceof EditText) {
                if (InputUtil.getStatus(this)) {
                    getCurrentFocus().clearFocus();
                    InputUtil.hide(this, getCurrentFocus());
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        }
        return super.dispatchTouchEvent(ev);
    }

    //修复InputMethodManager相关的内部内存泄露,特殊机型会释放不了
    private void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The three field names are looked up by reflection on the system service. Each lookup is
        // wrapped in its own try, so a field that is absent on a given platform is logged and the
        // loop moves on.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // A field holding a view from another context means a different screen now
                    // owns input. The loop stops there so that later fields are left as they are.
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                        LogUtil.logd(this, TAG, "释放mCurRootView");
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * Undoes each registration made in onCreate and init: EventBus, page listener, settings
     * observer, network listener and lock listener. The shared page list is cleared too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeCacheActivity(this);
        morePageConstants.removeOnPageChangeListener(pageChangeListener);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mFragmentManger = null;
        fs.clear();
        adapter = null;
        pageManager.releaseAll();
        verticalViewPageFragment = null;
        pageChangeListener = null;
        unRegisterVolumeChangeReceiver();
        mSettingsContentObserver = null;
        wifiManager.removeNetWorkStatusChangedListener(this);
        lockManager.setOnDeviceLockStatusListener(null);
    }

    public void initLanguage(String language) {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        // Changing the configuration alone does not refresh views already built; recreate rebuilds
        // the activity with the new locale.
        recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onLanguageChangedEvent(String local) {

    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();

    }

    /**
     * 页面滚动监听系统
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called continuously during a swipe, so current_page_index tracks the left-most
            // visible page rather than only settled selections.
            current_page_index = position;
            moreNewsFragment.setViewPageSelect(position);
            //若当前底盘没有导通，则页面停留在切换界面
            if (RelayControl.getInstance().isLockState()) {
                // While the relay is locked, any scroll away from index 2 is pulled back to the
                // switch page.
                if (position != 2)
                    toPage("SWITCH_PAGE");
            }
            verticalViewPageFragment.updateFragment();
        }

        @Override
        public void onPageSelected(int position) {
            // Index 0 is the leading extra page, a copy of the sources page. For example, with 8
            // pages, landing on 0 jumps without animation to the sources page (4), and landing on
            // 7 jumps to 1. The 50 ms post lets the jump run after this selection callback has
            // returned.
            if (position == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        morePageConstants.setCurrentItem(fs.indexOf(homeSourceFragment), false);
                    }
                }, 50);

            }
            if (position == fs.size() - 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        morePageConstants.setCurrentItem(1, false);
                    }
                }, 50);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
