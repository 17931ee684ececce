/*
 * Connects a SettingCloudMusicFragment to its inflated views. Each of six radio buttons is looked
 * up, stored in its fragment field and given a check-change listener that forwards the new checked
 * state to one fragment method, while the group and the frame are bound as plain fields. Raw view
 * references are also kept here, so unbind can still detach the listeners after clearing the
 * fragment's fields. Construct once on the UI thread and unbind once.
 */
package com.cyratra.settings.routine.autoplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.CustomRadioButton;

public class SettingCloudMusicFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private SettingCloudMusicFragment target;

  /**
   * Kept apart from the fragment fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View radioButton1View;
  private View radioButton2View;
  private View radioButton3View;
  private View radioButton4View;
  private View radioButton5View;
  private View radioButton6View;

  @UiThread
  public SettingCloudMusicFragment_ViewBinding(SettingCloudMusicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and castView throws if the view is not a
    // CustomRadioButton. The message names both the field and the handler that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.radio_button1, "field 'radioButton1' and method 'radio'");
    target.radioButton1 = Utils.castView(view, R.id.radio_button1, "field 'radioButton1'", CustomRadioButton.class);
    radioButton1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.radio(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button2, "field 'radioButton2' and method 'classify'");
    target.radioButton2 = Utils.castView(view, R.id.radio_button2, "field 'radioButton2'", CustomRadioButton.class);
    radioButton2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.classify(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button3, "field 'radioButton3' and method 'singer'");
    target.radioButton3 = Utils.castView(view, R.id.radio_button3, "field 'radioButton3'", CustomRadioButton.class);
    radioButton3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.singer(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button4, "field 'radioButton4' and method 'list'");
    target.radioButton4 = Utils.castView(view, R.id.radio_button4, "field 'radioButton4'", CustomRadioButton.class);
    radioButton4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.list(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button5, "field 'radioButton5' and method 'newMusicPush'");
    target.radioButton5 = Utils.castView(view, R.id.radio_button5, "field 'radioButton5'", CustomRadioButton.class);
    radioButton5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.newMusicPush(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button6, "field 'radioButton6' and method 'newAlbumPush'");
    target.radioButton6 = Utils.castView(view, R.id.radio_button6, "field 'radioButton6'", CustomRadioButton.class);
    radioButton6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.newAlbumPush(p1);
      }
    });
    // These two views have no handlers, so they need no stored view and no cleanup beyond nulling
    // the field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.cloudBox = Utils.findRequiredViewAsType(source, R.id.cloud_box, "field 'cloudBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCloudMusicFragment target = this.target;
    // Clearing this.target right after the check makes the method one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.radioButton6 = null;
    target.radioGroup = null;
    target.cloudBox = null;

    ((CompoundButton) radioButton1View).setOnCheckedChangeListener(null);
    radioButton1View = null;
    ((CompoundButton) radioButton2View).setOnCheckedChangeListener(null);
    radioButton2View = null;
    ((CompoundButton) radioButton3View).setOnCheckedChangeListener(null);
    radioButton3View = null;
    ((CompoundButton) radioButton4View).setOnCheckedChangeListener(null);
    radioButton4View = null;
    ((CompoundButton) radioButton5View).setOnCheckedChangeListener(null);
    radioButton5View = null;
    ((CompoundButton) radioButton6View).setOnCheckedChangeListener(null);
    radioButton6View = null;
  }
}
