/*
 * Binds the views of the general settings fragment layout into fields of CurrencySettingFragment
 * and clears them again. The constructor looks up each view by id in the given source tree and
 * assigns it straight into the fragment, so those fields must be at least package-visible; unbind
 * later nulls every one of them. The two calls form a pair: construct once per inflated view, then
 * unbind once, because a second unbind throws. No listeners are attached here, so releasing the
 * fields is all the cleanup there is.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

/**
 * Implements ButterKnife's Unbinder so the fragment can keep the returned object and release its
 * view references when its view goes away.
 */
public class CurrencySettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is non-null from construction until unbind, which sets it
   * to null and uses that as its already-cleared marker.
   */
  private CurrencySettingFragment target;

  /**
   * source must contain every id below. findRequiredViewAsType throws IllegalStateException if an
   * id is missing or its view is of another class, and the quoted field text is what that message
   * names. A layout change that drops or retypes a view therefore fails here, not later with a
   * null field.
   */
  public CurrencySettingFragment_ViewBinding(CurrencySettingFragment target, View source) {
    this.target = target;

    // The device information views are bound as consecutive TextViews whose field names match
    // their ids apart from case. Renaming an id in the layout means changing both the field and
    // the quoted text on its line.
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.currencyAbout = Utils.findRequiredViewAsType(source, R.id.currency_about, "field 'currencyAbout'", TextView.class);
    target.currencyModel = Utils.findRequiredViewAsType(source, R.id.currency_model, "field 'currencyModel'", TextView.class);
    target.currencyModelName = Utils.findRequiredViewAsType(source, R.id.currency_model_name, "field 'currencyModelName'", TextView.class);
    target.currencyHardware = Utils.findRequiredViewAsType(source, R.id.currency_hardware, "field 'currencyHardware'", TextView.class);
    target.currencyHardwareVersion = Utils.findRequiredViewAsType(source, R.id.currency_hardware_version, "field 'currencyHardwareVersion'", TextView.class);
    target.currencySoftware = Utils.findRequiredViewAsType(source, R.id.currency_software, "field 'currencySoftware'", TextView.class);
    target.currencySoftwareVersion = Utils.findRequiredViewAsType(source, R.id.currency_software_version, "field 'currencySoftwareVersion'", TextView.class);
    target.currencyMac = Utils.findRequiredViewAsType(source, R.id.currency_mac, "field 'currencyMac'", TextView.class);
    target.currencySoftwareMacAddress = Utils.findRequiredViewAsType(source, R.id.currency_software_mac_address, "field 'currencySoftwareMacAddress'", TextView.class);
    // currencyClickUpdate is a separate TextView from currencyUpdate. Any click handling for it
    // belongs to the fragment, because none is registered here.
    target.currencyUpdate = Utils.findRequiredViewAsType(source, R.id.currency_update, "field 'currencyUpdate'", TextView.class);
    target.currencyClickUpdate = Utils.findRequiredViewAsType(source, R.id.currency_click_update, "field 'currencyClickUpdate'", TextView.class);
    target.currencyDedicatedSpace = Utils.findRequiredViewAsType(source, R.id.currency_dedicated_space, "field 'currencyDedicatedSpace'", TextView.class);
    // Gross, used and usable capacity each get a text view, a size text view and a ProgressBar.
    // The fragment can therefore set a number and a bar for each of the three independently.
    target.currencyGrossCapacity = Utils.findRequiredViewAsType(source, R.id.currency_gross_capacity, "field 'currencyGrossCapacity'", TextView.class);
    target.currencyGrossCapacitySize = Utils.findRequiredViewAsType(source, R.id.currency_gross_capacity_size, "field 'currencyGrossCapacitySize'", TextView.class);
    target.currencyGrossCapacityBar = Utils.findRequiredViewAsType(source, R.id.currency_gross_capacity_bar, "field 'currencyGrossCapacityBar'", ProgressBar.class);
    target.currencyUsedCapacity = Utils.findRequiredViewAsType(source, R.id.currency_used_capacity, "field 'currencyUsedCapacity'", TextView.class);
    target.currencyUsedCapacitySize = Utils.findRequiredViewAsType(source, R.id.currency_used_capacity_size, "field 'currencyUsedCapacitySize'", TextView.class);
    target.currencyUsedCapacityBar = Utils.findRequiredViewAsType(source, R.id.currency_used_capacity_bar, "field 'currencyUsedCapacityBar'", ProgressBar.class);
    target.currencyUsable = Utils.findRequiredViewAsType(source, R.id.currency_usable, "field 'currencyUsable'", TextView.class);
    target.currencyUsableSize = Utils.findRequiredViewAsType(source, R.id.currency_usable_size, "field 'currencyUsableSize'", TextView.class);
    target.currencyUsableBar = Utils.findRequiredViewAsType(source, R.id.currency_usable_bar, "field 'currencyUsableBar'", ProgressBar.class);
    target.currencyClear = Utils.findRequiredViewAsType(source, R.id.currency_clear, "field 'currencyClear'", TextView.class);
    target.currencyClickClear = Utils.findRequiredViewAsType(source, R.id.currency_click_clear, "field 'currencyClickClear'", TextView.class);
    target.currencyDate = Utils.findRequiredViewAsType(source, R.id.currency_date, "field 'currencyDate'", TextView.class);
    target.currencyNetDate = Utils.findRequiredViewAsType(source, R.id.currency_net_date, "field 'currencyNetDate'", TextView.class);
    // currencyTimeSwitch, and further down moreAppPageSwitch and user24Switch, are the app's own
    // SwitchButton class rather than a platform Switch. Their state and listener API come from
    // that class.
    target.currencyTimeSwitch = Utils.findRequiredViewAsType(source, R.id.currency_time_switch, "field 'currencyTimeSwitch'", SwitchButton.class);
    target.currencyTime = Utils.findRequiredViewAsType(source, R.id.currency_time, "field 'currencyTime'", TextView.class);
    // TextClock views format and refresh the current time by themselves. The LinearLayout groups
    // around them are bound separately from the clocks, so the fragment can act on a whole row as
    // one view.
    target.currencyTimeShow = Utils.findRequiredViewAsType(source, R.id.currency_time_show, "field 'currencyTimeShow'", TextClock.class);
    target.currencyTimeShowGroup = Utils.findRequiredViewAsType(source, R.id.currency_time_show_group, "field 'currencyTimeShowGroup'", LinearLayout.class);
    target.currencyDate2 = Utils.findRequiredViewAsType(source, R.id.currency_date2, "field 'currencyDate2'", TextView.class);
    target.currencyDate2Show = Utils.findRequiredViewAsType(source, R.id.currency_date2_show, "field 'currencyDate2Show'", TextClock.class);
    target.currencyDateShowGroup = Utils.findRequiredViewAsType(source, R.id.currency_date_show_group, "field 'currencyDateShowGroup'", LinearLayout.class);
    target.currencyLanguage = Utils.findRequiredViewAsType(source, R.id.currency_language, "field 'currencyLanguage'", TextView.class);
    target.currencyLanguage2 = Utils.findRequiredViewAsType(source, R.id.currency_language2, "field 'currencyLanguage2'", TextView.class);
    target.currencyLanguage2Show = Utils.findRequiredViewAsType(source, R.id.currency_language2_show, "field 'currencyLanguage2Show'", TextView.class);
    target.currencyLanguageGroup = Utils.findRequiredViewAsType(source, R.id.currency_language_group, "field 'currencyLanguageGroup'", LinearLayout.class);
    target.currencyResetting = Utils.findRequiredViewAsType(source, R.id.currency_resetting, "field 'currencyResetting'", TextView.class);
    target.currencyResettingShow = Utils.findRequiredViewAsType(source, R.id.currency_resetting_show, "field 'currencyResettingShow'", TextView.class);
    target.settingCurrencyRl = Utils.findRequiredViewAsType(source, R.id.setting_currency_rl, "field 'settingCurrencyRl'", RelativeLayout.class);
    // findRequiredView is called without a type, so resetInstructionsLine and settingLine stay
    // plain View fields and any view class in the layout satisfies the lookup.
    target.resetInstructionsLine = Utils.findRequiredView(source, R.id.reset_instructions_line, "field 'resetInstructionsLine'");
    target.currencyInstructions = Utils.findRequiredViewAsType(source, R.id.currency_instructions, "field 'currencyInstructions'", TextView.class);
    target.currencyInstructionsHint = Utils.findRequiredViewAsType(source, R.id.currency_instructions_hint, "field 'currencyInstructionsHint'", TextView.class);
    target.startSystemSetting = Utils.findRequiredViewAsType(source, R.id.start_system_setting, "field 'startSystemSetting'", TextView.class);
    target.settingLine = Utils.findRequiredView(source, R.id.setting_line, "field 'settingLine'");
    target.moreAppPageSwitch = Utils.findRequiredViewAsType(source, R.id.more_app_page_switch, "field 'moreAppPageSwitch'", SwitchButton.class);
    // Binding order matters only for which missing id is reported first. Moving this line
    // elsewhere changes nothing else.
    target.currencySoftwareSnAddress = Utils.findRequiredViewAsType(source, R.id.currency_software_sn_address, "field 'currencySoftwareSnAddress'", TextView.class);
    // From here the field names do not follow the ids: user24Switch binds user_24h_switch, and
    // voiceVersion and musicVersion bind currency_voice_version and currency_music_version. When
    // tracing these views, search by id rather than by field name.
    target.user24Switch = Utils.findRequiredViewAsType(source, R.id.user_24h_switch, "field 'user24Switch'", SwitchButton.class);
    target.voiceVersion = Utils.findRequiredViewAsType(source, R.id.currency_voice_version, "field 'voiceVersion'", TextView.class);
    target.musicVersion = Utils.findRequiredViewAsType(source, R.id.currency_music_version, "field 'musicVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The nulling below still has a reference,
    // while this.target already marks the binding as released.
    CurrencySettingFragment target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the detached views and their context be collected while the
    // fragment object itself may live on. After this, all of the fragment's view fields are null
    // and must not be used until it is bound again.
    target.currency = null;
    target.currencyAbout = null;
    target.currencyModel = null;
    target.currencyModelName = null;
    target.currencyHardware = null;
    target.currencyHardwareVersion = null;
    target.currencySoftware = null;
    target.currencySoftwareVersion = null;
    target.currencyMac = null;
    target.currencySoftwareMacAddress = null;
    target.currencyUpdate = null;
    target.currencyClickUpdate = null;
    target.currencyDedicatedSpace = null;
    target.currencyGrossCapacity = null;
    target.currencyGrossCapacitySize = null;
    target.currencyGrossCapacityBar = null;
    target.currencyUsedCapacity = null;
    target.currencyUsedCapacitySize = null;
    target.currencyUsedCapacityBar = null;
    target.currencyUsable = null;
    target.currencyUsableSize = null;
    target.currencyUsableBar = null;
    target.currencyClear = null;
    target.currencyClickClear = null;
    target.currencyDate = null;
    target.currencyNetDate = null;
    target.currencyTimeSwitch = null;
    target.currencyTime = null;
    target.currencyTimeShow = null;
    target.currencyTimeShowGroup = null;
    target.currencyDate2 = null;
    target.currencyDate2Show = null;
    target.currencyDateShowGroup = null;
    target.currencyLanguage = null;
    target.currencyLanguage2 = null;
    target.currencyLanguage2Show = null;
    target.currencyLanguageGroup = null;
    target.currencyResetting = null;
    target.currencyResettingShow = null;
    target.settingCurrencyRl = null;
    target.resetInstructionsLine = null;
    target.currencyInstructions = null;
    target.currencyInstructionsHint = null;
    target.startSystemSetting = null;
    target.settingLine = null;
    target.moreAppPageSwitch = null;
    target.currencySoftwareSnAddress = null;
    target.user24Switch = null;
    target.voiceVersion = null;
    target.musicVersion = null;
  }
}
