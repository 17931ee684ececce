/*
 * Lets the user pick a screen-saver timeout from six radio buttons and applies it on confirm.
 * State codes 0 to 5 (10s, 20s, 30s, 1 min, 3 min, off) are read from SPUtil at start to check the
 * saved button. The change listener keeps currentScreenState and the timeout in seconds in step
 * with the checked button. Submit sends the timeout as a message, saves the state code under
 * settings_screen_state, sets result code 2 and finishes, while cancel finishes without sending or
 * saving anything.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.view.XRadioGroup;

public class ScreenSaverActivity extends SettingsBaseActivity {
    public static final int SCREENS_SAVER_10S = 0;//屏保10s
    public static final int SCREENS_SAVER_20S = 1;//屏保20s
    public static final int SCREENS_SAVER_30S = 2;//屏保30s

    private XRadioGroup screenSaverGroup;//屏保选择Group
    private TextView btn_cancel;//取消
    private TextView btn_submit;//确定
    /**
     * The state code saved on submit; it starts as SCREENS_SAVER_CLOSE and only changeListener
     * updates it.
     */
    private int currentScreenState = 5;//当前屏保状态
    /**
     * Prefix of the message sent on submit; the seconds value is appended to it.
     */
    private String screensavertime = "YZ_SAV_";
    /**
     * Seconds matching the checked button, where 0 stands for the closed option.
     */
    private int currenttime = 0;//当前屏保时间(秒)
    public static final int SCREENS_SAVER_1M = 3;
    public static final int SCREENS_SAVER_3M = 4;
    public static final int SCREENS_SAVER_CLOSE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        init();
        initScreenSaverState();
    }

    /**
     * 初始化控件
     */
    private void init() {
        screenSaverGroup = (XRadioGroup) findViewById(R.id.radio_group);
        btn_cancel = (TextView) findViewById(R.id.cancel);
        btn_submit = (TextView) findViewById(R.id.submit);
        // Both listeners are field initializers, which run at construction, so they already exist
        // when init() attaches them during onCreate.
        btn_cancel.setOnClickListener(listener);
        btn_submit.setOnClickListener(listener);
        screenSaverGroup.setOnCheckedChangeListener(changeListener);
    }

    /**
     * 初始化选中状态
     */
    private void initScreenSaverState() {
        // A stored code outside 0 to 5 matches no case, leaving no button checked and currenttime
        // at 0.
        switch (util.getScreenSvasrState()) {
            case SCREENS_SAVER_10S://10S
                screenSaverGroup.check(R.id.screens_saver_10s);
                currenttime = 10;
                break;
            case SCREENS_SAVER_20S://20S
                screenSaverGroup.check(R.id.screens_saver_20s);
                currenttime = 20;
                break;
            case SCREENS_SAVER_30S://30S
                screenSaverGroup.check(R.id.screens_saver_30s);
                currenttime = 30;
                break;
            case SCREENS_SAVER_1M://1M
                screenSaverGroup.check(R.id.screens_saver_1m);
                currenttime = minuteToSecond(1);
                break;
            case SCREENS_SAVER_3M://3M
                screenSaverGroup.check(R.id.screens_saver_3m);
                currenttime = minuteToSecond(3);
                break;
            case SCREENS_SAVER_CLOSE://关闭
                screenSaverGroup.check(R.id.screens_saver_close);
                currenttime = 0;
                break;
        }
    }

    /**
     * 选中状态监听
     */
    private XRadioGroup.OnCheckedChangeListener changeListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.screens_saver_10s://10s屏保
                    currentScreenState = SCREENS_SAVER_10S;
                    currenttime = 10;
                    break;
                case R.id.screens_saver_20s://20s屏保
                    currentScreenState = SCREENS_SAVER_20S;
                    currenttime = 20;
                    break;
                case R.id.screens_saver_30s://30s屏保
                    currentScreenState = SCREENS_SAVER_30S;
                    currenttime = 30;
                    break;
                case R.id.screens_saver_1m://1m屏保
                    currentScreenState = SCREENS_SAVER_1M;
                    currenttime = minuteToSecond(1);
                    break;
                case R.id.screens_saver_3m://3m屏保
                    currentScreenState = SCREENS_SAVER_3M;
                    currenttime = minuteToSecond(3);
                    break;
                case R.id.screens_saver_close://关闭屏保
                    currentScreenState = SCREENS_SAVER_CLOSE;
                    currenttime = 0;
                    break;
            }
        }
    };

    /**
     * 点击事件监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    ScreenSaverActivity.this.finish();
                    break;
                case R.id.submit:
                    // The message is the prefix plus seconds: choosing 3 minutes gives currenttime
                    // 180 and sends YZ_SAV_180, and the closed option sends YZ_SAV_0.
                    Utils.sendMsg(screensavertime + currenttime);
                    util.put("settings_screen_state", currentScreenState);//保存值
                    // Result code 2 is set only on this path; cancel finishes without setting a
                    // result.
                    ScreenSaverActivity.this.setResult(2);
                    ScreenSaverActivity.this.finish();
                    break;
            }

        }
    };

    /**
     * 分钟转秒
     *
     * @param i 传入值
     * @return 秒值
     */
    private int minuteToSecond(int i) {
        // Non-positive minutes give 0; otherwise the result is minutes times 60, so 1 gives 60 and
        // 3 gives 180.
        if (i <= 0) {
            return 0;
        } else {
            return i * 60;
        }
    }
}
