/*
 * Connects SmartSceneDetailsActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneDetailsActivity_ViewBinding implements Unbinder {
  private SmartSceneDetailsActivity target;
  private View viewBtnBack;
  private View viewTvSceneName;
  private View viewBtnEditName;
  private View viewBtnEditCode;
  private View viewBtnEditMusic;
  private View viewBtnEditTips;
  private View viewBtnEditAlarm;

  @UiThread
  public SmartSceneDetailsActivity_ViewBinding(SmartSceneDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneDetailsActivity_ViewBinding(final SmartSceneDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvSmartSceneName = Utils.findRequiredViewAsType(source, R.id.tv_smart_scene_name, "field 'tvSmartSceneName'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "method 'onClick'");
    viewTvSceneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_name, "method 'onClick'");
    viewBtnEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_code, "method 'onClick'");
    viewBtnEditCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_music, "method 'onClick'");
    viewBtnEditMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_tips, "method 'onClick'");
    viewBtnEditTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_alarm, "method 'onClick'");
    viewBtnEditAlarm = view;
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
    SmartSceneDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmartSceneName = null;
    target.tvSceneName = null;
    target.tvMusicName = null;
    target.tvTips = null;
    target.tvAlarmTime = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSceneName.setOnClickListener(null);
    viewTvSceneName = null;
    viewBtnEditName.setOnClickListener(null);
    viewBtnEditName = null;
    viewBtnEditCode.setOnClickListener(null);
    viewBtnEditCode = null;
    viewBtnEditMusic.setOnClickListener(null);
    viewBtnEditMusic = null;
    viewBtnEditTips.setOnClickListener(null);
    viewBtnEditTips = null;
    viewBtnEditAlarm.setOnClickListener(null);
    viewBtnEditAlarm = null;
  }
}
