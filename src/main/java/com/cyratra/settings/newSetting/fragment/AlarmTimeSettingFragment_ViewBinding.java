/*
 * Copies views from the inflated layout into the fragment's fields and clears them again later.
 * The constructor looks up each id with findRequiredViewAsType, which throws if a view is missing
 * or has another type, so the layout must contain all fourteen ids. unbind nulls the target
 * reference and every field, so the fragment cannot reach the views afterwards.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class AlarmTimeSettingFragment_ViewBinding implements Unbinder {
  private AlarmTimeSettingFragment target;

  public AlarmTimeSettingFragment_ViewBinding(AlarmTimeSettingFragment target, View source) {
    this.target = target;

    target.timerPlayTxt = Utils.findRequiredViewAsType(source, R.id.timer_play_txt, "field 'timerPlayTxt'", TextView.class);
    target.timerPlayMission = Utils.findRequiredViewAsType(source, R.id.timer_play_mission, "field 'timerPlayMission'", TextView.class);
    target.timerPlayGroup = Utils.findRequiredViewAsType(source, R.id.timer_play_group, "field 'timerPlayGroup'", RelativeLayout.class);
    target.timerPlay = Utils.findRequiredViewAsType(source, R.id.timer_play, "field 'timerPlay'", RecyclerView.class);
    target.timeShutdown = Utils.findRequiredViewAsType(source, R.id.time_shutdown, "field 'timeShutdown'", TextView.class);
    target.timerShutdownMission = Utils.findRequiredViewAsType(source, R.id.timer_shutdown_mission, "field 'timerShutdownMission'", TextView.class);
    target.timerShutdownGroup = Utils.findRequiredViewAsType(source, R.id.timer_shutdown_group, "field 'timerShutdownGroup'", RelativeLayout.class);
    target.shutdownRv = Utils.findRequiredViewAsType(source, R.id.shutdown_rv, "field 'shutdownRv'", RecyclerView.class);
    target.sleep = Utils.findRequiredViewAsType(source, R.id.sleep, "field 'sleep'", TextView.class);
    target.sleepMission = Utils.findRequiredViewAsType(source, R.id.sleep_mission, "field 'sleepMission'", TextView.class);
    target.sleepMissionGroup = Utils.findRequiredViewAsType(source, R.id.sleep_mission_group, "field 'sleepMissionGroup'", RelativeLayout.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleepTime, "field 'sleepTime'", TextView.class);
    target.sleepState = Utils.findRequiredViewAsType(source, R.id.sleepState, "field 'sleepState'", SwitchButton.class);
    target.mSleep = Utils.findRequiredViewAsType(source, R.id.mSleep, "field 'mSleep'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlarmTimeSettingFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so any later call fails at the
    // check above.
    this.target = null;

    target.timerPlayTxt = null;
    target.timerPlayMission = null;
    target.timerPlayGroup = null;
    target.timerPlay = null;
    target.timeShutdown = null;
    target.timerShutdownMission = null;
    target.timerShutdownGroup = null;
    target.shutdownRv = null;
    target.sleep = null;
    target.sleepMission = null;
    target.sleepMissionGroup = null;
    target.sleepTime = null;
    target.sleepState = null;
    target.mSleep = null;
  }
}
