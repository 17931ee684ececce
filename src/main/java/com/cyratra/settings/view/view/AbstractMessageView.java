/*
 * Shows a fixed-size floating panel above other apps through the system WindowManager, with a
 * full-screen backdrop window added beneath it. The constructor calls the subclass hooks for pool,
 * layout, widgets, size and offset, so they run before the subclass's own instance field
 * initializers. showView and hideView move the work onto the main looper and call show or close,
 * which add or remove both windows together and flip isShowView, so repeated calls do nothing.
 * When the subclass opts in, show starts a one-shot Timer that later calls hideView from the timer
 * thread.
 */
package com.cyratra.settings.view.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.skin.SkinControlOperation;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractMessageView<T> implements IMessageView<T> {

    private static final int delayTime = 10000;

    public static int WIFI_CONNECT_VIEW_FLAG = 1;

    public static int WIFI_CONNECT_INFO_VIEW_FLAG = 2;

    public static int WIFI_SAVED_INFO_VIEW_FLAG = 3;

    public static int STATIC_IP_VIEW = 4;

    public static int UPDATE_STATIC_IP_VIEW = 5;

    public static int AREA_NAME_ALTER_VIEW = 6;

    private static final String TAG = AbstractMessageView.class
            .getName();

    private SkinControlOperation skinControlOperation = null;

    private WindowManager mWindowManager = null;

    public Context mContext = null;

    private View mVoiceView = null;

    private LayoutInflater layoutInflater = null;

    private WindowManager.LayoutParams mLayoutParams = null;
    private WindowManager.LayoutParams mViewBgLayoutParams = null;


    /**
     * Makes each addView and each removeView happen once per show cycle, so a second showView or
     * hideView does nothing.
     */
    private boolean isShowView = false;

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread, where window
     * changes are made.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Read once from getObjectPool in the constructor; null turns createMessage and releaseMessage
     * into no-ops.
     */
    private ObjectPool messagePool = null;

    public int maxCapacity = 10;

    public int initialCapacity = 5;


    /**
     * Called once from initView; the returned root becomes the panel window's content.
     */
    public abstract View loadView(LayoutInflater layoutInflater);

    /**
     * Receives the root returned by loadView so the subclass can bind its widgets and listeners.
     */
    public abstract void findViewById(View mRootView);

    public abstract ObjectPool getObjectPool();

    public abstract int getSupperFlag();

    public abstract int getWindowWidth();

    public abstract int getWindowHeight();

    /**
     * Milliseconds passed to Timer.schedule; read only when isRunDelayTime returns true.
     */
    public abstract int getDelayTime();

    public abstract boolean isRunDelayTime();

    /**
     * Zero keeps the window's default vertical position.
     */
    public abstract int getY();

    /**
     * Drawable resource applied as the panel background on each show; zero keeps the layout's own
     * background.
     */
    public abstract int getSkinBackViewID();

    private Timer mTimer = null;

    private TimerTask mTimerTask = null;

    /**
     * Order matters: mContext and the skin helper must be set before initView, which inflates
     * layouts and looks up the WindowManager from that context.
     */
    public AbstractMessageView() {
        messagePool = getObjectPool();
        mContext = MusicApplication.getInstance();
        skinControlOperation = SkinControlOperation.getInstance();
        initView();
    }

    /**
     * 加载展示布局
     */
    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);

        // The backdrop layout is the same for every subclass and is inflated without a parent,
        // since it becomes a window root.
        bgView = layoutInflater.inflate(R.layout.remine_bg_view, null);

        //初始化View视图
        mVoiceView = loadView(layoutInflater);

        //初始化控件
        findViewById(mVoiceView);

        //初始化布局层参数
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // FLAG_NOT_TOUCH_MODAL sends touches outside the panel's bounds to the windows behind it;
        // TYPE_SYSTEM_ALERT needs the overlay permission to be added.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayoutParams.width = getWindowWidth();
        mLayoutParams.height = getWindowHeight();
        mLayoutParams.format = PixelFormat.TRANSPARENT;

        int y = getY();
        // Only a nonzero offset is applied; getY is called a second time for the value.
        if (y != 0) {
            mLayoutParams.y = getY();
        }

        //遮罩处理层
        mViewBgLayoutParams = new WindowManager.LayoutParams();
        // The backdrop fills the whole screen and never takes input focus, so keys still reach the
        // focused window.
        mViewBgLayoutParams.flags =WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mViewBgLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mViewBgLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mViewBgLayoutParams.height =WindowManager.LayoutParams.MATCH_PARENT;
        mViewBgLayoutParams.format = PixelFormat.TRANSPARENT;

    }

    /**
     * 展示布局
     */
    @Override
    public void showView() {
        // Off the main thread, show is posted to the main looper; on it, show runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        } else {
            show();
        }
    }

    /**
     * 显示布局
     */
    private void show() {
        if (mWindowManager != null
                && mLayoutParams != null
                && mVoiceView != null
                && !isShowView) {
            // The backdrop is added first so the panel, added later, stacks above it.
            mWindowManager.addView(bgView,mViewBgLayoutParams);
            if (getSkinBackViewID() != 0) {
                // When isDefaultSkin reports true, the drawable is resolved through
                // SkinControlOperation; otherwise it comes straight from the application
                // resources.
                if (skinControlOperation.isDefaultSkin()) {
                    mVoiceView.setBackground(skinControlOperation.getDrawable(
                            (getSkinBackViewID())));
                } else {
                    mVoiceView.setBackground(mContext.getResources().getDrawable(
                            getSkinBackViewID()));
                }
            }
            mWindowManager.addView(mVoiceView, mLayoutParams);
            isShowView = true;
            // Runs after isShowView is set; it cancels any earlier timer and starts a new one, so
            // each show gets a full delay.
            checkViewShowTime();
        }
    }

    /**
     * 关闭强制提醒的显示
     */
    private void close() {
        // Removes both windows only while shown, and cancels a timer still pending so its thread
        // ends.
        if (mWindowManager != null && mVoiceView != null && isShowView) {
            mWindowManager.removeView(bgView);
            mWindowManager.removeView(mVoiceView);
            isShowView = false;
            cancelViewShowTime();
        }
    }

    @Override
    public void hideView() {
        // The timer task calls this from the Timer thread, so that path always goes through the
        // handler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        } else {
            close();
        }

    }

    /**
     * 创建View显示消息
     */
    @Override
    public T createMessage() {
        // Both subclasses shown here return a null pool, so for them this always returns null.
        if (messagePool == null) {
            return null;
        }
        // Unchecked cast: the pool must hold objects of type T, or the caller fails with a
        // ClassCastException.
        return (T) messagePool.acquire();
    }

    /**
     * 释放view显示消息
     */
    @Override
    public void releaseMessage(T message) {
        if (message != null && messagePool != null) {
            messagePool.release(message);
        }
    }

    /**
     * 按延时自动隐藏显示的消息
     */
    @Override
    public void checkViewShowTime() {
        if (isRunDelayTime()) {
            // Cancelling first nulls both fields, so the checks below always build a new Timer and
            // task; a cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
            cancelViewShowTime();
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        hideView();
                    }
                };
            }
            // One-shot run: with RemindMessageView's 30 * 1000, the panel hides 30000 ms after it
            // is shown.
            mTimer.schedule(mTimerTask, getDelayTime());
        }
    }

    /**
     * 取消自动隐藏计时
     */
    @Override
    public void cancelViewShowTime() {
        if (mTimer != null) {
            // Timer.cancel drops any scheduled task and lets the timer thread end.
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = null;
        mTimer = null;
    }

    /**
     * Backdrop window root, shared by show and close; its null initializer runs before the
     * constructor body, so initView's assignment stays.
     */
    private View bgView = null;
}
