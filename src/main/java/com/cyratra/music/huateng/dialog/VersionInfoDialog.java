/*
 * Shows a read-only list of device and app details. These are the hardware, SN and software
 * versions and the server folder from ReadConfigFile, the IP and MAC addresses, the wake word and
 * voice version from the voice control service, and the app's own version name. All texts are
 * filled once in onCreate. The submit button only closes the dialog. The test item and the
 * software version text first notify an optional OnClickVersionSwitchListener and then close it.
 */
package com.cyratra.music.huateng.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.utils.NetworkUtil;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

/**
 * 软件版本信息
 */
public class VersionInfoDialog extends Dialog {

    @BindView(R.id.tv_software_version)
    TextView tvSoftWareVersion;
    @BindView(R.id.tv_hardware_version)
    TextView tvHardwareVersion;
    @BindView(R.id.tv_sn_version)
    TextView tvSnVersion;
    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;
    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;
    @BindView(R.id.tv_player_version)
    TextView tvPlayerVersion;
    @BindView(R.id.tv_voice_version)
    TextView tvVoiceVersion;
    @BindView(R.id.tv_folder_name)
    TextView tvFolderName;
    @BindView(R.id.tv_voice_word)
    TextView tvVoiceWord;
    private Unbinder unbinder;
    private IDUIVoiceControl voiceControlAIDL;

    /**
     * Both constructors set voiceControlAIDL; init reads that field for the voice version line.
     */
    public VersionInfoDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        voiceControlAIDL = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }

    public VersionInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        voiceControlAIDL = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }

    /**
     * Optional; when it is unset, the test and version clicks just close the dialog.
     */
    private OnClickVersionSwitchListener clickVersionSwitchListener;

    public void setOnClickVersionSwitchListener(OnClickVersionSwitchListener listener) {
        clickVersionSwitchListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_info);
        // Binding must come before init, which writes into the bound TextViews.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        tvVoiceWord.setText("AI唤醒词："+VoiceControlAIDL.getInstance(MusicApplication.getInstance()).getMainWakeupWord());
        tvHardwareVersion.setText("硬件版本：" + ReadConfigFile.getInstance().getHardwareVersion());
        tvSnVersion.setText("SN：" + ReadConfigFile.getInstance().getYZ150S_SN());
        tvSoftWareVersion.setText("软件版本：" + ReadConfigFile.getInstance().getSoftwareVersion());
        tvIpAddress.setText("IP：" + NetworkUtil.getLocalIpAddress());
        tvMacAddress.setText("Mac：" + CommonUtil.getMacAddress());
        PackageManager packageManager = MusicApplication.getInstance().getPackageManager();

        // Asks the voice service for the value under the key "GET_VOICE_VERSION" and shows
        // whatever it returns.
        tvVoiceVersion.setText("语音版本：" + voiceControlAIDL.getDDSString("GET_VOICE_VERSION"));
        tvFolderName.setText("服务器配置：" + ReadConfigFile.getInstance().getFolderName());
        // getPackageInfo on the app's own package declares a checked exception. If it is thrown,
        // the player version view keeps its layout text, and the lines above are already set.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(MusicApplication.getInstance().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            tvPlayerVersion.setText("桌面版本：" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The software version text doubles as a button that reports onClickVersion to the listener.
     */
    @OnClick({R.id.btn_submit, R.id.tv_test_item, R.id.tv_software_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
            case R.id.tv_test_item:
                if (clickVersionSwitchListener != null) {
                    clickVersionSwitchListener.onClickTest();
                }
                dismiss();
                break;
            // The dialog is dismissed after the callback, whether or not a listener is set.
            case R.id.tv_software_version:
                if (clickVersionSwitchListener != null) {
                    clickVersionSwitchListener.onClickVersion();
                }
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to react to the two special clicks; each call is followed by this
     * dialog's dismissal.
     */
    public interface OnClickVersionSwitchListener {

        /**
         * 点击调试功能
         */
        void onClickTest();

        /**
         * 点击版本切换
         */
        void onClickVersion();
    }
}
