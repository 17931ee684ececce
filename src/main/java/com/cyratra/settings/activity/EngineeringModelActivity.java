/*
 * Presents four switches and two buttons for debug options. On creation each switch is restored
 * from SPUtil, and every toggle then writes its new state back under a string key and performs a
 * side effect: Utils.sendMsg with an on or off command for WiFi debugging, the
 * Config.isAddPlayNetMusicLog flag for music logging, or a broadcast for network logging. The
 * save-to-TF switch depends on music logging: it is refused while music logging is off, and
 * turning music logging off forces it off too. isOpenMusicLog is the in-memory copy of the music
 * log state that this check reads.
 */
package com.cyratra.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.launcher.utils.AppUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.config.Config;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.SwitchButton;

public class EngineeringModelActivity extends SettingsBaseActivity implements View.OnClickListener {

    private static final String TAG = EngineeringModelActivity.class.getName();
    /**
     * Command strings passed to Utils.sendMsg when the WiFi debug switch turns on or off.
     */
    private static String OPEN_WIFI_DEBUG = "YZ_ADBTCP_1";
    private static String CLOSE_WIFI_DEBUG = "YZ_ADBTCP_0";

    /**
     * Actions of the broadcasts sent when the network log switch turns on or off.
     */
    private static final String ACTION_OPEN_LOG = "com.cyratra.action_open_log";
    private static final String ACTION_CLOSE_LOG = "com.cyratra.action_close_log";

    private SwitchButton btn_Open_wifi_debug;//打开WiFi调试模式
    private SwitchButton btn_open_music_log;//打开音乐日志的功能
    private RelativeLayout btn_open_system_settings;//打开系统本身的Settings软件
    private ImageButton btn_back;//退出本界面
    private SwitchButton btn_save_TF;//将音乐日志保存到TF卡
    private SPUtil spUtil = null;
    private SwitchButton btn_open_net_log;//打开网络日志的开关
    private RelativeLayout btn_open_log;

    private TextView tv_ip_address;
    private TextView tv_prot;
    /**
     * Mirrors the music log switch: it is seeded from SPUtil in init, updated by the music log
     * listener and read by the save-to-TF listener.
     */
    private boolean isOpenMusicLog = false;

    /**
     * The what code of the message that turns the save-to-TF switch back off.
     */
    private static final int CLOSE_SAVE_SDCARD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineering_model);
        // spUtil must be assigned before init runs, because init reads every saved switch state
        // from it.
        spUtil = SPUtil.getIntance(this);
        init();
    }

    private void init() {
        btn_Open_wifi_debug = (SwitchButton) findViewById(R.id.btn_open_wifi_debug);
        btn_open_music_log = (SwitchButton) findViewById(R.id.btn_open_music_log);
        btn_open_system_settings = (RelativeLayout) findViewById(R.id.btn_Android_settings);
        btn_open_log = (RelativeLayout) findViewById(R.id.btn_open_log);
        btn_save_TF = (SwitchButton) findViewById(R.id.btn_save_SDCard);
        btn_open_net_log = (SwitchButton) findViewById(R.id.btn_open_net_log);
        tv_ip_address = (TextView) findViewById(R.id.tv_ip);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        tv_prot = (TextView) findViewById(R.id.tv_port);

        btn_open_system_settings.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_open_log.setOnClickListener(this);

        btn_Open_wifi_debug.setOnStateChangedListener(btnOpenWifiDebugListener);
        btn_open_music_log.setOnStateChangedListener(btnOpenMusicLogListener);
        btn_save_TF.setOnStateChangedListener(btnSaveTFListener);
        btn_open_net_log.setOnStateChangedListener(btnNetLogListener);

        if (spUtil != null) {
            Log.d(TAG, "音乐日志的状态：" + spUtil.getMusicLogState());
            // isOpenMusicLog is seeded here so the save-to-TF check matches the saved state even
            // if the music log switch is never touched.
            isOpenMusicLog = spUtil.getMusicLogState();
            btn_Open_wifi_debug.setState(spUtil.getWifiDebugState());
            btn_open_music_log.setState(spUtil.getMusicLogState());
            btn_save_TF.setState(spUtil.getSaveLogToTFCardState());
            btn_open_net_log.setState(spUtil.getNetLogState());
        }
        // spUtil was assigned in onCreate before init, so it is set here as well. The IP and port
        // labels are shown only when WiFi debugging was saved as on; otherwise this method leaves
        // them as the layout defines them.
        if (spUtil.getWifiDebugState()) {
            tv_ip_address.setVisibility(View.VISIBLE);
            tv_prot.setVisibility(View.VISIBLE);
            tv_ip_address.setText("IP:" + NetUtil.getWifiIpAddress());
            tv_prot.setText("端口：5555");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_Android_settings) {
            AppUtils.startApplication("com.android.settings");

        } else if (id == R.id.btn_back) {
            finish();

        } else if (id == R.id.btn_open_log) {
            Intent intent = new Intent();
            // The application context only resolves the component; startActivity is called on this
            // activity, so the log screen opens in the current task.
            intent.setClass(MusicApplication.getInstance(), PlayLogActivity.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        spUtil = null;
    }

    private SwitchButton.OnStateChangedListener btnOpenWifiDebugListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn() {
            // Sends the on command, persists the state, then shows the IP address from NetUtil and
            // the fixed port text, matching what init shows for a saved on state.
            Utils.sendMsg(OPEN_WIFI_DEBUG);
            spUtil.put("wifi_debug_state", true);
            tv_ip_address.setVisibility(View.VISIBLE);
            tv_prot.setVisibility(View.VISIBLE);
            tv_ip_address.setText("IP:" + NetUtil.getWifiIpAddress());
            tv_prot.setText("端口：5555");
        }

        @Override
        public void toggleToOff() {
            // GONE hides the IP and port labels so they take no space while debugging is off.
            Utils.sendMsg(CLOSE_WIFI_DEBUG);
            spUtil.put("wifi_debug_state", false);
            tv_ip_address.setVisibility(View.GONE);
            tv_prot.setVisibility(View.GONE);
        }
    };

    private SwitchButton.OnStateChangedListener btnOpenMusicLogListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn() {
            spUtil.put("music_log_state", true);
            // The persisted key and the in-memory Config flag are always set together.
            Config.isAddPlayNetMusicLog = true;
            isOpenMusicLog = true;

        }

        @Override
        public void toggleToOff() {
            spUtil.put("music_log_state", false);
            Config.isAddPlayNetMusicLog = false;
            // Turning music logging off also switches save-to-TF off and persists false, which
            // keeps save-to-TF on only while music logging is on.
            btn_save_TF.setState(false);
            spUtil.put("save_log_to_tf_card_state", false);
            isOpenMusicLog = false;
        }
    };

    private SwitchButton.OnStateChangedListener btnSaveTFListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn() {
            // When music logging is off the request is refused: false is persisted, the switch is
            // turned back through mHandler, and a toast asks the user to enable music logging
            // first.
            if (!isOpenMusicLog) {
                spUtil.put("save_log_to_tf_card_state", false);
                // The reset is queued on the handler instead of calling setState here, so it runs
                // only after this toggle callback has returned.
                mHandler.sendEmptyMessage(CLOSE_SAVE_SDCARD);
                UITools.showToast(EngineeringModelActivity.this, "使用该功能需要先把音乐日志模式打开");
            } else {
                spUtil.put("save_log_to_tf_card_state", true);
            }


        }

        @Override
        public void toggleToOff() {
            spUtil.put("save_log_to_tf_card_state", false);
        }
    };

    /**
     * Created during construction on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLOSE_SAVE_SDCARD) {
                btn_save_TF.setState(false);
            }
        }
    };

    private SwitchButton.OnStateChangedListener btnNetLogListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn() {
            // Persists the state and broadcasts ACTION_OPEN_LOG; the off branch mirrors this with
            // ACTION_CLOSE_LOG.
            spUtil.put("open_net_log", true);
            openNetLog();
        }

        @Override
        public void toggleToOff() {
            spUtil.put("open_net_log", false);
            closeNetLog();
        }
    };

    private void openNetLog() {
        Intent intent = new Intent(ACTION_OPEN_LOG);
        sendBroadcast(intent);
    }

    private void closeNetLog() {
        Intent intent = new Intent(ACTION_CLOSE_LOG);
        sendBroadcast(intent);
    }
}
