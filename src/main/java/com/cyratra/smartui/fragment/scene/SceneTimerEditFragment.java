/*
 * Edits a scene's timer alarm on one of two screens, picked by the integer stored under
 * TimerEditView.KEY in the fragment arguments: a time picker for the hour and minute, or seven
 * checkboxes for the repeat days. The scene comes from the EditSceneItem stored under
 * "scene_edit", and its alarm, or a new one set to the current time, is held in smartSceneAlarm.
 * The generated binding calls confirm_timer, confirm_week or back on click, and each writes the
 * alarm back to the scene before navigating up.
 */
package com.cyratra.smartui.fragment.scene;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneAlarm;
import com.cyratra.music.bean.SmartSceneAlarmDao;
import com.cyratra.smartui.db.dao.SmartSceneRepo;
import com.cyratra.smartui.fragment.scene.edit.TimerEditView;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;
import com.cyratra.smartui.utils.TimeUtil;
import com.cyratra.smartui.view.DatePickerView;

public class SceneTimerEditFragment extends Fragment {



    /**
     * These views are filled in by the generated binding; which ones are non-null depends on the
     * layout that was inflated, so the time layout leaves the week checkboxes null and the week
     * layout leaves timePicker null.
     */
    ImageButton back;
    TextView smartCtrlPageTitle;
    DatePickerView timePicker;
    CheckBox week1;
    CheckBox week2;
    CheckBox week3;
    CheckBox week4;
    CheckBox week5;
    CheckBox week6;
    CheckBox week7;
    private Unbinder unbinder;
    private NavController mNavController;
    private SmartSceneAlarmDao mAlarmDao;
    private SmartScene mScene;
    private SmartSceneAlarm smartSceneAlarm;
    /**
     * Shared scratch buffer for confirm_week, cleared at the start of each call.
     */
    private StringBuilder builder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        builder = new StringBuilder();
        // The NavController is looked up from the activity's host fragment, so this must run after
        // the activity has set up that host.
        mNavController = Navigation.findNavController(getActivity(), R.id.mainHostFragment);
        mAlarmDao = SmartSceneRepo.getInstance().getSmartSceneAlarmDao();

        View mView = null;
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // The argument must be an EditSceneItem; the alarm is read from and later written back
            // to the scene it returns.
            mScene = ((EditSceneItem) mBundle.getParcelable("scene_edit")).getScene();
            SmartSceneAlarm alarm = mScene.getAlarm();
            // A scene with no alarm gets a fresh one at the current hour and minute, so
            // confirm_timer and confirm_week always have an alarm to fill in.
            if (alarm == null) {
                smartSceneAlarm = new SmartSceneAlarm();
                smartSceneAlarm.setHour(TimeUtil.getCurrentHour());
                smartSceneAlarm.setMin(TimeUtil.getCurrentMin());
            } else {
                smartSceneAlarm = alarm;
            }
            // Binding happens only after one of the two layouts is inflated, because the bound
            // fields must exist before initTimer sets up the picker.
            int type = mBundle.getInt(TimerEditView.KEY);
            if (type == TimerEditView.TIME) {
                mView = inflater.inflate(R.layout.smart_scene_time_date_edit, container, false);
                unbinder = ButterKnife.bind(this, mView);
                smartCtrlPageTitle.setText("定时时间");
                initTimer();
            } else if (type == TimerEditView.WEEK) {
                mView = inflater.inflate(R.layout.smart_scene_timer_week_edit, container, false);
                unbinder = ButterKnife.bind(this, mView);
                smartCtrlPageTitle.setText("选择星期");
                initWeek();
            } else {
                // Any other type, like missing arguments, leaves no layout bound and unbinder
                // stays null.
                mView = super.onCreateView(inflater, container, savedInstanceState);
            }

        } else {
            mView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mView;
    }

    private void initWeek() {

    }

    /**
     * Seeds the picker with "hour:min" from the alarm without zero padding, so hour 7 and minute 5
     * become "7:5".
     */
    private void initTimer() {
        if (timePicker != null) {
            if (smartSceneAlarm == null)
                timePicker.setCurrentDate(TimeUtil.getTimeString());
            else
                timePicker.setCurrentDate(smartSceneAlarm.getHour() + ":" + smartSceneAlarm.getMin());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no layout was bound, so this check avoids unbinding nothing.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * The null check lets this run only on the time layout; it copies the picker's hour and minute
     * into the alarm and attaches it to the scene.
     */
    public void confirm_timer() {
        if (timePicker != null) {
            smartSceneAlarm.setHour(timePicker.getmHour());
            smartSceneAlarm.setMin(timePicker.getmMinute());
            mScene.setAlarm(smartSceneAlarm);
            mNavController.navigateUp();
        }
    }

    /**
     * Encodes checked boxes as day codes, week1 to week6 as 2 to 7 and week7 as 1; checking week1,
     * week3 and week7 gives "2,4,1", while leaving week7 unchecked leaves a trailing comma, as in
     * "2,4,".
     */
    public void confirm_week() {
        builder.setLength(0);
        if (week1.isChecked()) {
            builder.append(2).append(",");
        }
        if (week2.isChecked()) {
            builder.append(3).append(",");
        }
        if (week3.isChecked()) {
            builder.append(4).append(",");
        }
        if (week4.isChecked()) {
            builder.append(5).append(",");
        }
        if (week5.isChecked()) {
            builder.append(6).append(",");
        }
        if (week6.isChecked()) {
            builder.append(7).append(",");
        }
        if (week7.isChecked()) {
            builder.append(1);
        }

        // The stored string is the one TimerEditView.convertWeekToStr later splits on commas to
        // build the day label.
        smartSceneAlarm.setWeek(builder.toString());
        mScene.setAlarm(smartSceneAlarm);
        mNavController.navigateUp();
    }

    public void back(){
        mNavController.navigateUp();
    }
}
