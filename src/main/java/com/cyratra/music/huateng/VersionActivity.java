/*
 * Displays the software version and drives a manual update flow. Tapping check calls
 * update.checkUpdate. When UpdateManager reports an available update, the callback posts to a
 * main-looper Handler. If the persist.yz.update system property is true, the handler fetches a
 * description file and shows it in a VersionDialog. On confirm, a download dialog is shown and the
 * update starts. The listener is registered in onCreate and removed in onDestroy.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.huateng.dialog.VersionDialog;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.settings.utils.UpdateUtils;
import com.cyratra.update.Interface.OnUpdateStatusListener;
import com.cyratra.update.UpdateManager;
import com.cyratra.update.dialog.UpdateDownloadDialog;
import com.cyratra.update.remote.IUpdate;
import com.cyratra.update.remote.RemoteUpdateManager;

import java.util.Arrays;

public class VersionActivity extends BaseActivity implements OnUpdateStatusListener {

    private static final int UPDATE_AVAILABLE = 0;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Unbinder unbinder = null;
    private ReadConfigFile readConfigFile;
    private IUpdate update = null;
    private UpdateManager updateManager;
    private UpdateDownloadDialog downloadDialog;
    private VersionDialog versionDialog;
    private Handler mHandler;
    /**
     * Shows the download dialog before starting the update; a single instance is created lazily
     * and reused.
     */
    private VersionDialog.OnSubmitListener submitListener = () -> {
        if (downloadDialog == null){
            downloadDialog = new UpdateDownloadDialog(this);
        }
        downloadDialog.show();
        update.startUpdate();
    };
    private UpdateUtils.DescriptionFileListener descriptionFileListener = new UpdateUtils.DescriptionFileListener() {

        @Override
        public void onResponse(String[] descriptionFile) {
            // The dialog is built once, with the first description received; later responses
            // reshow it with the original lines.
            if (versionDialog == null){
                versionDialog = new VersionDialog(VersionActivity.this, Arrays.asList(descriptionFile));
                versionDialog.setOnSubmitListener(submitListener);
            }
            versionDialog.show();
        }

        @Override
        public void onFailure(Exception e) {
            // A failed fetch is only logged, and no dialog appears.
            e.printStackTrace();
        }
    };

    public VersionActivity(){
        // Uses a main-looper Handler so the update callback reaches the dialog code on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_AVAILABLE){
                    // The property defaults to false, so when it is not set an available update is
                    // ignored.
                    boolean isUpdate = SystemProperties.getBoolean("persist.yz.update", false);
                    if (isUpdate){
                        CommonUtil.getDescriptionFile(descriptionFileListener);
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity);
        unbinder = ButterKnife.bind(this);
        update = RemoteUpdateManager.getInstance();
        updateManager = UpdateManager.getInstance();
        updateManager.addCheckUpdateListener(this);
        readConfigFile = ReadConfigFile.getInstance();
    }

    @OnClick({R.id.btn_back,R.id.title,R.id.tv_Version_update,R.id.tv_check_update})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;

            case R.id.tv_Version_update:
            case R.id.tv_check_update:
                update.checkUpdate();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String originVersion = readConfigFile.getSoftwareVersion();
        if (!TextUtils.isEmpty(originVersion)) {
            String realVersion = null;
            try {
                // Takes the fifth dash-separated field and uses its second and third characters as
                // the two version digits. For example, "A-B-C-D-V23" gives "23", which displays as
                // "2.3" after the label. A shorter or malformed string throws, the exception is
                // caught, and the text stays as laid out.
                String version = originVersion.split("-")[4].substring(1, 3);
                String v1 = version.substring(0, 1);
                String v2 = version.substring(1, 2);
                realVersion = "版本号: " + v1 + "." + v2;
                tvVersion.setText(realVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton UpdateManager so it stops calling back into this
        // destroyed activity.
        updateManager.removeCheckUpdateListener(this);
        unbinder.unbind();
    }

    @Override
    public void onUpdateAvailable() {
        // 0 is UPDATE_AVAILABLE, the only message the handler acts on.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onNoUpdate() {

    }
}
