/*
 * Builds the general settings page: model and version labels, storage bars, time, date and 24-hour
 * controls, language, cache clearing, factory reset, system update and a manual QR code. initData
 * fills the page once the views are bound in onCreateView, and it creates each dialog up front so
 * the click handlers only have to call show(). Switch changes are saved through spUtil, and time
 * changes are also pushed to SystemServer or to Settings.System. Update state arrives two ways: a
 * system property decides how the update button looks and acts, and UpdateManager callbacks are
 * relayed through a main-looper Handler into checkedUpdate or a toast.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.common.dialog.AppUpdateDialog;
import com.cyratra.settings.common.dialog.ClearCacheSelect;
import com.cyratra.settings.common.dialog.DateSelect;
import com.cyratra.settings.common.dialog.LanguageSelect;
import com.cyratra.settings.common.dialog.ResetSelect;
import com.cyratra.settings.common.dialog.TimeSelect;
import com.cyratra.settings.newSetting.dialog.QRCodeDialog;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.settings.utils.UpdateUtils;
import com.cyratra.update.Interface.OnUpdateStatusListener;
import com.cyratra.update.UpdateManager;
import com.cyratra.update.dialog.UpdateDownloadWindows;
import com.cyratra.update.remote.IUpdate;
import com.cyratra.update.remote.RemoteUpdateManager;
import com.cyratra.utils.NetUtils;
import com.cyratra.utils.QRCodeUtils;
import com.cyratra.utils.TextViewUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is the click listener for every tappable row, the state listener for the more-apps
 * switch, and the update-check listener registered with UpdateManager.
 */
public class CurrencySettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , SwitchButton.OnStateChangedListener, OnUpdateStatusListener {

    private static final String TAG = CurrencySettingFragment.class.getName();
    TextView currency;
    TextView currencyAbout;
    TextView currencyClear;
    @BindView(R.id.currency_model_name)
    TextView currencyModelName;
    @BindView(R.id.currency_hardware_version)
    TextView currencyHardwareVersion;
    @BindView(R.id.currency_software_version)
    TextView currencySoftwareVersion;
    @BindView(R.id.currency_click_clear)
    TextView currencyClickClear;
    @BindView(R.id.currency_gross_capacity_bar)
    ProgressBar currencyGrossCapacityBar;
    @BindView(R.id.currency_gross_capacity_size)
    TextView currencyGrossCapacitySize;
    @BindView(R.id.currency_usable_bar)
    ProgressBar currencyUsableBar;
    @BindView(R.id.currency_usable_size)
    TextView currencyUsableSize;
    @BindView(R.id.currency_used_capacity_bar)
    ProgressBar currencyUsedCapacityBar;
    @BindView(R.id.currency_used_capacity_size)
    TextView currencyUsedCapacitySize;
    @BindView(R.id.currency_time_show)
    TextClock currencyTimeShow;
    @BindView(R.id.currency_language)
    TextView currencyLanguage;
    @BindView(R.id.currency_language2)
    TextView currencyLanguage2;
    @BindView(R.id.currency_language2_show)
    TextView currencyLanguage2Show;
    @BindView(R.id.currency_language_group)
    LinearLayout currencyLanguageGroup;
    @BindView(R.id.currency_time)
    TextView currencyTime;
    @BindView(R.id.currency_time_show_group)
    LinearLayout currencyTimeShowGroup;
    @BindView(R.id.currency_date)
    TextView currencyDate;
    @BindView(R.id.currency_date_show_group)
    LinearLayout currencyDateShowGroup;
    @BindView(R.id.currency_model)
    TextView currencyModel;
    @BindView(R.id.currency_hardware)
    TextView currencyHardware;
    @BindView(R.id.currency_software)
    TextView currencySoftware;
    @BindView(R.id.currency_dedicated_space)
    TextView currencyDedicatedSpace;
    @BindView(R.id.currency_netDate)
    TextView currencyNetDate;
    @BindView(R.id.currency_date2)
    TextView currencyDate2;
    @BindView(R.id.currency_netDate_show)
    SwitchButton currencyTimeSwitch;
    @BindView(R.id.currency_date2_show)
    TextClock currencyDate2Show;
    @BindView(R.id.currency_resetting)
    TextView currencyResetting;
    @BindView(R.id.currency_resetting_show)
    TextView currencyResettingShow;
    @BindView(R.id.instructions_line)
    View resetInstructionsLine;
    @BindView(R.id.currency_instructionsHint)
    TextView currencyInstructionsHint;
    @BindView(R.id.currency_update)
    TextView currencyUpdate;
    @BindView(R.id.currency_click_update)
    TextView currencyClickUpdate;
    @BindView(R.id.currency_instructions)
    TextView currencyInstructions;
    @BindView(R.id.start_system_setting)
    TextView startSystemSetting;
    @BindView(R.id.setting_currency_rl)
    RelativeLayout settingCurrencyRl;
    @BindView(R.id.currency_used_capacity)
    TextView currencyUsedCapacity;
    @BindView(R.id.currency_usable)
    TextView currencyUsable;
    @BindView(R.id.currency_gross_capacity)
    TextView currencyGrossCapacity;
    @BindView(R.id.setting_line)
    View settingLine;
    SwitchButton moreAppPageSwitch;
    TextView musicVersion;
    TextView voiceVersion;
    TextView currencyMac;
    TextView currencySoftwareMacAddress;
    Unbinder unbinder;
    private AppUpdateDialog appUpdateDialog;
    private ClearCacheSelect cacheSelect;
    private DateSelect dateSelect;
    private LanguageSelect languageSelect;
    private QRCodeDialog manualQRCodeDialog;
    private ResetSelect resetSelect;
    private TimeSelect timeSelect;
    /**
     * Created lazily by showDownloadView and then reused for later updates.
     */
    private UpdateDownloadWindows downloadWindows = null;
    private UpdateManager updateManager = null;
    /**
     * Update description lines. They are filled by getDescriptionFile's listener, and an update
     * click refreshes them from UpdateUtils.updataLog.
     */
    private String[] mArray;
    TextView currencySoftwareSnAddress;
    /**
     * Saves the user's 24-hour choice and writes the matching "24" or "12" value into the system
     * time format setting. TextClock follows that system setting, so the time row switches between
     * the HH:mm and hh:mm patterns set in initTime.
     */
    private SwitchButton.OnStateChangedListener user24HStateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            spUtil.put("user_24h_enable", true);
            android.provider.Settings.System.putString(getActivity().getContentResolver(), android.provider.Settings.System.TIME_12_24, "24");
        }

        @Override
        public void toggleToOff(View view) {
            spUtil.put("user_24h_enable", false);
            android.provider.Settings.System.putString(getActivity().getContentResolver(), android.provider.Settings.System.TIME_12_24, "12");
        }
    };
    SwitchButton user24Switch;
    private IUpdate update = null;
    /**
     * Message codes for mHandler. The update callbacks turn into these so the UI work runs on the
     * main thread.
     */
    private static final int UPDATE_AVAILABLE = 0;
    private static final int NOT_UPDATE = 1;
    /**
     * Shared by the language, time and date dialogs, which report which confirm button was
     * pressed. Time and date reapply the clock formats. A language change refreshes the label,
     * closes the hosting activity through finishActivity, and then broadcasts the new language.
     */
    ConfirmListener confirmListener = type -> {
        switch (type) {
            case R.id.date_confirm:
                initTime();
                break;
            case R.id.time_confirm:
                initTime();
                break;
            case R.id.language_confirm:
                initLanguage();
                finishActivity();
                notifyLanguage();
                break;
        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.currency_setting_fragment_layout, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        initCurrency();
        initTime();

        // Paired with removeCheckUpdateListener in onDestroy, so the singleton's listener list
        // does not keep this fragment once it is destroyed.
        updateManager = UpdateManager.getInstance();
        updateManager.addCheckUpdateListener(this);
        update = RemoteUpdateManager.getInstance();
        String titleStr = getString(R.string.manual);
        String hintStr = getString(R.string.manual_hint);
        // Picks the manual link from the ROM version string, and for other ROMs from the bluetooth
        // state in the config file. It renders the link as a 300-pixel QR bitmap, and the dialog
        // is built once and reused by both instruction rows.
        Bitmap bitmap;
        if (ConfigSubfield.getRomVersion().equals("64_GZHG")) {
            String url = "https://h5.clewm.net/?url=qr61.cn%2Fo4ib6h%2FqYdXgWf&hasredirect=1";
            bitmap = QRCodeUtils.createQRCodeBitmap(url, 300);
        } else if (ConfigSubfield.getRomVersion().equals("LQH64_CHINA")) {
            String url = "http://docs.partner-b.example/product-info/BACKMUSIC-YZ300.pdf";
            bitmap = QRCodeUtils.createQRCodeBitmap(url, 300);
        } else {
            if (!ReadConfigFile.getInstance().getBluetoothStates()) {
                String url = "http://files.vendor-a.example/manuals/YZ64T.pdf";
                bitmap = QRCodeUtils.createQRCodeBitmap(url, 300);
            } else {
                String url = "http://files.vendor-a.example/manuals/YZ64.pdf";
                bitmap = QRCodeUtils.createQRCodeBitmap(url, 300);
            }
        }
        manualQRCodeDialog = new QRCodeDialog(getActivity(), bitmap, titleStr, hintStr);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initData runs, because every @BindView field is null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound fields must not be used after this point.
        unbinder.unbind();
    }

    public void initCurrency() {

        currencyModelName.setText(ReadConfigFile.getInstance().getModel());
        // A null version falls back to an empty string, so setText never receives null.
        currencyHardwareVersion.setText(ReadConfigFile.getInstance().getHardwareVersion() == null ? "" : ReadConfigFile.getInstance().getHardwareVersion());

        // Shows the software version up to its last "-1CN" suffix. For example, "V1.0.5-1CN"
        // becomes "V1.0.5".
        String softwareVersion = ReadConfigFile.getInstance().getSoftwareVersion();
        int suffixIndex = softwareVersion == null ? -1 : softwareVersion.lastIndexOf("-1CN");
        currencySoftwareVersion.setText(softwareVersion == null ? "" : suffixIndex < 0 ? softwareVersion : softwareVersion.substring(0, suffixIndex));
        currencySoftwareMacAddress.setText(CommonUtil.getMacAddress());

        currencyClickUpdate.setOnClickListener(this);

        currencyInstructionsHint.setOnClickListener(this);

        checkedUpdate();

        //清除缓存
        currencyClickClear.setOnClickListener(this);
        startSystemSetting.setOnClickListener(this);
        currencyClickClear.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.setting_currency_click_clear)));
        cacheSelect = new ClearCacheSelect(getActivity());

        //总容量
        final String[] totalss = CommonUtil.getSDTotalSize(getActivity()).split(" ");
        float currenctTotal;
        if (totalss.length >= 2) {
            currenctTotal = Float.valueOf(totalss[0]);
        } else {
            currenctTotal = Float.valueOf(totalss[0].replace("GB", ""));
        }
        //可用容量
        final String[] available = CommonUtil.getSDAvailableSize(getActivity()).split(" ");
        float currenctAvailable;

        if (available.length >= 2) {
            currenctAvailable = Float.valueOf(available[0]);
        } else {
            currenctAvailable = Float.valueOf(available[0].replace("GB", ""));
        }
        //已用容量
        float currenctUsed = currenctTotal - currenctAvailable;
        BigDecimal usedb = new BigDecimal(currenctUsed);
        BigDecimal f1 = usedb.setScale(2, BigDecimal.ROUND_HALF_UP);

        // Progress bars take integers, so all three bars share the rounded total as their max.
        // With 14.56, both the max and the full bar's progress are 15.
        int totalsSize = Math.round(currenctTotal);

        //进度条max设置
        currencyGrossCapacityBar.setMax(totalsSize);
        currencyUsableBar.setMax(totalsSize);
        currencyUsedCapacityBar.setMax(totalsSize);
        //总容量
        currencyGrossCapacityBar.setProgress(totalsSize);

        //可用容量
        currencyUsableBar.setProgress(Math.round(currenctAvailable));
        Log.d(TAG, "initCurrency: []" + usedb.intValue());
        //已用容量
        currencyUsedCapacityBar.setProgress(usedb.intValue());
        //总容量
        currencyGrossCapacitySize.setText(String.valueOf(currenctTotal) + " GB");
        //可用容量
        currencyUsableSize.setText(String.valueOf(currenctAvailable) + " GB");
        //已用容量
        currencyUsedCapacitySize.setText(String.valueOf(f1) + " GB");

        startSystemSetting.setText(TextViewUtils.getSpannableString(getString(R.string.system_setting)));
        // On this ROM the system-settings shortcut and its divider line are hidden together.
        if(ConfigSubfield.getRomVersion().equals("64_GZHG")){
            startSystemSetting.setVisibility(View.GONE);
            settingLine.setVisibility(View.GONE);
        }

        String UUID = ReadConfigFile.getInstance().getYZ150S_SN();
        // Only a non-empty serial replaces the label; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(UUID)){
            currencySoftwareSnAddress.setText(UUID);
        }

        user24Switch.setOnStateChangedListener(user24HStateChangedListener);
        // Turning auto time on hands time sync to SystemServer, saves the choice, and disables the
        // manual time and date rows so they cannot be opened. Turning it off re-enables them. Both
        // paths reapply the clock formats.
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

        // Restores the saved switch states on every load and reapplies the auto-time setting to
        // SystemServer, keeping the system in step with the stored preference.
        boolean ta = spUtil.getAutoUpdateTimeAndDateState();

        user24Switch.setState(spUtil.getBoolean("user_24h_enable", false));
        currencyTimeSwitch.setState(ta);

        // The manual rows are enabled exactly when auto time is off.
        currencyTimeShow.setEnabled(!ta);
        currencyDate2Show.setEnabled(!ta);
        currencyTimeShowGroup.setEnabled(!ta);
        currencyDateShowGroup.setEnabled(!ta);

        SystemServer.getInstance().setAutoUpdateTime(spUtil.getAutoUpdateTimeAndDateState());

        //时间改变
        currencyTimeShowGroup.setOnClickListener(this);
        initLanguage();

        //语言切换
        currencyLanguageGroup.setOnClickListener(this);
        // Each dialog is created once here and shares confirmListener, so onClick only has to show
        // it.
        languageSelect = new LanguageSelect(getActivity());
        languageSelect.setConfirmListener(confirmListener);

        timeSelect = new TimeSelect(getActivity());
        timeSelect.setConfirmListener(confirmListener);
        //日期改变
        currencyDateShowGroup.setOnClickListener(this);
        dateSelect = new DateSelect(getActivity());

        dateSelect.setConfirmListener(confirmListener);

        currencyResettingShow.setOnClickListener(this);
        currencyResettingShow.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.setting_currency_resetting)));
        resetSelect = new ResetSelect(getActivity());
        appUpdateDialog = new AppUpdateDialog(getActivity());
        // Confirming this dialog starts the remote update and opens the download window.
        appUpdateDialog.setOnUpdateDialogConfirm(onUpdateDialogConfirm);
        //说明书
        currencyInstructions.setOnClickListener(this);
        currencyInstructions.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.instructions)));

        // The more-apps page defaults to on when no preference has been saved.
        moreAppPageSwitch.setState(spUtil.getBoolean("MORE_APP_PAGE_STATUS", true));
        moreAppPageSwitch.setOnStateChangedListener(this);
    }

    /**
     * Reads the system property persist.yz.update. If it reports a pending update, this fetches
     * the update description and styles the button as an update action; otherwise the button shows
     * the not-updatable text and color. It then refreshes the voice and player version labels.
     */
    private void checkedUpdate() {
        if (SystemProperties.getBoolean("persist.yz.update", false)) {
            getDescriptionFile();
            currencyClickUpdate.setEnabled(true);
            currencyClickUpdate.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            currencyClickUpdate.setText(R.string.update);
        } else {
            currencyClickUpdate.setEnabled(false);
            currencyClickUpdate.setTextColor(getActivity().getResources().getColor(R.color.local_music_item_text_off_color));
            currencyClickUpdate.setText(R.string.current_not_update);

        }
        currencyClickUpdate.setEnabled(true);
        String versionCode = VoiceControlAIDL.getInstance(MusicApplication.getInstance()).getDDSString("GET_VOICE_VERSION");
        // Keeps the part after the last underscore, so "engine_2.1.0" becomes "2.1.0". With no
        // underscore, lastIndexOf returns -1, the start index becomes 0, and the whole string is
        // shown.
        voiceVersion.setText(versionCode != null ? versionCode.substring(versionCode.lastIndexOf("_") + 1) : "");
        musicVersion.setText(SettingUtils.getInstance(getActivity().getApplicationContext()).getPlayVersion());
    }

    /**
     * The listener stores the returned description lines in mArray when the request completes;
     * failures are only printed.
     */
    private void getDescriptionFile() {
        UpdateUtils.setDescriptionFileListener(new UpdateUtils.DescriptionFileListener() {
            @Override
            public void onResponse(String[] updateDescriptionFile) {
                mArray = updateDescriptionFile;
            }

            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
            }
        });
        UpdateUtils.getUpdateLog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_system_setting:
                AppUtils.startApp("com.android.settings");
                break;
            case R.id.currency_click_clear:
                YZMusicUtil.getInstance(getActivity()).cleanXMLYCache();
                cacheSelect.show();
                break;
            case R.id.currency_time_show_group:
                timeSelect.show();
                break;
            case R.id.currency_date_show_group:
                dateSelect.show();
                break;
            // Needs a network connection. If the property reports a pending update, the dialog
            // lists the lines from UpdateUtils.updataLog, and nothing opens when that array is
            // null or empty. Otherwise the click starts a new check through the remote updater.
            case R.id.currency_click_update:
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    final boolean hasVersionUpdate = SystemProperties.getBoolean("persist.yz.update", false);
                    if (hasVersionUpdate) {
                        mArray = UpdateUtils.updataLog;
                        if (mArray != null && mArray.length > 0) {
                            appUpdateDialog.setArray(mArray);
                            appUpdateDialog.show();
                        } else {
                            Log.d(TAG, "mArray is null");
                        }
                    } else {
                        update.checkUpdate();
                    }

                } else {
                    UITools.showToast(getActivity(), getActivity().getResources().getString(R.string.net_err_hint));
                }
                break;
            case R.id.currency_language_group:
                // Opens the platform locale settings screen in a new task rather than the in-app
                // language dialog.
                Intent mLanguagIntent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                mLanguagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mLanguagIntent);
                break;
            case R.id.currency_instructions_hint:
            case R.id.currency_instructions:
                manualQRCodeDialog.show();
                break;
            case R.id.currency_resetting_show:
                resetSelect.show();
                break;
        }
    }


    /**
     * Maps the stored language code to the value posted on EventBus. "cn" becomes "zh", "en" stays
     * "en", and any other code posts nothing.
     */
    private void notifyLanguage() {
        String language = spUtil.getLanguage();
        switch (language) {
            case "cn":
                EventBus.getDefault().post("zh");
                break;
            case "en":
                EventBus.getDefault().post("en");
                break;
        }
    }

    //初始化时间
    public void initTime() {
        // TextClock's format setters exist from API 17. The 12-hour pattern has no AM/PM marker,
        // and the date pattern is the same in both modes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            currencyTimeShow.setFormat24Hour("HH:mm");
            currencyTimeShow.setFormat12Hour("hh:mm");
            currencyDate2Show.setFormat24Hour("yyyy-MM-dd");
            currencyDate2Show.setFormat12Hour("yyyy-MM-dd");
        }
    }

    //初始化语言
    private void initLanguage() {
        // Restores the language row's label, which also runs after a language is confirmed.
        currencyLanguage2Show.setText(TextViewUtils.getSpannableString(getActivity().getResources().getString(R.string.switch_language)));
    }

    private AppUpdateDialog.OnUpdateDialogConfirm onUpdateDialogConfirm = new AppUpdateDialog.OnUpdateDialogConfirm() {
        @Override
        public void onUpdateConfirm() {
            // Does nothing if the remote updater was never obtained, which happens when initData
            // has not run.
            if (update != null) {
                update.startUpdate();
                showDownloadView();
            }
        }

    };

    private void showDownloadView() {
        // The window is created on first use and reused afterwards, so repeated updates show the
        // same instance.
        if (downloadWindows == null) {
            downloadWindows = new UpdateDownloadWindows();
        }
        downloadWindows.showView();

    }

    /**
     * Puts the auto-time switch and manual rows into the off, editable state on screen only. It
     * writes neither the preference nor SystemServer.
     */
    public void phoneUpdate() {
        currencyTimeSwitch.setState(false);
        currencyTimeShow.setEnabled(true);
        currencyDate2Show.setEnabled(true);
        currencyTimeShowGroup.setEnabled(true);
        currencyDateShowGroup.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.currency_time_switch:
                // Only a press means the user changed the switch. A change made in code skips the
                // write and just refreshes the enabled state from the stored preference.
                if (currencyTimeSwitch.isPressed()) {
                    SystemServer.getInstance().setAutoUpdateTime(isChecked);
                    spUtil.put("auto_settings_time_adn_date", isChecked);
                }

                boolean ta = spUtil.getAutoUpdateTimeAndDateState();
                if (ta) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog callback and unregisters from the UpdateManager singleton, so neither
        // keeps a reference to this fragment once it is gone.
        if (appUpdateDialog != null) {
            appUpdateDialog.setOnUpdateDialogConfirm(null);
        }
        if (updateManager != null) {
            updateManager.removeCheckUpdateListener(this);
        }
    }

    /**
     * Saves the more-apps page switch; initCurrency reads the stored value back as the switch's
     * starting state.
     */
    @Override
    public void toggleToOn(View view) {
        spUtil.put("MORE_APP_PAGE_STATUS", true);
        Log.d(TAG, "toggleToOn: MORE_APP_PAGE_STATUS");
    }

    @Override
    public void toggleToOff(View view) {
        spUtil.put("MORE_APP_PAGE_STATUS", false);
        Log.d(TAG, "toggleToOff: MORE_APP_PAGE_STATUS");
    }

    /**
     * Called by UpdateManager. The work is queued onto mHandler rather than done here, and the
     * same holds for onNoUpdate.
     */
    @Override
    public void onUpdateAvailable() {
        mHandler.sendEmptyMessage(UPDATE_AVAILABLE);
    }

    @Override
    public void onNoUpdate() {
        mHandler.sendEmptyMessage(NOT_UPDATE);
    }

    /**
     * Bound to the main looper, so checkedUpdate and the toast run on the UI thread whichever
     * thread delivers the update callbacks. An available update re-runs checkedUpdate to refresh
     * the button, and no update shows a fixed toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_AVAILABLE:
                    checkedUpdate();
                    break;
                case NOT_UPDATE:
                    UITools.showToast(getActivity(), "当前已是最新版本");
                    break;
                default:
                    break;
            }
        }
    };

}
