/*
 * Drives the general settings panel: initCurrency fills in device info and storage figures, wires
 * click targets to dialogs, and keeps the automatic time switch in step with the stored preference
 * and the system service. Clicks go through onClick to dialogs created in initCurrency, so that
 * method must run before any interaction. The shared confirmListener refreshes the clock formats
 * or the language label when a dialog confirms. The update button depends on mArray, which the
 * update log callback fills later. release unbinds the views and detaches the update dialog's
 * callback.
 */
package com.cyratra.settings.lazy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratra.music.R;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.common.dialog.AppUpdateDialog;
import com.cyratra.settings.common.dialog.ClearCacheSelect;
import com.cyratra.settings.common.dialog.DateSelect;
import com.cyratra.settings.common.dialog.LanguageSelect;
import com.cyratra.settings.common.dialog.ResetSelect;
import com.cyratra.settings.common.dialog.TimeSelect;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.settings.utils.UpdateUtils;
import com.cyratra.utils.NetUtils;
import com.cyratra.utils.TextViewUtils;

import java.math.BigDecimal;

@SuppressLint("SetTextI18n")
public class CurrencyViewStub extends BaseViewStub implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private static final String TAG = CurrencyViewStub.class.getName();

    @BindView(R.id.currency)
    TextView currency;
    @BindView(R.id.currency_about)
    TextView currencyAbout;
    @BindView(R.id.currency_click_clear)
    TextView currencyClickClear;
    @BindView(R.id.currency_clear)
    TextView currencyClear;
    @BindView(R.id.currency_click_update)
    TextView currencyClickUpdate;
    @BindView(R.id.currency_update)
    TextView currencyUpdate;
    @BindView(R.id.currency_time_switch)
    SwitchButton currencyTimeSwitch;
    @BindView(R.id.currency_time)
    TextView currencyTime;
    @BindView(R.id.currency_time_show)
    TextClock currencyTimeShow;
    @BindView(R.id.currency_date)
    TextView currencyDate;
    @BindView(R.id.currency_date2_show)
    TextClock currencyDate2Show;
    @BindView(R.id.currency_date2)
    TextView currencyDate2;
    @BindView(R.id.currency_gross_capacity)
    TextView currencyGrossCapacity;
    @BindView(R.id.currency_usable)
    TextView currencyUsable;
    @BindView(R.id.currency_used_capacity)
    TextView currencyUsedCapacity;
    @BindView(R.id.currency_gross_capacity_bar)
    ProgressBar currencyGrossCapacityBar;
    @BindView(R.id.currency_usable_bar)
    ProgressBar currencyUsableBar;
    @BindView(R.id.currency_used_capacity_bar)
    ProgressBar currencyUsedCapacityBar;
    @BindView(R.id.currency_gross_capacity_size)
    TextView currencyGrossCapacitySize;
    @BindView(R.id.currency_usable_size)
    TextView currencyUsableSize;
    @BindView(R.id.currency_used_capacity_size)
    TextView currencyUsedCapacitySize;
    @BindView(R.id.currency_hardware_version)
    TextView currencyHardwareVersion;
    @BindView(R.id.currency_software_version)
    TextView currencySoftwareVersion;
    @BindView(R.id.currency_language2)
    TextView currencyLanguage2;
    @BindView(R.id.currency_language2_show)
    TextView currencyLanguage2Show;
    @BindView(R.id.currency_resetting)
    TextView currencyResetting;
    @BindView(R.id.currency_resetting_show)
    TextView currencyResettingShow;
    @BindView(R.id.setting_currency_rl)
    public RelativeLayout settingCurrencyRl;
    @BindView(R.id.currency_language)
    TextView currencyLanguage;
    @BindView(R.id.currency_language_group)
    LinearLayout currencyLanguageGroup;
    @BindView(R.id.currency_time_show_group)
    LinearLayout currencyTimeShowGroup;
    @BindView(R.id.currency_date_show_group)
    LinearLayout currencyDateShowGroup;
    @BindView(R.id.currency_mac)
    TextView currencyMac;
    @BindView(R.id.currency_software)
    TextView currencySoftware;
    @BindView(R.id.currency_hardware)
    TextView currencyHardware;
    @BindView(R.id.currency_model)
    TextView currencyModel;
    @BindView(R.id.currency_net_date)
    TextView currencyNetDate;
    @BindView(R.id.currency_dedicated_space)
    TextView currencyDedicatedSpace;
    @BindView(R.id.currency_software_mac_address)
    TextView currencySoftwareMacAddress;
    @BindView(R.id.currency_model_name)
    TextView currencyModelName;

    /**
     * These dialogs are built in initCurrency and stay null until then; onClick assumes they
     * exist.
     */
    private ClearCacheSelect cacheSelect;
    private LanguageSelect languageSelect;
    private TimeSelect timeSelect;
    private DateSelect dateSelect;
    private ResetSelect resetSelect;
    private AppUpdateDialog appUpdateDialog;
    /**
     * Update log lines from the description file callback; null until a response arrives, and the
     * update dialog is shown only once this holds at least one entry.
     */
    private String[] mArray;


    /**
     * The base constructor binds the views and sets context to the application instance; the
     * assignment after it replaces that with the caller's context, which the dialogs built later
     * receive.
     */
    public CurrencyViewStub(View view, Context context1) {
        super(view);
        context = context1;
    }

    @Override
    protected int layout() {
        return R.layout.setting_currency;
    }


    public void initCurrency() {
        currencyModelName.setText(CommonUtil.getModel());
        currencyHardwareVersion.setText(CommonUtil.getHardVer());
        currencySoftwareVersion.setText(CommonUtil.getSoftVer());
        currencySoftwareMacAddress.setText(CommonUtil.getMacAddress());

        currencyClickUpdate.setOnClickListener(this);

        checkedUpdate();

        currencyClickClear.setOnClickListener(this);
        currencyClickClear.setText(TextViewUtils.getSpannableString(context.getResources().getString(R.string.setting_currency_click_clear)));
        cacheSelect = new ClearCacheSelect(context);


        // Storage strings are split on spaces: with a separate unit, such as "7.28 GB", the first
        // token 7.28 is parsed; with no space, such as "7.28GB", the GB suffix is stripped before
        // parsing. Any other unit or a non-numeric token makes Float.valueOf throw
        // NumberFormatException.
        float totalSize;
        String[] strTotal = CommonUtil.getSDTotalSize(context).split(" ");
        if (strTotal.length >= 2) {
            totalSize = Float.valueOf(strTotal[0]);
        } else {
            totalSize = Float.valueOf(strTotal[0].replace("GB", ""));
        }

        float canUsedSize;
        String[] strCanUsed = CommonUtil.getSDAvailableSize(context).split(" ");
        if (strCanUsed.length >= 2) {
            canUsedSize = Float.valueOf(strCanUsed[0]);
        } else {
            canUsedSize = Float.valueOf(strCanUsed[0].replace("GB", ""));
        }

        // Used space is derived, not read: 7.28 total minus 3.10 available gives a float near
        // 4.18, possibly with noise such as 4.1800003.
        float usedSize = totalSize - canUsedSize;

        // Rounded half-up to two decimals only for the text label, so the noisy float shows as
        // 4.18 GB.
        BigDecimal bd = new BigDecimal(usedSize);
        BigDecimal bds = bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        // All three bars share the total, rounded to whole GB, as their maximum, so each bar shows
        // its figure as a share of total storage.
        currencyGrossCapacityBar.setMax(Math.round(totalSize));
        currencyUsableBar.setMax(Math.round(totalSize));
        currencyUsedCapacityBar.setMax(Math.round(totalSize));

        currencyGrossCapacityBar.setProgress(Math.round(totalSize));
        currencyUsableBar.setProgress(Math.round(canUsedSize));
        Log.d(TAG, "initCurrency: [" + "]" + bd.intValue());
        // The used bar takes bd.intValue(), which truncates, while the other bars use Math.round:
        // 4.9 GB used gives 4 here, where rounding would give 5.
        currencyUsedCapacityBar.setProgress(bd.intValue());


        currencyGrossCapacitySize.setText(String.valueOf(totalSize) + " GB");
        currencyUsableSize.setText(String.valueOf(canUsedSize) + " GB");
        currencyUsedCapacitySize.setText(String.valueOf(bds) + " GB");


        // Each toggle writes the system auto-time setting and the stored preference together. It
        // greys out the manual time and date controls when automatic is on and enables them when
        // it is off, then reapplies the clock formats.
        currencyTimeSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                SystemServer.getInstance().setAutoUpdateTime(true);
                spUtil.put("auto_settings_time_adn_date", true);

                currencyTimeShow.setEnabled(false);
                currencyDate2Show.setEnabled(false);
                currencyTimeShowGroup.setEnabled(false);
                currencyDateShowGroup.setEnabled(false);
                initTime();
            }

            @Override
            public void toggleToOff(View view) {
                SystemServer.getInstance().setAutoUpdateTime(false);
                spUtil.put("auto_settings_time_adn_date", false);

                currencyTimeShow.setEnabled(true);
                currencyDate2Show.setEnabled(true);
                currencyTimeShowGroup.setEnabled(true);
                currencyDateShowGroup.setEnabled(true);
                initTime();
            }
        });

        // Restores the switch from the stored preference and pushes the same value to the system
        // service, so the device follows the saved choice each time the panel initialises.
        currencyTimeSwitch.setState(spUtil.getAutoUpdateTimeAndDateState());
        SystemServer.getInstance().setAutoUpdateTime(spUtil.getAutoUpdateTimeAndDateState());


        currencyTimeShowGroup.setOnClickListener(this);

        initLanguage();

        currencyLanguageGroup.setOnClickListener(this);
        languageSelect = new LanguageSelect(context);
        // confirmListener is a field initializer, so it already exists when it is handed to the
        // language, time and date dialogs here.
        languageSelect.setConfirmListener(confirmListener);

        timeSelect = new TimeSelect(context);
        timeSelect.setConfirmListener(confirmListener);

        currencyDateShowGroup.setOnClickListener(this);
        dateSelect = new DateSelect(context);
        dateSelect.setConfirmListener(confirmListener);

        currencyResettingShow.setOnClickListener(this);
        currencyResettingShow.setText(TextViewUtils.getSpannableString(context.getResources().getString(R.string.setting_currency_resetting)));
        resetSelect = new ResetSelect(context);

        appUpdateDialog = new AppUpdateDialog(context);
        appUpdateDialog.setOnUpdateDialogConfirm(onUpdateDialogConfirm);
    }

    /**
     * Reads the boolean system property, default false. When true, it starts fetching the update
     * log and styles the button as active; otherwise it shows the not-available text in the off
     * colour.
     */
    private void checkedUpdate() {
        boolean booleanUpdate = SystemProperties.getBoolean("persist.yz.update", false);
        if (booleanUpdate) {  // 当要更新时一下操作
            getDescriptionFile();

            currencyClickUpdate.setEnabled(true);
            currencyClickUpdate.setTextColor(SkinControlOperation.getInstance().getColor(R.color.radio_text_select_color));
            currencyClickUpdate.setText(R.string.update);
        } else {
            currencyClickUpdate.setEnabled(false);
            currencyClickUpdate.setTextColor(context.getResources().getColor(R.color.local_music_item_text_off_color));
            currencyClickUpdate.setText(R.string.current_not_update);
        }
        // Both branches end with the button clickable, so onClick always receives update taps; the
        // branch only decides the text, the colour and whether the log is fetched.
        currencyClickUpdate.setEnabled(true); // 强制使能
    }

    private void getDescriptionFile() {
        // The log address is the ro.yz.ota property with the hardware version and .log appended;
        // the lines arrive later through the listener.
        String property = SystemProperties.get("ro.yz.ota");
        String url = property + CommonUtil.getHardVer() + ".log";
        if (!TextUtils.isEmpty(property)) {
            UpdateUtils.getUpdateLog(url);
            UpdateUtils.setDescriptionFileListener(new UpdateUtils.DescriptionFileListener() {
                @Override
                public void onResponse(String[] array) {
                    // Replaces any earlier array, so the dialog shows the most recent response.
                    mArray = array;
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Dispatches by view id; only ids registered in initCurrency reach here, and each case shows a
     * dialog created there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.currency_click_clear:     // 清除缓存
                cacheSelect.show();
                break;
            case R.id.currency_click_update:    // 系统更新
                UITools.showToast(context, "更新事件");
                // Without network, a hint toast is shown; with network but no log lines yet,
                // nothing happens after the first toast.
                if (NetUtils.isNetworkAvailable(context)) {
                    if (mArray != null && mArray.length > 0) {
                        appUpdateDialog.setArray(mArray);
                        appUpdateDialog.show();
                    }
                } else {
                    UITools.showToast(context, context.getResources().getString(R.string.net_err_hint));
                }
                break;
            case R.id.currency_time_show_group:         // 时间显示
                timeSelect.show();
                break;
            case R.id.currency_date_show_group:         // 日期显示
                dateSelect.show();
                break;
            case R.id.currency_resetting_show:          // 恢复出厂设置
                resetSelect.show();
                break;
            case R.id.currency_language_group:          // 语言选择
                languageSelect.show();
                break;
        }
    }


    /**
     * 初始化时间日期格式
     */
    public void initTime() {
        // TextClock's format setters exist from API 17, so older releases keep the default
        // formats. The 12-hour pattern has no AM/PM marker, so 14:05 reads as 02:05 in that mode.
        if (Build.VERSION.SDK_INT >= 17) {
            currencyTimeShow.setFormat24Hour("HH:mm");
            currencyTimeShow.setFormat12Hour("hh:mm");

            currencyDate2Show.setFormat24Hour("yyyy-MM-dd");
            currencyDate2Show.setFormat12Hour("yyyy-MM-dd");
        }
    }

    /**
     * Shared by the language, time and date dialogs, each of which passes its confirm button id.
     * Time and date both reapply the clock formats, language refreshes the label, and other ids
     * are ignored.
     */
    ConfirmListener confirmListener = new ConfirmListener() {
        @Override
        public void onConfirm(int resourcesId) {
            switch (resourcesId) {
                case R.id.time_confirm:
                    initTime();
                    break;
                case R.id.date_confirm:
                    initTime();
                    break;
                case R.id.language_confirm:
                    initLanguage();
                    break;
            }
        }
    };

    /**
     * Only the stored values cn and en change the label; any other value leaves the previous text,
     * and a null value would throw NullPointerException in the string switch.
     */
    private void initLanguage() {
        switch (spUtil.getLanguage()) {
            case "cn":
                currencyLanguage2Show.setText(TextViewUtils.getSpannableString(context.getResources().getString(R.string.cn)));
                break;
            case "en":
                currencyLanguage2Show.setText(TextViewUtils.getSpannableString(context.getResources().getString(R.string.eu)));
                break;
        }
    }

    /**
     * Forces the switch off and re-enables the manual time and date controls without writing the
     * preference or the system setting, so those keep their previous values.
     */
    public void phoneUpdate() {
        currencyTimeSwitch.setState(false);

        currencyTimeShow.setEnabled(true);
        currencyDate2Show.setEnabled(true);
        currencyTimeShowGroup.setEnabled(true);
        currencyDateShowGroup.setEnabled(true);
    }

    /**
     * 选择框改变事件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.currency_time_switch:
                // isPressed limits writes to user taps; a programmatic state change only refreshes
                // the enabled state, which follows the stored preference rather than isChecked.
                if (currencyTimeSwitch.isPressed()) {
                    SystemServer.getInstance().setAutoUpdateTime(isChecked);
                    spUtil.put("auto_settings_time_adn_date", isChecked);
                }

                if (spUtil.getAutoUpdateTimeAndDateState()) {
                    currencyTimeShow.setEnabled(false);
                    currencyDate2Show.setEnabled(false);
                    currencyTimeShowGroup.setEnabled(false);
                    currencyDateShowGroup.setEnabled(false);
                } else {
                    currencyTimeShow.setEnabled(true);
                    currencyDate2Show.setEnabled(true);
                    currencyTimeShowGroup.setEnabled(true);
                    currencyDateShowGroup.setEnabled(true);
                }
                initTime();
                break;
        }
    }

    private AppUpdateDialog.OnUpdateDialogConfirm onUpdateDialogConfirm = new AppUpdateDialog.OnUpdateDialogConfirm() {
        @Override
        public void onUpdateConfirm() {

        }
    };

    /**
     * Calls super first to unbind the views, then clears the update dialog's callback; the other
     * dialogs keep their listeners.
     */
    @Override
    public void release() {
        super.release();

        if (appUpdateDialog != null) {
            appUpdateDialog.setOnUpdateDialogConfirm(null);
        }
    }
}
