/*
 * Chooses the weekdays a smart-scene alarm repeats on, or a one-time alarm, and saves the result.
 * The scene given to attachSmartScene holds a coded day set that SmartScene.DaysOfWeek reads and
 * writes by index: indexes 0 to 6 belong to period1 to period7, and index 7 belongs to periodOnce.
 * init checks the boxes from the scene, and onCheckedChanged keeps the one-time box and the
 * weekday boxes exclusive. OK rebuilds the code from the boxes, computes the next alarm time,
 * saves the scene and re-arms alarms through SmartSceneAlarmManager.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneAlarmManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

/**
 * 智能场景闹钟星期时间设置对话框
 */
public class SmartSceneAlarmWeekDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.period_once)
    CheckBox periodOnce;
    @BindView(R.id.period_1)
    CheckBox period1;
    @BindView(R.id.period_2)
    CheckBox period2;
    @BindView(R.id.period_3)
    CheckBox period3;
    @BindView(R.id.period_4)
    CheckBox period4;
    @BindView(R.id.period_5)
    CheckBox period5;
    @BindView(R.id.period_6)
    CheckBox period6;
    @BindView(R.id.period_7)
    CheckBox period7;

    private SmartScene smartScene;

    private ISmartSceneManager smartSceneManager;

    /**
     * Rebuilt from zero on every save, so no index from the old code carries over.
     */
    private SmartScene.DaysOfWeek daysOfWeek;

    /**
     * Called after a successful save. SmartSceneAlarmTimeDialog hands its own listener on to this
     * dialog.
     */
    private OnUpdateAlarmTimeListener alarmTimeListener;

    public SmartSceneAlarmWeekDialog(Context context) {
        this(context, R.style.dialog);
    }

    public SmartSceneAlarmWeekDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void attachSmartScene(SmartScene scene) {
        smartScene = scene;
    }

    public void setOnUpdateAlarmTimeListener(OnUpdateAlarmTimeListener listener) {
        alarmTimeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scene_alarm_week);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        smartSceneManager = SmartSceneManager.getInstance();
        // Taps outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);
        if (smartScene != null) {
            int daysOfWeek = smartScene.getDaysOfWeek();
            SmartScene.DaysOfWeek daysOfWeek1 = new SmartScene.DaysOfWeek(daysOfWeek);
            // 对checkbox进行初始化设置
            if (daysOfWeek1.isSet(0)) {
                period1.setChecked(true);
            }
            if (daysOfWeek1.isSet(1)) {
                period2.setChecked(true);
            }
            if (daysOfWeek1.isSet(2)) {
                period3.setChecked(true);
            }
            if (daysOfWeek1.isSet(3)) {
                period4.setChecked(true);
            }
            if (daysOfWeek1.isSet(4)) {
                period5.setChecked(true);
            }
            if (daysOfWeek1.isSet(5)) {
                period6.setChecked(true);
            }
            if (daysOfWeek1.isSet(6)) {
                period7.setChecked(true);
            }
            // Index 7 overrides the weekdays. For example, a code with indexes 0, 2 and 7 set
            // shows only periodOnce checked.
            if (daysOfWeek1.isSet(7)) {
                periodOnce.setChecked(true);
                // 当前选择单次与周期模式互斥
                period1.setChecked(false);
                period2.setChecked(false);
                period3.setChecked(false);
                period4.setChecked(false);
                period5.setChecked(false);
                period6.setChecked(false);
                period7.setChecked(false);
            }
        }
        // checkBox选中监听器
        period1.setOnCheckedChangeListener(this);
        // The listeners are attached only after the initial state is set above, so those
        // setChecked calls do not fire onCheckedChanged.
        period2.setOnCheckedChangeListener(this);
        period3.setOnCheckedChangeListener(this);
        period4.setOnCheckedChangeListener(this);
        period5.setOnCheckedChangeListener(this);
        period6.setOnCheckedChangeListener(this);
        period7.setOnCheckedChangeListener(this);
        periodOnce.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                handleSave();
                break;
        }
    }

    /**
     * 保存时间到数据库
     */
    private void handleSave() {
        // Every index, including 7, is written explicitly from the boxes. For example, with
        // period1 and period3 checked and the rest clear, indexes 0 and 2 are set and 7 is
        // cleared; with no box checked, every index is cleared.
        daysOfWeek = new SmartScene.DaysOfWeek(0);
        // 第7位表示单次模式
        if (periodOnce.isChecked()) {
            daysOfWeek.set(7, true);
        } else {
            daysOfWeek.set(7, false);
        }

        if (period1.isChecked()) {
            daysOfWeek.set(0, true);
        } else {
            daysOfWeek.set(0, false);
        }
        if (period2.isChecked()) {
            daysOfWeek.set(1, true);
        } else {
            daysOfWeek.set(1, false);
        }
        if (period3.isChecked()) {
            daysOfWeek.set(2, true);
        } else {
            daysOfWeek.set(2, false);
        }

        if (period4.isChecked()) {
            daysOfWeek.set(3, true);
        } else {
            daysOfWeek.set(3, false);
        }
        if (period5.isChecked()) {
            daysOfWeek.set(4, true);
        } else {
            daysOfWeek.set(4, false);
        }

        if (period6.isChecked()) {
            daysOfWeek.set(5, true);
        } else {
            daysOfWeek.set(5, false);
        }
        if (period7.isChecked()) {
            daysOfWeek.set(6, true);
        } else {
            daysOfWeek.set(6, false);
        }

        int coded = daysOfWeek.getCoded();
        // Requires attachSmartScene, because unlike init this path does not check smartScene for
        // null. The days are written to the scene before it is passed to calculateAlarm. The
        // returned time is stored on the scene before the save, so one updateSmartScene call
        // covers the days, the time and the hour and minute set by the time dialog.
        smartScene.setDaysOfWeek(coded);
        // 计算下一次闹钟时间并更新smartScene的时间
        long millis = SmartSceneAlarmManager.getInstance().calculateAlarm(smartScene).getTimeInMillis();
        smartScene.setTime(millis);
        // 更新闹钟时间到数据库
        smartSceneManager.updateSmartScene(smartScene);

        // 重新设置闹钟
        SmartSceneAlarmManager.getInstance().runAlarm();

        // The listener is notified only after the scene is saved and runAlarm has run.
        if (alarmTimeListener != null) {
            alarmTimeListener.onUpdateAlarmTime();
        }
        dismiss();

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Checking a weekday clears periodOnce, and checking periodOnce clears all weekdays. Those
        // setChecked(false) calls re-enter this method with b false and change nothing more, so
        // there is no loop. Unchecking a box never checks another one, so all boxes can end up
        // clear.
        switch (compoundButton.getId()) {
            case R.id.period_1:
            case R.id.period_2:
            case R.id.period_3:
            case R.id.period_4:
            case R.id.period_5:
            case R.id.period_6:
            case R.id.period_7:
                if (b) {
                    if (periodOnce.isChecked()) {
                        // 选中周期模式时取消单次模式
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_once:
                if (b) {
                    period1.setChecked(false);
                    period2.setChecked(false);
                    period3.setChecked(false);
                    period4.setChecked(false);
                    period5.setChecked(false);
                    period6.setChecked(false);
                    period7.setChecked(false);
                }
                break;
        }
    }

    /**
     * Implemented by callers of both alarm dialogs. It is fired after each switch toggle in the
     * time dialog and after a save here.
     */
    public interface OnUpdateAlarmTimeListener {
        void onUpdateAlarmTime();
    }

}
