/*
 * Connects MusicAlarmFragment's annotated fields to the views of its inflated layout and sends
 * clicks on the three buttons to its onClick. The constructor looks up each view by id in the
 * given root, casts it to the field's type and assigns it to the target; three button views are
 * also kept so their listeners can be removed later. unbind reverses this: it nulls every field
 * and listener, and since it also nulls target, a second call throws.
 */
package com.cyratra.music.stg.fragment;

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
  /**
   * Set to null by unbind, which also marks the bindings as released.
   */
  private MusicAlarmFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these exact views.
   */
  private View btnAddAlarmMusicView;
  private View btnAlarmSaveView;
  private View btnAddAlarmView;

  @UiThread
  public MusicAlarmFragment_ViewBinding(final MusicAlarmFragment target, View source) {
    this.target = target;

    View view;
    target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarm_layout, "field 'alarmLayout'", RelativeLayout.class);
    target.editAlarmLayout = Utils.findRequiredViewAsType(source, R.id.edit_alarm_layout, "field 'editAlarmLayout'", RelativeLayout.class);
    target.alarmNameLayout = Utils.findRequiredViewAsType(source, R.id.alarm_name_layout, "field 'alarmNameLayout'", LinearLayout.class);
    target.alarmTimeLayout = Utils.findRequiredViewAsType(source, R.id.alarm_time_layout, "field 'alarmTimeLayout'", LinearLayout.class);
    target.btnMusicAlarmLayout = Utils.findRequiredViewAsType(source, R.id.btn_music_alarm_layout, "field 'btnMusicAlarmLayout'", RelativeLayout.class);
    target.musicNameLayout = Utils.findRequiredViewAsType(source, R.id.music_name_layout, "field 'musicNameLayout'", RelativeLayout.class);
    target.btnAlarmSaveLayout = Utils.findRequiredViewAsType(source, R.id.btn_alarm_save_layout, "field 'btnAlarmSaveLayout'", RelativeLayout.class);
    // The view is fetched untyped first, so the same reference can be cast for the field, stored
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_alarm_music, "field 'btnAddAlarmMusic' and method 'onClick'");
    target.btnAddAlarmMusic = Utils.castView(view, R.id.btn_add_alarm_music, "field 'btnAddAlarmMusic'", AppCompatButton.class);
    btnAddAlarmMusicView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm_save, "field 'btnAlarmSave' and method 'onClick'");
    target.btnAlarmSave = Utils.castView(view, R.id.btn_alarm_save, "field 'btnAlarmSave'", AppCompatButton.class);
    btnAlarmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.inputAlarmMinute = Utils.findRequiredViewAsType(source, R.id.input_alarm_minute, "field 'inputAlarmMinute'", AppCompatEditText.class);
    target.inputAlarmHour = Utils.findRequiredViewAsType(source, R.id.input_alarm_time, "field 'inputAlarmHour'", AppCompatEditText.class);
    target.inputAlarmName = Utils.findRequiredViewAsType(source, R.id.input_alarm_name, "field 'inputAlarmName'", AppCompatEditText.class);
    target.alarmListView = Utils.findRequiredViewAsType(source, R.id.alarmListView, "field 'alarmListView'", RecyclerView.class);
    // btn_add_alarm has no field on the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.btn_add_alarm, "method 'onClick'");
    btnAddAlarmView = view;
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
    // A second unbind fails here, because the first one already nulled target.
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

    // Removes the listeners so the views no longer hold references back to the fragment.
    btnAddAlarmMusicView.setOnClickListener(null);
    btnAddAlarmMusicView = null;
    btnAlarmSaveView.setOnClickListener(null);
    btnAlarmSaveView = null;
    btnAddAlarmView.setOnClickListener(null);
    btnAddAlarmView = null;
  }
}
