/*
 * Decides whether aux entry is accepted, and runs a 25-second delayed check while nothing plays.
 * onAuxEnter routes by source: phone requests always pass, and auto-check requests go through
 * handAutoCheck, which reads the aux_auto_checked preference and MusicPlayStatus. The single
 * instance is created eagerly and registers as that status object's play-state listener. As a
 * result, playback stopping restarts the same shared timer that handAutoCheck starts.
 */
package com.cyratra.utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.util.SPUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 独立aux处理逻辑模块
 * 数据进入aux， 判断 aux_auto_checked 是否设置为true
 */

public class AuxHandlerProcess implements MusicPlayStatus.PlayStateChangeListener{
    /**
     * 来自Phone
     */
    public static final String AUX_FROM_PHONE = "Phone";
    /**
     * 来自自动检测
     */
    public static final String AUX_FROM_AUTO_CHECK = "Auto";

    private static final String TAG = AuxHandlerProcess.class.getName();
    /**
     * 延迟时间25秒
     */
    private static final int DELAYED = 25 * 1000;
    /**
     * 数据源是否合法
     */
    private static boolean isLegitimate = false;

    private static final AuxHandlerProcess instance = new AuxHandlerProcess();
    private MusicOption musicOption = null;

    /**
     * Field initializers such as spUtil = null run before this body even though they appear later
     * in the class, so the assignments made here are not overwritten.
     */
    private AuxHandlerProcess() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        musicPlayStatus = MusicPlayStatus.getInstance();
        musicPlayStatus.setPlayStateListener(this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    private MusicPlayStatus musicPlayStatus = null;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static AuxHandlerProcess getInstance() {
        return instance;
    }

    /**
     * 进入AuxFragment
     *
     * @return 是否进入
     */
    public boolean onAuxEnter(String intentFrom) {
        // Any other source returns false, and a null intentFrom throws NullPointerException from
        // the string switch.
        switch (intentFrom) {
            case AUX_FROM_AUTO_CHECK:
                return handAutoCheck();
            case AUX_FROM_PHONE:
                return true;
        }
        return false;
    }

    /**
     * 处理Auto检查的情况
     *
     * @return 是否进入
     */
    private boolean handAutoCheck() {
        // Returns true only when auto-check is on, neither local nor Bluetooth playback is active,
        // and musicOption.flag is 14; the branch that starts the timer still returns false.
        boolean isAuxOpen = spUtil.getBoolean("aux_auto_checked");
        if (isAuxOpen) {
            //正在播放时不切换
            if (musicPlayStatus.ispPlaying() || musicPlayStatus.isBtIsPlaying()) {
                return false;
            }
            if (musicOption.flag == 14)return true;
            //非播放状态且处于aux工作模式时开始计时
            if (musicOption.readFlag() == 0x03 && musicOption.flag != 0x03) {
                if (musicPlayStatus.ispPlaying() || musicPlayStatus.isBtIsPlaying())
                    return false;
                checkTime();
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    private SPUtil spUtil = null;
    private TimerTask timerTask = null;
    private Timer timer = null;

    /**
     * 检测induction时间
     */
    private void checkTime() {
        // A cancelled TimerTask or Timer can't be scheduled again, so both are dropped first and
        // the null checks below always build fresh ones; a repeat call restarts the 25 seconds
        // instead of adding a second countdown.
        cancelCheckTime();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    isLegitimate = true;
                    handleEnterAux();
                }
            };
        }
        // Runs once, on the Timer's own background thread rather than the UI thread.
        timer.schedule(timerTask, DELAYED);
    }

    /**
     * 处理主动进入aux的情况
     */
    private void handleEnterAux() {
        isLegitimate = false;
        if (musicPlayStatus.isBtIsPlaying()) {
            //蓝牙正在播放，不处理
        } else if (musicPlayStatus.ispPlaying()) {
            //媒体正在播放，不处理
        } else {
            //均未播放
        }
    }

    /**
     * 取消检测induction时间
     */
    private void cancelCheckTime() {
        if (timerTask != null) {
            timerTask.cancel();
            //已取消的任务不能再次调度
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onPlayerStateChanged() {
        Log.d(TAG, "播放状态改变：" + musicPlayStatus.ispPlaying());
        //停止播放且开启了自动检测时重新计时
        if (!musicPlayStatus.ispPlaying() && spUtil.getBoolean("aux_auto_checked")) {
            cancelCheckTime();
            checkTime();
        }
    }

    @Override
    public void onPlayerInfoChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerCompleted() {

    }

}
