/*
 * Shows a small popup volume slider above an anchor view, tied to the area-1 volume of
 * VolumeOperationImp, and closes it after three seconds without slider activity. The constructor
 * calls init once to build the popup. After that, showView places and shows it and arms a
 * java.util.Timer. The timer thread posts CLOSE_VOLUME_VIEW to a main-looper Handler, which calls
 * hideView on the UI thread. Moving the slider cancels the timer and sets isCancelVolume, and
 * releasing the thumb arms it again, so the popup stays open while the user drags. Every dismissal
 * reaches the registered OnVolumeViewDismissListener.
 */
package com.cyratra.music.huateng.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.cyratra.music.R;
import com.cyratra.music.huateng.view.VerticalSeekBar;
import com.cyratra.volume.VolumeOperationImp;

import java.util.Timer;
import java.util.TimerTask;

public class VolumeDialog {

    private View mRootView = null;
    private Context mContext;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private AudioManager audioManager;
    private VolumeOperationImp volumeOperationImp;
    private static final String TAG = VolumeDialog.class.getName();
    private boolean isShow = false;//当前view是否显示着
    private VerticalSeekBar volumeSeekBar;
    /**
     * Set while the slider value is changing. The timer task skips the close when this is true and
     * then clears it, so a pending close is suppressed at most once.
     */
    private boolean isCancelVolume = false;
    private OnVolumeViewDismissListener dismissListener;
    private static final int CLOSE_VOLUME_VIEW = 0;
    /**
     * Idle time in milliseconds before the auto-close: 3 * 1000 = 3000.
     */
    private static final long delay = 3 * 1000;
    /**
     * Timer and task are built anew for each arming, because a cancelled java.util.Timer or
     * TimerTask cannot be scheduled again.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    public VolumeDialog(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.volumeOperationImp = VolumeOperationImp.getInstance();
        init();
    }

    /**
     * Bound to the main looper so that a close requested from the Timer thread dismisses the popup
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLOSE_VOLUME_VIEW) {
                hideView();
            }
        }
    };

    private void init() {
        mRootView = inflater.inflate(R.layout.huateng_volume_dialog, null, false);
        // Measuring with UNSPECIFIED before the first show gives mRootView the measured width and
        // height that showView needs to center the popup.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 1.计算视图大小
        //2.窗口初始化
        popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        volumeSeekBar = mRootView.findViewById(R.id.volume_seek_bar);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Max and current values are read only here at construction; showView does not read them
        // again.
        int maxVolume = volumeOperationImp.getArea1MaxVolume();
        int progress = volumeOperationImp.getArea1Volume();

        volumeSeekBar.setMax(maxVolume);
        Log.d(TAG, "当前的音量值：" + progress);
        // Runs for every dismissal, whether it comes from hideView or from the popup closing
        // itself.
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onVolumeViewDismiss();
            }
        });

        volumeSeekBar.setProgress(progress);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change cancels the pending close and
                // writes the value to area-1 volume.
                stopCheckViewShow();
                volumeOperationImp.setArea1Volume(progress);
                isCancelVolume = true;//正在设置音量
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch");
                // Releasing the thumb arms the 3000 ms close again, and isCancelVolume is cleared
                // so that this new timer can actually close the popup.
                startCheckViewShow();
                isCancelVolume = false;//停止设置音量
            }
        });
    }

    public void setOnVolumeViewDismissListener(OnVolumeViewDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Only detaches the slider listener; the popup and any armed timer are left as they are.
     */
    public void release() {
        if (volumeSeekBar != null) {
            volumeSeekBar.setOnSeekBarChangeListener(null);
        }
    }

    /**
     * 显示视图
     *
     * @param view 来源View
     */
    public void showView(View view) {

        int[] location = new int[2];

        int popupWidth = mRootView.getMeasuredWidth();  //获取视图宽度
        int popupHeight = mRootView.getMeasuredHeight();

        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标

        // The x centers the popup over the anchor, and the y puts the popup's bottom edge on the
        // anchor's top. For example, an anchor at x=100 with width 60 and a popup width of 40
        // gives 100 + 30 - 20 = 110; an anchor at y=500 with a popup height of 200 gives y=300.
        int w = view.getWidth();

        volumeSeekBar.postInvalidate();

        //窗口的显示
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                (location[0] + w / 2) - popupWidth / 2, (location[1]) - popupHeight);

        isShow = true;
        startCheckViewShow();
    }

    /**
     * 隐藏View
     */
    public void hideView() {
        if (mRootView != null && popupWindow != null) {
            popupWindow.dismiss();
            isShow = false;
        }
    }

    /**
     * 中断任务计划
     */
    private void stopCheckViewShow() {
        Log.d(TAG, "取消检查音量View");
        // Cancelling the Timer discards its scheduled task and ends its thread. Nulling both
        // fields lets startCheckViewShow build fresh ones.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimer = null;
        mTimerTask = null;
    }

    /**
     * 开始任务计划
     */
    private void startCheckViewShow() {
        // Clearing first keeps at most one timer armed, so repeated shows restart the 3000 ms
        // window instead of stacking closes; the null checks below are then always true.
        stopCheckViewShow();//停止之前的
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //当前没有在设置音量界面
                    if (!isCancelVolume) {
                        mHandler.sendEmptyMessage(CLOSE_VOLUME_VIEW);
                    }
                    isCancelVolume = false;
                }
            };
        }
        Log.d(TAG, "开始检查音量View");

        mTimer.schedule(mTimerTask, delay);
    }

    public interface OnVolumeViewDismissListener {
        void onVolumeViewDismiss();
    }
}
