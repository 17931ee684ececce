/*
 * Wires the views of one inflated layout into the matching fields of a CurrencyViewStub, and later
 * clears them again. The constructor looks up every id under the given source view and stores the
 * typed result straight into the target's fields. unbind() reverses this by setting the same
 * fields to null and dropping the link to the target. The two must be called in that order, and
 * unbind() may run only once per binding object.
 */
package com.cyratra.settings.lazy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Holds the only link between this binding and its target. A non-null value means the fields are
 * currently bound; null means unbind() has already run.
 */
public class CurrencyViewStub_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(); the null check in unbind() depends on
   * this field.
   */
  private CurrencyViewStub target;

  /**
   * Must run on the main thread, after the layout holding these ids has been inflated into source.
   * Each lookup searches below source by id, so every id listed here has to be present in that
   * view tree.
   */
  @UiThread
  public CurrencyViewStub_ViewBinding(CurrencyViewStub target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent, or the view found is not of the given class,
    // the library throws. The quoted string names the field in that error message. Writing
    // straight into target's fields requires those fields to be visible from this package.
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
    target.currencyUpdate = Utils.findRequiredViewAsType(source, R.id.currency_update, "field 'currencyUpdate'", TextView.class);
    target.currencyClickUpdate = Utils.findRequiredViewAsType(source, R.id.currency_click_update, "field 'currencyClickUpdate'", TextView.class);
    target.currencyDedicatedSpace = Utils.findRequiredViewAsType(source, R.id.currency_dedicated_space, "field 'currencyDedicatedSpace'", TextView.class);
    target.currencyGrossCapacity = Utils.findRequiredViewAsType(source, R.id.currency_gross_capacity, "field 'currencyGrossCapacity'", TextView.class);
    target.currencyGrossCapacitySize = Utils.findRequiredViewAsType(source, R.id.currency_gross_capacity_size, "field 'currencyGrossCapacitySize'", TextView.class);
    // The three capacity rows each pair a label and a size TextView with a ProgressBar, which
    // gives 3 rows of 3 views. A layout that uses a different widget type for any of these ids
    // fails the type check here.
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
    target.currencyTime = Utils.findRequiredViewAsType(source, R.id.currency_time, "field 'currencyTime'", TextView.class);
    // The time and date display fields are typed as TextClock, unlike their label fields, so the
    // layout must declare TextClock at these two ids.
    target.currencyTimeShow = Utils.findRequiredViewAsType(source, R.id.currency_time_show, "field 'currencyTimeShow'", TextClock.class);
    target.currencyDate2 = Utils.findRequiredViewAsType(source, R.id.currency_date2, "field 'currencyDate2'", TextView.class);
    target.currencyDate2Show = Utils.findRequiredViewAsType(source, R.id.currency_date2_show, "field 'currencyDate2Show'", TextClock.class);
    target.currencyLanguage = Utils.findRequiredViewAsType(source, R.id.currency_language, "field 'currencyLanguage'", TextView.class);
    target.currencyLanguage2 = Utils.findRequiredViewAsType(source, R.id.currency_language2, "field 'currencyLanguage2'", TextView.class);
    target.currencyLanguage2Show = Utils.findRequiredViewAsType(source, R.id.currency_language2_show, "field 'currencyLanguage2Show'", TextView.class);
    target.currencyResetting = Utils.findRequiredViewAsType(source, R.id.currency_resetting, "field 'currencyResetting'", TextView.class);
    target.currencyResettingShow = Utils.findRequiredViewAsType(source, R.id.currency_resetting_show, "field 'currencyResettingShow'", TextView.class);
    // SwitchButton is the app's own widget class, so this lookup fails unless the layout uses that
    // exact class or a subclass of it.
    target.currencyTimeSwitch = Utils.findRequiredViewAsType(source, R.id.currency_time_switch, "field 'currencyTimeSwitch'", SwitchButton.class);
    // The last four lookups bind container layouts rather than single widgets. That allows the
    // target to show, hide or handle a whole group at once.
    target.settingCurrencyRl = Utils.findRequiredViewAsType(source, R.id.setting_currency_rl, "field 'settingCurrencyRl'", RelativeLayout.class);
    target.currencyTimeShowGroup = Utils.findRequiredViewAsType(source, R.id.currency_time_show_group, "field 'currencyTimeShowGroup'", LinearLayout.class);
    target.currencyDateShowGroup = Utils.findRequiredViewAsType(source, R.id.currency_date_show_group, "field 'currencyDateShowGroup'", LinearLayout.class);
    target.currencyLanguageGroup = Utils.findRequiredViewAsType(source, R.id.currency_language_group, "field 'currencyLanguageGroup'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so that it can be cleared before the target's fields
    // are reset.
    CurrencyViewStub target = this.target;
    // A second call finds the field already null and fails here. The same happens on a call made
    // after an earlier one threw partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer refers to the target even while
    // the nulling below is still in progress.
    this.target = null;

    // Resets exactly the fields the constructor set, in the same order. Afterwards the target
    // holds no references into the old view tree, and any use of these fields before a new bind
    // will see null.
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
    target.currencyTime = null;
    target.currencyTimeShow = null;
    target.currencyDate2 = null;
    target.currencyDate2Show = null;
    target.currencyLanguage = null;
    target.currencyLanguage2 = null;
    target.currencyLanguage2Show = null;
    target.currencyResetting = null;
    target.currencyResettingShow = null;
    target.currencyTimeSwitch = null;
    target.settingCurrencyRl = null;
    target.currencyTimeShowGroup = null;
    target.currencyDateShowGroup = null;
    target.currencyLanguageGroup = null;
  }
}
