/*
 * Connects HdmiSetting's annotated fields and handlers to the views under a given root, and later
 * disconnects them. ButterKnife.bind locates this class from the target's class name and runs the
 * constructor, which looks up each id, casts it to the field's type and stores it in the target.
 * The six toggles that have handlers also get a check-change listener forwarding to hdmi_switch or
 * switch_resolution. Their views are kept here so unbind can detach those listeners; the returned
 * instance is the Unbinder that HdmiSetting.release calls.
 */
package com.cyratra.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HdmiSetting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private HdmiSetting target;

  /**
   * Kept only so unbind can remove the listeners after the target's own fields are cleared.
   */
  private View boundHdmiSwitchView;
  private View boundHdmiCheckView;
  private View boundResolution1920x1080PView;
  private View boundResolution1280x720PView;
  private View boundResolution720x576PView;
  private View boundResolution720x480PView;
  private View boundHdmiVideoSwitchView;
  private View boundHdmiAudioSwitchView;

  @UiThread
  public HdmiSetting_ViewBinding(final HdmiSetting target, View source) {
    this.target = target;

    target.hdmiTitle = Utils.findRequiredViewAsType(source, R.id.hdmi_title, "field 'hdmiTitle'", TextView.class);
    // Reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.hdmi_switch, "field 'hdmiSwitch' and method 'hdmi_switch'");
    target.hdmiSwitch = Utils.castView(view, R.id.hdmi_switch, "field 'hdmiSwitch'", Switch.class);
    boundHdmiSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires for programmatic setChecked as well as taps, whenever the state actually changes.
      // Setting it replaces any listener already on the view, since a CompoundButton holds one.
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.hdmi_switch(arg0, arg1);
      }
    });
    target.hdmiResolution = Utils.findRequiredViewAsType(source, R.id.hdmi_resolution, "field 'hdmiResolution'", TextView.class);
    // The check box and the video and audio switches share hdmi_switch with the master switch, and
    // the handler tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.hdmi_check, "field 'hdmiCheck' and method 'hdmi_switch'");
    target.hdmiCheck = Utils.castView(view, R.id.hdmi_check, "field 'hdmiCheck'", CheckBox.class);
    boundHdmiCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.hdmi_switch(arg0, arg1);
      }
    });
    target.Arrow = Utils.findRequiredViewAsType(source, R.id._arrow, "field 'Arrow'", ImageView.class);
    // All four radio buttons forward to switch_resolution, including when the radio group unchecks
    // one with false.
    view = Utils.findRequiredView(source, R.id._1920x1080P, "field '_1920x1080P' and method 'switch_resolution'");
    target._1920x1080P = Utils.castView(view, R.id._1920x1080P, "field '_1920x1080P'", RadioButton.class);
    boundResolution1920x1080PView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.switch_resolution(arg0, arg1);
      }
    });
    view = Utils.findRequiredView(source, R.id._1280x720P, "field '_1280x720P' and method 'switch_resolution'");
    target._1280x720P = Utils.castView(view, R.id._1280x720P, "field '_1280x720P'", RadioButton.class);
    boundResolution1280x720PView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.switch_resolution(arg0, arg1);
      }
    });
    view = Utils.findRequiredView(source, R.id._720x576P, "field '_720x576P' and method 'switch_resolution'");
    target._720x576P = Utils.castView(view, R.id._720x576P, "field '_720x576P'", RadioButton.class);
    boundResolution720x576PView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.switch_resolution(arg0, arg1);
      }
    });
    view = Utils.findRequiredView(source, R.id._720x480P, "field '_720x480P' and method 'switch_resolution'");
    target._720x480P = Utils.castView(view, R.id._720x480P, "field '_720x480P'", RadioButton.class);
    boundResolution720x480PView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.switch_resolution(arg0, arg1);
      }
    });
    // The group, titles and layout need no listener, so only the field is set.
    target.hdmiResolutionRadioGroup = Utils.findRequiredViewAsType(source, R.id.hdmi_resolution_radio_group, "field 'hdmiResolutionRadioGroup'", RadioGroup.class);
    target.hdmiVideoTitle = Utils.findRequiredViewAsType(source, R.id.hdmi_video_title, "field 'hdmiVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hdmi_video_switch, "field 'hdmiVideoSwitch' and method 'hdmi_switch'");
    target.hdmiVideoSwitch = Utils.castView(view, R.id.hdmi_video_switch, "field 'hdmiVideoSwitch'", Switch.class);
    boundHdmiVideoSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.hdmi_switch(arg0, arg1);
      }
    });
    target.hdmiAudioTitle = Utils.findRequiredViewAsType(source, R.id.hdmi_audio_title, "field 'hdmiAudioTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hdmi_audio_switch, "field 'hdmiAudioSwitch' and method 'hdmi_switch'");
    target.hdmiAudioSwitch = Utils.castView(view, R.id.hdmi_audio_switch, "field 'hdmiAudioSwitch'", Switch.class);
    boundHdmiAudioSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        target.hdmi_switch(arg0, arg1);
      }
    });
    target.hdmiLayout = Utils.findRequiredViewAsType(source, R.id.hdmi_layout, "field 'hdmiLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HdmiSetting target = this.target;
    // The target is taken and nulled first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each toggle's listener is detached so later check changes
    // cannot call into the released target. After this, HdmiSetting methods that touch views must
    // not run.
    target.hdmiTitle = null;
    target.hdmiSwitch = null;
    target.hdmiResolution = null;
    target.hdmiCheck = null;
    target.Arrow = null;
    target._1920x1080P = null;
    target._1280x720P = null;
    target._720x576P = null;
    target._720x480P = null;
    target.hdmiResolutionRadioGroup = null;
    target.hdmiVideoTitle = null;
    target.hdmiVideoSwitch = null;
    target.hdmiAudioTitle = null;
    target.hdmiAudioSwitch = null;
    target.hdmiLayout = null;

    ((CompoundButton) boundHdmiSwitchView).setOnCheckedChangeListener(null);
    boundHdmiSwitchView = null;
    ((CompoundButton) boundHdmiCheckView).setOnCheckedChangeListener(null);
    boundHdmiCheckView = null;
    ((CompoundButton) boundResolution1920x1080PView).setOnCheckedChangeListener(null);
    boundResolution1920x1080PView = null;
    ((CompoundButton) boundResolution1280x720PView).setOnCheckedChangeListener(null);
    boundResolution1280x720PView = null;
    ((CompoundButton) boundResolution720x576PView).setOnCheckedChangeListener(null);
    boundResolution720x576PView = null;
    ((CompoundButton) boundResolution720x480PView).setOnCheckedChangeListener(null);
    boundResolution720x480PView = null;
    ((CompoundButton) boundHdmiVideoSwitchView).setOnCheckedChangeListener(null);
    boundHdmiVideoSwitchView = null;
    ((CompoundButton) boundHdmiAudioSwitchView).setOnCheckedChangeListener(null);
    boundHdmiAudioSwitchView = null;
  }
}
