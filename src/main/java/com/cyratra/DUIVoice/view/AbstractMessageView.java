/*
 * Base for floating overlay panels shown in two system-alert windows: a full-screen translucent
 * backdrop, and a content window whose layout, size and y offset come from the subclass. The
 * constructor takes the subclass's message pool. initView then inflates both views and calls the
 * subclass's loadView and findViewById to bind controls. showView and hideView move add and remove
 * work onto the main thread, and isShowView keeps the two windows added or removed together. An
 * optional java.util.Timer calls hideView after the subclass's delay.
 */
package com.cyratra.DUIVoice.view;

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

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractMessageView<T> implements IMessageView<T> {
    public static int WIFI_CONNECT_VIEW_FLAG = 1;
    public static int WIFI_CONNECT_INFO_VIEW_FLAG = 2;
    public static int WIFI_SAVED_INFO_VIEW_FLAG = 3;
    public static int STATIC_IP_VIEW = 4;
    public static int UPDATE_STATIC_IP_VIEW = 5;
    public static int AREA_NAME_ALTER_VIEW = 6;
    public static int ACTIVATION_DEVICE_VIEW = 7;
    public static int INPUT_ROOM_NAME_VIEW = 8;
    public static int INTERCEPT_MUSIC_PLAY_VIEW = 9;
    public static int MIGU_MUSIC_ACTIVATION_VIEW = 10;
    public static int SN_CODE_MESSAGE_VIEW = 11;
    public static int MESSAGE_VIEW = 12;
    private static final String TAG = AbstractMessageView.class.getName();
    private WindowManager mWindowManager = null;//窗口管理器
    public Context mContext = null;
    private View mVoiceView = null;//语音识别界面
    private LayoutInflater layoutInflater = null;
    private WindowManager.LayoutParams mLayoutParams = null;
    private WindowManager.LayoutParams mViewBgLayoutParams = null;

    private boolean isShowView = false;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private ObjectPool messagePool = null;
    public int maxCapacity = 10;
    public int initialCapacity = 5;
    /**
     * 延迟消失界面的处理
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private static final int delayTime =10000;
    private View bgView = null;
    /**
     * The abstract hooks run here, before any subclass field initializers. A subclass field set in
     * findViewById must therefore have no initializer, or it will be reset afterwards, and the
     * hooks may only return constants or use fields that are already set.
     */
    public AbstractMessageView(){
        this.messagePool = getObjectPool();
        this.mContext = MusicApplication.getInstance();
        initView();
    }
    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        bgView = layoutInflater.inflate(R.layout.remine_bg_view, null);
        mVoiceView = loadView(layoutInflater);
        findViewById(mVoiceView);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mLayoutParams = new WindowManager.LayoutParams();
        // Touches outside the content window pass to whatever lies behind it, which is the
        // full-screen backdrop added just below it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayoutParams.width = getWindowWidth();
        mLayoutParams.height =getWindowHeight();
        mLayoutParams.format = PixelFormat.TRANSLUCENT;

        int y = getY();
        // A y of 0 keeps the window manager's default position.
        if(y != 0){
            mLayoutParams.y = getY();
        }

        mViewBgLayoutParams = new WindowManager.LayoutParams();
        mViewBgLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mViewBgLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mViewBgLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mViewBgLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mViewBgLayoutParams.format = PixelFormat.TRANSLUCENT;
    }

    /**
     * 显示界面
     */
    @Override
    public void showView() {
        // Window manager calls must come from the main thread, and the auto-hide timer fires on
        // its own thread, so callers off the main thread are posted to the main-looper handler.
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

    private void show() {
        // The isShowView guard stops a second show from adding the same views twice. The backdrop
        // is added first so the content window lies above it, and each show restarts the auto-hide
        // countdown.
        if(mWindowManager != null && mLayoutParams != null && mVoiceView != null && !isShowView){
            mWindowManager.addView(bgView, mViewBgLayoutParams);
            mWindowManager.addView(mVoiceView, mLayoutParams);
            isShowView = true;
            checkViewShowTime();
        }

    }

    private void close() {

        // Removing only when shown keeps a late timer or a repeated hide from removing views that
        // aren't attached.
        if (mWindowManager != null && mVoiceView != null && isShowView) {
            mWindowManager.removeView(bgView);
            mWindowManager.removeView(mVoiceView);
            isShowView = false;
            cancelViewShowTime();
        }
    }

    /**
     * 隐藏界面
     */
    @Override
    public void hideView() {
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
     * 界面的绑定
     */
    public abstract void findViewById(View mRootView);
    /**
     * 加载popwindow控件的布局
     */
    public abstract View loadView(LayoutInflater inflater);

    /**
     * 获取延迟退出界面的时间（毫秒）
     */
    public abstract int getDelayTime();
    /**
     * 获取界面的宽度
     */
    public abstract int getWindowWidth();
    /**
     * 获取界面的消息缓冲池
     */
    public abstract ObjectPool getObjectPool();
    /**
     * 获取界面的高度
     */
    public abstract int getWindowHeight();

    /**
     * 获取进入条件标志位
     */
    public abstract int getSupperFlag();

    /**
     * 是否需要延迟退出界面
     */
    public abstract boolean isRunDelayTime();

    /**
     * 获取界面的y坐标（0）表示默认
     */
    public abstract int getY();

    public abstract int getSkinBackViewID();
    @Override
    public T createMessage() {
        // With no pool this always returns null; the pool's object is cast unchecked to T.
        return (messagePool == null)?null:(T)messagePool.acquire();
    }

    @Override
    public void releaseMessage(T message) {
        if(message != null && messagePool != null) {
            messagePool.release(message);
        }
    }

    /**
     * 检查界面显示时间并执行退出
     */
    @Override
    public void checkViewShowTime(){
        // A java.util.Timer can't be reused once cancelled, and a TimerTask can't be scheduled
        // twice, so the old pair is cancelled and a fresh pair is always built. For example, a
        // 30000 ms delay hides the panel 30 s after the latest show.
        if (isRunDelayTime()){
            cancelViewShowTime();
            if(mTimer == null){
                mTimer = new Timer();
            }
            if(mTimerTask == null){
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        hideView();
                    }
                };
            }
            mTimer.schedule(mTimerTask,getDelayTime());
        }
    }

    @Override
    public void cancelViewShowTime(){
        if(mTimer != null){
            mTimer.cancel();
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
        }
        // Clearing both references makes the next checkViewShowTime create new ones.
        mTimerTask = null;
        mTimer = null;
    }
}
