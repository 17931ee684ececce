/*
 * Shows update progress in a fixed-size message view that extends AbstractMessageView and reacts
 * to events from UpdateManager. showView adds the view as a listener and hideView removes it, so
 * it only gets callbacks while it is shown. Each callback writes a percentage or a status text
 * into the inflated layout, mostly through a main-looper handler. An MD5 error, a failed download
 * or a failed unzip closes the view 5 s later. A successful unzip runs a timed chain instead:
 * first a restart notice, then a system property that starts an init service.
 */
package com.cyratra.update.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.update.Interface.ReceivedUpdateListener;
import com.cyratra.update.UpdateManager;

/**
 *升级下载框
 */
public class UpdateDownloadWindows extends AbstractMessageView<String> implements ReceivedUpdateListener {
    /**
     * Fixed window size, handed to the base class by getWindowWidth and getWindowHeight.
     */
    private static final int Width = 450;
    private static final int Height = 186;
    private static final int UPDATE_START = 0;
    private static final int UPDATE_POWER_OFF = 1;
    /**
     * Message codes for mHandler, of which only CLOSE_WINDOWS hides the view.
     */
    private static final int CLOSE_WINDOWS = 2;

    /**
     * Assigned in findViewById from the inflated layout.
     */
    private ProgressBar downloadProgress;
    private TextView tv_download_progress;
    private TextView tv_update_status;
    private UpdateManager updateManager = null;


    public UpdateDownloadWindows() {
        updateManager = UpdateManager.getInstance();
    }

    @Override
    public void showView() {
        super.showView();
        // The view only becomes a listener when shown, and hideView removes it again.
        updateManager.addUpdateStatusListener(this);
    }

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent view.
        return layoutInflater.inflate(R.layout.update_download_progress_dialog, null);
    }

    @Override
    public void findViewById(View mRootView) {
        downloadProgress = (ProgressBar) mRootView.findViewById(R.id.update_download_progress);
        tv_download_progress = (TextView) mRootView.findViewById(R.id.tv_download_progress);
        tv_update_status = (TextView) mRootView.findViewById(R.id.tv_update_status);
        // The bar runs from 0 to 100, so percentage progress maps onto it directly.
        downloadProgress.setMax(100);
    }

    /**
     * The base-class hooks return constant answers: no object pool, flag 0, no delay timer and a y
     * of 0.
     */
    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return Width;
    }

    @Override
    public int getWindowHeight() {
        return Height;
    }


    @Override
    public void setMessage(String message) {

    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.drawable.update_download_bg;
    }

    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onDownloadProgress(final float progress, long size) {
        // The float is truncated, so 99.9 shows as 99, and the label text is posted to the main
        // looper.
        int position = (int) progress;
        downloadProgress.setProgress(position);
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
        // The failure text stays up for 5000 ms, then CLOSE_WINDOWS hides the view and removes the
        // listener.
        mHandler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 5000);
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
        // Waits 1500 ms so the unzip result can be read, then UPDATE_START runs, and the power-off
        // step follows 5000 ms later.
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
        // Uses the same 5000 ms close as a failed download.
        mHandler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 5000);
    }

    @Override
    public void onMd5CheckError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tv_update_status.setText("MD5校验错误");
            }
        });
        mHandler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 5000);
    }

    /**
     * Handler on the main thread, where UPDATE_START schedules UPDATE_POWER_OFF so the restart
     * chain goes on by itself.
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
                    // Setting ctl.start makes Android init start the service named cyratra.
                    SystemProperties.set("ctl.start", "cyratra");
                    break;
                case CLOSE_WINDOWS:
                    // hideView also removes this view from the listeners of the manager.
                    hideView();
                    break;
            }
        }
    };

    @Override
    public void hideView() {
        super.hideView();
        // A view that is closed early stops receiving update callbacks from here on.
        updateManager.removeUpdateStatusListener(this);
    }
}
