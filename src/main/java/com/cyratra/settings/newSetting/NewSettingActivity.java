/*
 * Hosts the settings screen: a menu list on the left, built from the new_setting_menu string
 * array, swaps which settingFragments entry is visible in the setting_fragment container. init()
 * sets up the fragments and the menu, shows entry 0, and queues two background jobs on a
 * single-thread executor. Menu positions 1 and 2 open the system Wi-Fi and Bluetooth screens
 * instead of a fragment. Other classes reach fixed array slots directly: slot 3 through
 * initRs485() and slot 10 through onActivityResult(). Touches are watched for vertical swipes near
 * the bottom of the screen to hide or show the bottom UI menu.
 */
package com.cyratra.settings.newSetting;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.adapter.SettingClasssifyAdapter;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.settings.newSetting.dialog.ViewManager;
import com.cyratra.settings.newSetting.fragment.AlarmTimeSettingFragment;
import com.cyratra.settings.newSetting.fragment.CurrencySettingFragment;
import com.cyratra.settings.newSetting.fragment.DLASettingFragment;
import com.cyratra.settings.newSetting.fragment.NetWorkFragment;
import com.cyratra.settings.newSetting.fragment.PlaySettingFragment;
import com.cyratra.settings.newSetting.fragment.RoomNameFragment;
import com.cyratra.settings.newSetting.fragment.Rs485SettingFragment;
import com.cyratra.settings.newSetting.fragment.ShowSettingFragment;
import com.cyratra.settings.newSetting.fragment.SmartHomeFragment;
import com.cyratra.settings.newSetting.fragment.VoiceSettingFragment;
import com.cyratra.settings.newSetting.fragment.VolumeSettingFragment;
import com.cyratra.utils.BitmapTransferUtils;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.LocalLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewSettingActivity extends AppCompatActivity implements SettingClasssifyAdapter.SettingClassifyListener {

    private static final String TAG = NewSettingActivity.class.getName();
    FragmentManager manager = null;
    /**
     * Opened in init() with the add of settingFragments[1] queued on it, and committed only by the
     * first showFragment(null, ...) call; a transaction can be committed once, so that call must
     * happen exactly once.
     */
    FragmentTransaction tfTransaction = null;
    private ExecutorService service = null;
    private FragmentTransaction networkTransaction = null;
    private String names[];
    private SettingClasssifyAdapter settingClasssifyAdapter;

    ImageView settingOut;
    TextView settingTitleName;
    RelativeLayout settingTitle;
    RecyclerView showSettingMenu;
    FrameLayout settingFragment;
    /**
     * The position in this array is the menu position. Slots 1 and 2 both hold a NetWorkFragment,
     * and neither is ever passed as the fragment to show. Slot 3 must stay an Rs485SettingFragment
     * and slot 10 a PlaySettingFragment, or the type checks in initRs485() and onActivityResult()
     * only log.
     */
    private Fragment[] settingFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting);

        getWindow().setEnterTransition(new Slide().setDuration(200L));

        // A single-thread executor runs the two jobs queued in init() one after another, in the
        // order they were submitted, off the main thread.
        this.service = Executors.newSingleThreadExecutor();

        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化部分
     */
    private void init() {
        //创建Fragmen管理类
        manager = getFragmentManager();
        tfTransaction = manager.beginTransaction();
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // The bottom UI menu starts hidden; dispatchTouchEvent() toggles it later.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
        // Order matters: each slot matches a row in the menu adapter built from the same position
        // numbers.
        settingFragments = new Fragment[]{new DLASettingFragment(), new NetWorkFragment(), new NetWorkFragment(), new Rs485SettingFragment(), new VolumeSettingFragment(), new ShowSettingFragment(), new VoiceSettingFragment(), new RoomNameFragment(), new SmartHomeFragment(), new AlarmTimeSettingFragment(), new PlaySettingFragment(), new CurrencySettingFragment()};
        // Adds slot 1 to the pending transaction without committing it; showFragment(null, ...)
        // hides it and commits.
        tfTransaction.add(R.id.setting_fragment, settingFragments[1]);
        names = getResources().getStringArray(R.array.new_setting_menu);
        showSettingMenu.setItemAnimator(new DefaultItemAnimator());
        showSettingMenu.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports taps back through onSettingClassifyListener(), passing the old and
        // new positions.
        settingClasssifyAdapter = new SettingClasssifyAdapter(this, names);
        settingClasssifyAdapter.setSettingClassifyListener(this);
        showSettingMenu.setAdapter(settingClasssifyAdapter);
        // Commits the transaction from init(), so slot 0 ends up visible and slot 1 added but
        // hidden.
        showFragment(null, settingFragments[0]);

        /**
         * 从该路径读取小图标
         * /storage/emulated/0/Music/xtll_bitmap.png
         */
        service.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. Only a bitmap that was read without failing is
                // handed to MusicOptionDefault; on failure the stored bitmap is left untouched.
                BitmapTransferUtils.getInstance(NewSettingActivity.this.getApplication());
                Bitmap bitmap = BitmapTransferUtils.getLoacalBitmap("/storage/emulated/0/Music/xtll_bitmap.png");
                Log.d(TAG, "run: bitmap is null " + (bitmap == null));
                if (bitmap != null) {
                    MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(NewSettingActivity.this.getApplication());
                    musicOptionDefault.setXtllBitmap(bitmap);
                }
            }
        });

        service.submit(new Runnable() {
            @Override
            public void run() {
                // Runs after the bitmap job on the same thread: reads the config file, then
                // registers the dialog view with the ViewManager singleton.
                FileUtil.readFileContent("/system/media/skin/DUIResource/150S.config"); //读取配置文件
                ViewManager.getInstance().registerView(); //创建dialogview
            }
        });
    }


    /**
     * @param from     当前显示的Fragment类
     * @param showFrag 需要显示跳转至此的Fragment类
     */
    private void showFragment(Fragment from, Fragment showFrag) {
        FragmentTransaction fragTf = getFragmentManager().beginTransaction();
        // A null "from" means the first call from init(), which reuses tfTransaction; every later
        // call builds its own transaction, fragTf.
        if (from == null) {
            tfTransaction.hide(settingFragments[1]).add(R.id.setting_fragment, showFrag).commit();
        } else {
            // A fragment is added the first time it is shown and only shown after that, so each
            // one keeps its state across menu switches.
            if (!showFrag.isAdded()) {
                try {
                    fragTf.hide(from).add(R.id.setting_fragment, showFrag).commit();
                } catch (IllegalStateException e) {
                    getFragmentManager().beginTransaction().hide(from).add(R.id.setting_fragment, showFrag).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragTf.hide(from).show(showFrag).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalLog.getInstance().log(TAG, "进入onResume方法的时间 = " + System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service.shutdown();
        // Calls removeView(0) on the same ViewManager singleton whose registerView() was queued in
        // init().
        ViewManager.getInstance().removeView(0);
    }


    public void onClick(View view) {
        // The title bar's click handler is attached by the view binding; tapping it closes the
        // screen.
        if (view.getId() == R.id.setting_title) {
            finish();
        }
    }

    /**
     * 初始化 Rs485
     */
    public void initRs485() {
        // Public entry point for other classes; the slot's type is checked before the cast, so a
        // changed array layout logs instead of throwing ClassCastException.
        if (settingFragments[3] instanceof Rs485SettingFragment) {
            Rs485SettingFragment rs485SettingFragment = (Rs485SettingFragment) settingFragments[3];
            rs485SettingFragment.initRs485();
        } else {
            LocalLog.getInstance().log(TAG, "Rs485SettingFragment 调用setAutoPlay()调用失败，当前的索引3不是Rs485SettingFragment");
        }
    }

    private ButtonUIMenuUtils buttonUIMenuUtils;
    /**
     * Touch coordinates from the last gesture, in pixels relative to this window, used only by
     * dispatchTouchEvent().
     */
    private float downX = 0, downY = 0, moveX = 0, moveY = 0, upX = 0, upY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                Log.d(TAG, "onTouchEvent  ACTION_DOWN: downX = " + downX + "    downY = " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);
                // Swipe down that ends at y >= 440 after moving at least 50: for example, down at
                // 400 and up at 460 passes (460 >= 440 and 460 - 400 = 60). It hides the menu and
                // returns true, so the ACTION_UP is never dispatched to the views.
                if (upY >= 440 && (upY - downY) >= 50) {
                    Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);
                    buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
                    return true;
                }
                // Swipe up that starts at y >= 440: for example, down at 470 and up at 410 gives
                // 60 >= 50 and shows the menu. Unlike the hide case, the event still goes on to
                // the views.
                if (downY >= 440 && (downY - upY) >= 50) {
                    buttonUIMenuUtils.showBottomUIMenu(getWindow().getDecorView());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSettingClassifyListener(View view, int oldPos, int position, String name) {
        // Both positions are bounds-checked against the array, so a menu row beyond the last
        // fragment does nothing.
        if (settingFragments.length > position && settingFragments.length > oldPos) {
            // Positions 1 and 2 start the system settings screens in a new task and leave the
            // current fragment in place.
            if (position == 1) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);//直接跳转到Wi-Fi设置
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);//直接跳转到Bluetooth设置
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Hides the fragment at the previous menu position and shows the one at the new
                // position.
                showFragment(settingFragments[oldPos], settingFragments[position]);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: [requestCode, resultCode, data]" + requestCode + "," + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 refreshes the auto-play state in slot 10 once the launched screen
        // returns, whatever its result code.
        if (requestCode == 100) {
            if (settingFragments[10] instanceof PlaySettingFragment) {
                PlaySettingFragment playSettingFragment = (PlaySettingFragment) settingFragments[10];
                playSettingFragment.setAutoPlay();
            } else {
                LocalLog.getInstance().log(TAG, "PlaySettingFragment 调用setAutoPlay()调用失败，当前的索引10不是PlaySettingFragment");
            }
        }
    }
}
