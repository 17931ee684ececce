/*
 * Connects MusicAlarmFragment's annotated fields to views looked up by id in the inflated root. It
 * also routes clicks on the three buttons to the fragment's onClick through
 * DebouncingOnClickListener. The constructor does every lookup at once and fails on any missing or
 * mistyped view. unbind reverses this by nulling each field and detaching the listeners. The three
 * view fields keep the clickable views so unbind can still reach them after the fragment's own
 * references are cleared.
 */
package com.cyratra.music.huateng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class MusicAlarmFragment_ViewBinding implements Unbinder {
    private MusicAlarmFragment target;

    private View view2131296438;
    private View view2131296440;
    private View view2131296437;

    @UiThread
    public MusicAlarmFragment_ViewBinding(final MusicAlarmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarm_layout, "field 'alarmLayout'", RelativeLayout.class);
        target.editAlarmLayout = Utils.findRequiredViewAsType(source, R.id.edit_alarm_layout, "field 'editAlarmLayout'", RelativeLayout.class);
        target.alarmNameLayout = Utils.findRequiredViewAsType(source, R.id.alarm_name_layout, "field 'alarmNameLayout'", LinearLayout.class);
        target.alarmTimeLayout = Utils.findRequiredViewAsType(source, R.id.alarm_time_layout, "field 'alarmTimeLayout'", LinearLayout.class);
        target.btnMusicAlarmLayout = Utils.findRequiredViewAsType(source, R.id.btn_music_alarm_layout, "field 'btnMusicAlarmLayout'", RelativeLayout.class);
        target.musicNameLayout = Utils.findRequiredViewAsType(source, R.id.music_name_layout, "field 'musicNameLayout'", RelativeLayout.class);
        target.btnAlarmSaveLayout = Utils.findRequiredViewAsType(source, R.id.btn_alarm_save_layout, "field 'btnAlarmSaveLayout'", RelativeLayout.class);
        // This button is both a field and a click target, so it is found once with
        // findRequiredView and then cast.
        view = Utils.findRequiredView(source, R.id.btn_add_alarm_music, "field 'btnAddAlarmMusic' and method 'onClick'");
        target.btnAddAlarmMusic = Utils.castView(view, R.id.btn_add_alarm_music, "field 'btnAddAlarmMusic'", AppCompatButton.class);
        view2131296438 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alarm_save, "field 'btnAlarmSave' and method 'onClick'");
        target.btnAlarmSave = Utils.castView(view, R.id.btn_alarm_save, "field 'btnAlarmSave'", AppCompatButton.class);
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
        target.inputAlarmMinute = Utils.findRequiredViewAsType(source, R.id.input_alarm_minute, "field 'inputAlarmMinute'", AppCompatEditText.class);
        // inputAlarmHour is bound to input_alarm_time, matching the annotation in the fragment.
        target.inputAlarmHour = Utils.findRequiredViewAsType(source, R.id.input_alarm_time, "field 'inputAlarmHour'", AppCompatEditText.class);
        target.inputAlarmName = Utils.findRequiredViewAsType(source, R.id.input_alarm_name, "field 'inputAlarmName'", AppCompatEditText.class);
        target.alarmListView = Utils.findRequiredViewAsType(source, R.id.alarmListView, "field 'alarmListView'", RecyclerView.class);
        // This button has only a click binding and no fragment field, so view2131296437 is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.btn_add_alarm, "method 'onClick'");
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicAlarmFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alarmLayout = null;
        target.editAlarmLayout = null;
        target.alarmNameLayout = null;
        target.alarmTimeLayout = null;
        target.btnMusicAlarmLayout = null;
        target.musicNameLayout = null;
        target.btnAlarmSaveLayout = null;
        target.btnAddAlarmMusic = null;
        target.btnAlarmSave = null;
        target.tvMusicName = null;
        target.inputAlarmMinute = null;
        target.inputAlarmHour = null;
        target.inputAlarmName = null;
        target.alarmListView = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
    }
}
