/*
 * Connects VoiceSettingFragment's view fields to the views in an inflated layout, and routes
 * clicks on the lexicon and edit-wake-word texts to the fragment's onClick. The constructor does
 * all lookups and listener setup at once. unbind undoes them, and it may only be called once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.music.view.XRadioGroup;

public class VoiceSettingFragment_ViewBinding implements Unbinder {
  private VoiceSettingFragment target;

  /**
   * Keeps the lexicon text view so unbind can remove its click listener after the fragment's field
   * has been nulled.
   */
  private View view2131296920;

  private View view2131296766;

  public VoiceSettingFragment_ViewBinding(final VoiceSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view is the wrong
    // type; the quoted text names the field in that error.
    target.wakeupSwitch = Utils.findRequiredViewAsType(source, R.id.wakeup_switch, "field 'wakeupSwitch'", SwitchButton.class);
    // This view is looked up once and used twice: as the lexiconSettingText field and as a click
    // source for onClick.
    view = Utils.findRequiredView(source, R.id.lexicon_setting_text, "field 'lexiconSettingText' and method 'onClick'");
    target.lexiconSettingText = Utils.castView(view, R.id.lexicon_setting_text, "field 'lexiconSettingText'", TextView.class);
    view2131296920 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach target.onClick, so the
    // lexicon activity and the wake-word dialog are not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentVoiceWakeWord = Utils.findRequiredViewAsType(source, R.id.current_voice_wake_word, "field 'currentVoiceWakeWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_wake_word, "field 'editWakeWord' and method 'onClick'");
    target.editWakeWord = Utils.castView(view, R.id.edit_wake_word, "field 'editWakeWord'", TextView.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceModeGroup = Utils.findRequiredViewAsType(source, R.id.voice_mode_group, "field 'voiceModeGroup'", XRadioGroup.class);
    target.voiceSensitivityGroup = Utils.findRequiredViewAsType(source, R.id.voice_sensitivity_group, "field 'voiceSensitivityGroup'", XRadioGroup.class);
    target.voiceNoDisturbGroup = Utils.findRequiredViewAsType(source, R.id.voice_no_disturb_group, "field 'voiceNoDisturbGroup'", XRadioGroup.class);
    target.voiceMusicGroup = Utils.findRequiredViewAsType(source, R.id.voice_music_group, "field 'voiceMusicGroup'", XRadioGroup.class);
    target.voiceMusic = Utils.findRequiredViewAsType(source, R.id.voice_music, "field 'voiceMusic'", TextView.class);
    target.voiceNearbyGroup = Utils.findRequiredViewAsType(source, R.id.voice_nearby_mode_group, "field 'voiceNearbyGroup'", XRadioGroup.class);
    target.smartVersionGroup = Utils.findRequiredViewAsType(source, R.id.voice_smart_version_group, "field 'smartVersionGroup'", XRadioGroup.class);
    target.voiceSpeed = Utils.findRequiredViewAsType(source, R.id.voice_speed_group, "field 'voiceSpeed'", XRadioGroup.class);
  }

  @Override
  public void unbind() {
    VoiceSettingFragment target = this.target;
    // target is cleared before the fields, so a second call throws instead of running again on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wakeupSwitch = null;
    target.lexiconSettingText = null;
    target.currentVoiceWakeWord = null;
    target.editWakeWord = null;
    target.voiceModeGroup = null;
    target.voiceSensitivityGroup = null;
    target.voiceNoDisturbGroup = null;
    target.voiceMusicGroup = null;
    target.voiceMusic = null;
    target.voiceNearbyGroup = null;
    target.smartVersionGroup = null;
    target.voiceSpeed = null;

    // Click listeners are removed from the saved views so they no longer reference the fragment
    // after unbinding.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
