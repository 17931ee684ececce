/*
 * Shows a scene's alarm as a zero-padded "HH:mm" time and a label for its repeat days, and opens
 * SceneTimerEditFragment to edit either. Both rows are bound by annotations, and a tap stores TIME
 * or WEEK under KEY in the Bundle passed to the constructor, then navigates with that Bundle. The
 * fragment reads the type back and also expects the Bundle to hold the EditSceneItem under
 * "scene_edit". convertWeekToStr turns the fragment's comma-separated day codes, 1 to 7, into that
 * label.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneAlarm;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

public class TimerEditView implements SceneEditView {

    private static final String TAG = TimerEditView.class.getName();
    @BindView(R.id.timer)
    TextView timerText;
    @BindView(R.id.week)
    TextView weekText;

    StringBuilder builder = new StringBuilder();
    private NavController mNavController;
    private EditSceneItem item;
    private Unbinder unbinder;
    private SmartScene mScene;
    /**
     * KEY, TIME and WEEK are read by SceneTimerEditFragment to choose its layout.
     */
    public static final String KEY = "type_key";
    public static final int TIME = 1;
    public static final int WEEK = 2;
    private Bundle data;
    private Context context;

    public TimerEditView(NavController navController,Bundle arg) {
        Log.d(TAG, "TimerEditView: [new Instance]");
        mNavController = navController;
        data = arg;
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_timer;
    }

    @Override
    public void init(View v, EditSceneItem item) {
        this.item = item;
        context = v.getContext();
        unbinder = ButterKnife.bind(this, v);
        mScene = item.getScene();
        SmartSceneAlarm mAlarm = mScene.getAlarm();
        if (mAlarm != null) {
            // Padding gives two digits each, so hour 7 and minute 5 show as "07:05"; a scene with
            // no alarm leaves both rows with their layout text.
            timerText.setText(String.format("%02d",mAlarm.getHour()) + ":" + String.format("%02d",mAlarm.getMin()));
            weekText.setText(convertWeekToStr(mAlarm.getWeek()));
        }
    }

    /**
     * For "2,4" it yields the labels for codes 2 and 4 joined by a comma, with the last comma
     * removed.
     */
    private String convertWeekToStr(String week) {
        if (week == null)
            return "";
        builder.setLength(0);
        String[] w = week.split(",");
        // An empty string splits to one empty entry, so the isEmpty check sends it to the fixed
        // "never" label instead of parsing it.
        if (w.length > 0 && !week.isEmpty()) {
            // Any seven entries give the single every-day label, whatever their values.
            if (w.length == 7) {
                return "每天";
            } else {
                for (String s : w) {
                    // A non-numeric entry makes parseInt throw, and codes outside 1 to 7 add
                    // nothing.
                    switch (Integer.parseInt(s)) {
                        case 1:
                            builder.append("星期日,");
                            break;
                        case 2:
                            builder.append("星期一,");
                            break;
                        case 3:
                            builder.append("星期二,");
                            break;
                        case 4:
                            builder.append("星期三,");
                            break;
                        case 5:
                            builder.append("星期四,");
                            break;
                        case 6:
                            builder.append("星期五,");
                            break;
                        case 7:
                            builder.append("星期六,");
                            break;
                    }
                }
                return builder.deleteCharAt(builder.length() - 1).toString();
            }
        }
        return "永不";
    }

    @Override
    public String getTitle() {
        return "定时开启";
    }

    @Override
    public void confirm() {

    }

    @Override
    public void release() {
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.timer, R.id.week})
    public void onItemClick(View v) {
        // The same Bundle is reused on every tap, so KEY is overwritten each time.
        if (v.getId() == R.id.timer) {
            //打开场景定时类
            data.putInt(KEY, TIME);
        } else if (v.getId() == R.id.week) {
            data.putInt(KEY, WEEK);
        }
        mNavController.navigate(R.id.action_sceneEditDetailFragment_to_sceneTimerEditFragment, data);
    }
}
