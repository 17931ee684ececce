/*
 * Shows the device software version and runs the update and version-switch flows through a chain
 * of dialogs. UpdateManager reports results through the listener methods. An available update goes
 * through mHandler, is gated by the persist.yz.update system property, and then loads description
 * lines into VersionDialog. The switch path runs VersionInfoDialog, then VersionSwitchDialog, then
 * VersionDialog. Both paths end in submitListener, which chooses normal or switch download from
 * the shared mConfig and isSwitch state. The listener is registered in onCreate and cleared in
 * onDestroy.
 */
package com.cyratra.music.stg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.huateng.dialog.VersionDialog;
import com.cyratra.music.huateng.dialog.VersionInfoDialog;
import com.cyratra.music.huateng.dialog.VersionSwitchDialog;
import com.cyratra.music.huateng.update.IUpdate;
import com.cyratra.music.huateng.update.UpdateManager;
import com.cyratra.music.huateng.update.entry.UpdateConfig;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.settings.utils.UpdateUtils;
import com.cyratra.update.dialog.UpdateDownloadDialog;

import java.util.Arrays;

public class VersionActivity extends BaseActivity implements UpdateManager.OnCheckUpdateListener {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Unbinder unbinder = null;
    /**
     * Typed as IUpdate and used only for checkUpdate(); it comes from the same getInstance() call
     * as updateManager below.
     */
    private IUpdate update = null;
    private UpdateConfig mConfig = null;

    private UpdateDownloadDialog downloadDialog;
    private VersionDialog versionDialog;
    private VersionSwitchDialog switchDialog;
    private ReadConfigFile readConfigFile;
    private UpdateManager updateManager;
    /**
     * Set by onAttachSwitchVersion and consumed by the next submit, so that submit starts a switch
     * download instead of a normal one.
     */
    private boolean isSwitch = false;
    private VersionInfoDialog versionInfoDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity);
        unbinder = ButterKnife.bind(this);

        // Both fields are taken from UpdateManager.getInstance(); the listener registered here
        // receives the results of checkUpdate().
        update = UpdateManager.getInstance();
        updateManager = UpdateManager.getInstance();
        updateManager.setOnCheckUpdateListener(this);

        readConfigFile = ReadConfigFile.getInstance();
    }

    @OnClick({R.id.btn_back, R.id.title, R.id.tv_Version_update, R.id.tv_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.tv_Version_update:
                update.checkUpdate();
                break;
            case R.id.tv_version:
                // The info dialog is built on first tap and reused afterwards, so its switch
                // listener is attached only once.
                if (versionInfoDialog == null) {
                    versionInfoDialog = new VersionInfoDialog(this);
                    versionInfoDialog.setOnClickVersionSwitchListener(versionSwitchListener);
                }
                versionInfoDialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the label follows the config file each time the screen
        // returns.
        String version = readConfigFile.getSoftwareVersion();
        if (!TextUtils.isEmpty(version)) {
            try {
                // Takes the fifth dash-separated field and keeps its characters at index 1 and 2;
                // for a made-up "a-b-c-d-V12x" the field is "V12x", giving "12" and the label
                // "1.2".
                String versionValue = version.split("-")[4].substring(1, 3);
                String v1 = versionValue.substring(0, 1);
                String v2 = versionValue.substring(1, 2);
                tvVersion.setText("版本号: " + v1 + "." + v2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback so the manager no longer calls into this activity once it is
        // destroyed.
        updateManager.setOnCheckUpdateListener(null);
        unbinder.unbind();
    }

    @Override
    public void onUpdateNotAvailable() {
        Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateAvailable(UpdateConfig config) {
        mConfig = config;
        // Stores the config first, because submitListener reads mConfig when the user confirms;
        // the dialog work is then posted to the main-looper handler.
        mHandler.sendEmptyMessage(UPDATE_AVAILABLE);
    }

    @Override
    public void onAttachSwitchVersion(UpdateConfig config) {
        mConfig = config;
        // Only records the config and the switch flag; no dialog is shown here, as the switch
        // dialog chain drives the user-facing part.
        isSwitch = true;
    }

    //版本切换
    private VersionSwitchDialog.OnVersionSwitchDescListener switchDescListener =
            (desc -> {
                // The description is split on CRLF into one dialog line per entry; an empty
                // description shows nothing.
                if (!TextUtils.isEmpty(desc)) {
                    String[] upDataLog = desc.split("\r\n");
                    // VersionDialog is created once and shared with the update path below, so
                    // later shows reuse the lines it was first built with.
                    if (versionDialog == null) {
                        versionDialog = new VersionDialog(this, Arrays.asList(upDataLog));
                        versionDialog.setOnSubmitListener(this.submitListener);
                    }
                    versionDialog.show();
                }
            });

    private VersionDialog.OnSubmitListener submitListener =
            () -> {
                // Does nothing until some callback has set mConfig; the download dialog is
                // likewise created once and reused.
                if (mConfig != null) {
                    if (downloadDialog == null)
                        downloadDialog = new UpdateDownloadDialog(this);
                    downloadDialog.show();
                    if (!isSwitch){
                        updateManager.startDownload((mConfig));
                    }else{
                        updateManager.startDownloadSwitchVersion(mConfig);
                        // Resetting the flag makes only one submit use the switch download; later
                        // submits fall back to startDownload.
                        isSwitch = false;
                    }
                }
            };

    private VersionInfoDialog.OnClickVersionSwitchListener versionSwitchListener =
            new VersionInfoDialog.OnClickVersionSwitchListener() {
                @Override
                public void onClickVersion() {
                    if (switchDialog == null) {
                        switchDialog = new VersionSwitchDialog(VersionActivity.this);
                        switchDialog.setOnVersionSwitchDescListener(switchDescListener);
                    }
                    switchDialog.show();
                }

                @Override
                public void onClickTest() {
                    //跳转到工程模式
                    Intent intent = new Intent(VersionActivity.this, EngineerActivity.class);
                    startActivity(intent);
                }
            };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_AVAILABLE:
                    // The dialog appears only when this persistent property is true; otherwise an
                    // available update is silently ignored.
                    boolean updateStatus = SystemProperties.getBoolean("persist.yz.update", false);
                    if (updateStatus)//有更新，展示对话框
                        CommonUtil.getDescriptionFile(descriptionFileListener);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The only message code posted to mHandler, sent by onUpdateAvailable.
     */
    private static final int UPDATE_AVAILABLE = 0x00;
    private UpdateUtils.DescriptionFileListener descriptionFileListener =
            new UpdateUtils.DescriptionFileListener() {
                @Override
                public void onResponse(String[] array) {
                    // Receives the description lines fetched by CommonUtil and shows them in the
                    // shared VersionDialog, whose submit starts the download.
                    if (versionDialog == null) {
                        versionDialog = new VersionDialog(VersionActivity.this, Arrays.asList(array));
                        versionDialog.setOnSubmitListener(submitListener);
                    }
                    versionDialog.show();
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed fetch is only logged, so no dialog appears and no download starts.
                    e.printStackTrace();
                }
            };
}
