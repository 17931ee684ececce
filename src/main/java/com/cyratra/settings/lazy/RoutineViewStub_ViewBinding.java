/*
 * Binds every view field of a RoutineViewStub to its view in a given layout, and later clears
 * those fields again. The constructor looks up each id under the source view with ButterKnife's
 * Utils, which throws if a view is missing or has the wrong type, so the layout must contain all
 * of these ids. unbind() must come after construction and at most once. It detaches the target and
 * nulls every field, so the stub stops holding views after its layout goes away.
 */
package com.cyratra.settings.lazy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class RoutineViewStub_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the bindings as cleared.
   */
  private RoutineViewStub target;

  /**
   * Must run on the UI thread after source has been inflated with the routine layout. The first id
   * that is absent or not of the named class stops binding with an exception and leaves the later
   * fields unset. The quoted field name appears only in that exception's message.
   */
  @UiThread
  public RoutineViewStub_ViewBinding(RoutineViewStub target, View source) {
    this.target = target;

    target.routine_Rl = Utils.findRequiredViewAsType(source, R.id.routine_rl, "field 'routine_Rl'", RelativeLayout.class);
    target.power_auto_play_switch = Utils.findRequiredViewAsType(source, R.id.power_auto_play_switch, "field 'power_auto_play_switch'", SwitchButton.class);
    target.routine = Utils.findRequiredViewAsType(source, R.id.routine, "field 'routine'", TextView.class);
    target.powerAutoPlay = Utils.findRequiredViewAsType(source, R.id.power_auto_play, "field 'powerAutoPlay'", TextView.class);
    target.auxAutoCheck = Utils.findRequiredViewAsType(source, R.id.aux_auto_check, "field 'auxAutoCheck'", TextView.class);
    target.auxAutoCheckSwitch = Utils.findRequiredViewAsType(source, R.id.aux_auto_check_switch, "field 'auxAutoCheckSwitch'", SwitchButton.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.timerPlayMission = Utils.findRequiredViewAsType(source, R.id.timer_play_mission, "field 'timerPlayMission'", TextView.class);
    target.timeShutdown = Utils.findRequiredViewAsType(source, R.id.time_shutdown, "field 'timeShutdown'", TextView.class);
    target.timerShutdownMission = Utils.findRequiredViewAsType(source, R.id.timer_shutdown_mission, "field 'timerShutdownMission'", TextView.class);
    target.sleep = Utils.findRequiredViewAsType(source, R.id.sleep, "field 'sleep'", TextView.class);
    target.sleepMission = Utils.findRequiredViewAsType(source, R.id.sleep_mission, "field 'sleepMission'", TextView.class);
    target.mSleep = Utils.findRequiredViewAsType(source, R.id.mSleep, "field 'mSleep'", LinearLayout.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleepTime, "field 'sleepTime'", TextView.class);
    target.sleepState = Utils.findRequiredViewAsType(source, R.id.sleepState, "field 'sleepState'", SwitchButton.class);
    target.power_auto_play_content = Utils.findRequiredViewAsType(source, R.id.power_auto_play_content, "field 'power_auto_play_content'", RelativeLayout.class);
    // The field music_source_type is bound to the music_type id, not to an id of its own name, so
    // renaming either side means this call must change too.
    target.music_source_type = Utils.findRequiredViewAsType(source, R.id.music_type, "field 'music_source_type'", TextView.class);
    target.music_loop_mode = Utils.findRequiredViewAsType(source, R.id.music_loop_mode, "field 'music_loop_mode'", TextView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    // Both lists are bound as RecyclerView, so the layout must declare them as that class or a
    // subclass.
    target.timerPlay = Utils.findRequiredViewAsType(source, R.id.timer_play, "field 'timerPlay'", RecyclerView.class);
    target.shutdownRv = Utils.findRequiredViewAsType(source, R.id.shutdown_rv, "field 'shutdownRv'", RecyclerView.class);
    target.musicTypeGroup = Utils.findRequiredViewAsType(source, R.id.music_type_group, "field 'musicTypeGroup'", RelativeLayout.class);
    target.loopModeGroup = Utils.findRequiredViewAsType(source, R.id.loop_mode_group, "field 'loopModeGroup'", RelativeLayout.class);
    target.timerPlayGroup = Utils.findRequiredViewAsType(source, R.id.timer_play_group, "field 'timerPlayGroup'", RelativeLayout.class);
    target.timerShutdownGroup = Utils.findRequiredViewAsType(source, R.id.timer_shutdown_group, "field 'timerShutdownGroup'", RelativeLayout.class);
    target.sleepMissionGroup = Utils.findRequiredViewAsType(source, R.id.sleep_mission_group, "field 'sleepMissionGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the fields below can still be reached after
    // this.target is set to null.
    RoutineViewStub target = this.target;
    // A second unbind() fails here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the stub's references to views of the old layout; any use of these
    // fields after unbind() sees null.
    target.routine_Rl = null;
    target.power_auto_play_switch = null;
    target.routine = null;
    target.powerAutoPlay = null;
    target.auxAutoCheck = null;
    target.auxAutoCheckSwitch = null;
    target.timer = null;
    target.timerPlayMission = null;
    target.timeShutdown = null;
    target.timerShutdownMission = null;
    target.sleep = null;
    target.sleepMission = null;
    target.mSleep = null;
    target.sleepTime = null;
    target.sleepState = null;
    target.power_auto_play_content = null;
    target.music_source_type = null;
    target.music_loop_mode = null;
    target.musicName = null;
    target.timerPlay = null;
    target.shutdownRv = null;
    target.musicTypeGroup = null;
    target.loopModeGroup = null;
    target.timerPlayGroup = null;
    target.timerShutdownGroup = null;
    target.sleepMissionGroup = null;
  }
}
