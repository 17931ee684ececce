/*
 * Shows update progress in an overlay dialog by listening to update events from the UpdateManager
 * singleton. In onCreate, ButterKnife binds the views and the dialog adds itself as a listener;
 * dismiss removes it again. The callbacks write a percentage or a status text, mostly through a
 * main-looper handler. A successful unzip starts a timed chain on that handler. The chain first
 * shows a restart notice and then sets a system property that starts an init service.
 */
package com.cyratra.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.update.Interface.ReceivedUpdateListener;
import com.cyratra.update.UpdateManager;

public class UpdateDownloadDialog extends Dialog implements ReceivedUpdateListener {


    /**
     * Message codes for mHandler: UPDATE_START shows the restart notice and UPDATE_POWER_OFF sets
     * the system property.
     */
    private static final int UPDATE_START = 0;
    private static final int UPDATE_POWER_OFF = 1;
    /**
     * Returned by ButterKnife.bind in onCreate and holds that binding.
     */
    private Unbinder unbinder;

    /**
     * Filled in by the generated view binding during onCreate, so these are null before the dialog
     * is created.
     */
    ProgressBar downloadProgress;
    TextView tv_download_progress;
    TextView tv_update_status;
    private UpdateManager updateManager = null;

    public UpdateDownloadDialog(Context context) {
        super(context, R.style.dialog);
        // The manager is fetched here, but the dialog only adds itself as a listener once onCreate
        // runs.
        updateManager = UpdateManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_download_progress_dialog);
        // Must come after setContentView so that the bound ids exist in the window.
        unbinder = ButterKnife.bind(this);

        updateManager.addUpdateStatusListener(this);
        // Progress values are treated as percentages, so 0 to 100 maps straight onto the bar.
        downloadProgress.setMax(100);
        // From API 26 on, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with the addUpdateStatusListener call in onCreate.
        updateManager.removeUpdateStatusListener(this);
    }

    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onDownloadProgress(final float progress, long size) {
        // The float is truncated, so a progress of 42.7 shows as 42 on both the bar and the label.
        int position = (int) progress;
        downloadProgress.setProgress(position);
        // The label text is posted to the main looper, so it is set on the UI thread whichever
        // thread reports progress.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int strProgress = (int) progress;
                tv_download_progress.setText("已下载" + strProgress + "%");
            }
        });
    }

    @Override
    public void onDownloadFailure() {
        tv_update_status.setText("升级软件下载失败");
    }

    @Override
    public void onDownloadSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tv_update_status.setText("升级软件下载成功");
            }
        });
    }

    @Override
    public void onUnZipSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tv_update_status.setText("升级包解压成功");
            }
        });
        // The UPDATE_START step runs 1500 ms after a successful unzip and the power-off step 5000
        // ms after that, about 6.5 s in all.
        mHandler.sendEmptyMessageDelayed(UPDATE_START, 1500);

    }

    @Override
    public void onUnZipFailure() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tv_update_status.setText("升级包解压失败");
            }
        });
    }


    /**
     * Main-looper handler for the delayed restart steps, where each step schedules the next one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_START:
                    tv_update_status.setText("主机即将重启");
                    mHandler.sendEmptyMessageDelayed(UPDATE_POWER_OFF, 5000);
                    break;
                case UPDATE_POWER_OFF:
                    // Setting ctl.start asks Android init to start the service named cyratra.
                    SystemProperties.set("ctl.start", "cyratra");
                    break;
            }
        }
    };

    @Override
    public void onMd5CheckError() {

    }
}
