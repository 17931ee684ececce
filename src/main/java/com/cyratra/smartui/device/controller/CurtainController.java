/*
 * Animates a two-panel curtain view whose panel widths shrink to open and grow to close. Clicks
 * and device updates pass request names to control and post messages to a main-looper Handler,
 * which steps both widths by 2 every 100 ms until they reach 20 (open) or 140 (closed). The
 * current widths, the OPEN/CLOSE status and the pause flag live in a CurtainStatus object from
 * ControllerUIFactory, read and written on every step. init must run with a non-null appliance
 * first, because it sets the status object and layout params the other methods use.
 */
package com.cyratra.smartui.device.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.bean.CurtainStatus;
import com.cyratra.smartui.device.controller.base.AbsBaseController;
import com.cyratra.smartui.device.controller.base.ControllerUIFactory;

/**
 * 窗帘页面
 */

public class CurtainController extends AbsBaseController {

    private static final String TAG = "CurtainController";

    ImageButton btnCurtainsPause;

    ImageView leftCurtain;

    ImageView rightCurtain;

    /**
     * PAUSE_CURTAIN, OPEN_CURTAIN and CLOSE_CURTAIN are Handler message codes and must stay
     * distinct; CURTAIN_MOVE_POSITION has the same value 2 but is the width step per tick.
     */
    private static final int PAUSE_CURTAIN = 2;
    private static final int CURTAIN_MOVE_POSITION = 2;
    private static final int ANIMATION_DELAY_MILLIS = 100;
    /**
     * Width bounds for each panel: 140 is fully closed and 20 fully open, so a full run is
     * (140-20)/2 = 60 ticks, about 6 seconds at 100 ms each.
     */
    private static final int CURTAIN_DEFAULT_MAX_WIDTH = 140;
    private static final int OPEN_CURTAIN_MOVE_MINI_WIDTH = 20;
    private static final int OPEN_CURTAIN = 0;
    private static final int CLOSE_CURTAIN = 1;

    private RelativeLayout.LayoutParams leftCurtainParams;// 左侧窗帘布局
    private RelativeLayout.LayoutParams rightCurtainParams;// 右侧窗帘布局
    private CurtainStatus curtainStatus;// 窗帘的状态
    private Appliance device;

    /**
     * Uses the main looper so every width change touches the views on the UI thread; each message
     * is one animation tick or a pause icon update.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OPEN_CURTAIN:
                    openCurtain();
                    break;
                case CLOSE_CURTAIN:
                    closeCurtain();
                    break;
                case PAUSE_CURTAIN:
                    pauseCurtain();
                    break;
            }

        }
    };

    @Override
    protected int getStatusConfigArraysRes() {
        return 0;
    }

    @Override
    public void init(View view) {
        // Copies the layout's starting widths into the status so the first animation step begins
        // from what is on screen.
        super.init(view);
        Appliance appliance = getAppliance();
        if (appliance != null) {
            device = appliance;
            curtainStatus = ControllerUIFactory.getInstance().getCurtainStatus();
            leftCurtainParams = (RelativeLayout.LayoutParams) leftCurtain.getLayoutParams();
            rightCurtainParams = (RelativeLayout.LayoutParams) rightCurtain.getLayoutParams();
            curtainStatus.setRightWidth(rightCurtainParams.width);
            curtainStatus.setLeftWidth(leftCurtainParams.width);
            initDeviceData(appliance, false);
        }

    }

    /**
     * With isUpdateView false, an ON device jumps straight to open: handleOpenCurtain(20, 20)
     * computes 18, clamps it to 20 and posts no further tick. With true, it keeps stepping from
     * the stored widths. Any other state clears the pause flag and starts the close loop.
     */
    private void initDeviceData(Appliance appliance, boolean isUpdateView) {
        if ("ON".equals(appliance.getAttrString("turnOnState"))) {
            if (isUpdateView) {
                int leftWidth = curtainStatus.getLeftWidth();
                int rightWidth = curtainStatus.getRightWidth();
                handleOpenCurtain(leftWidth, rightWidth);
            } else {
                handleOpenCurtain(OPEN_CURTAIN_MOVE_MINI_WIDTH, OPEN_CURTAIN_MOVE_MINI_WIDTH);
            }
            curtainStatus.setStatus("OPEN");
        } else {
            curtainStatus.setStatus("CLOSE");
            curtainStatus.setPause(false);
            // Removing pending CLOSE messages first keeps only one close loop running.
            mHandler.removeMessages(CLOSE_CURTAIN);
            mHandler.sendEmptyMessage(CLOSE_CURTAIN);
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_curtain_open:
                // Starts stepping from the stored widths at once rather than posting OPEN_CURTAIN,
                // and unlike handleOpen it leaves the pause flag unchanged.
                control("TurnOnRequest");
                mHandler.removeMessages(CLOSE_CURTAIN);
                int leftWidth = curtainStatus.getLeftWidth();
                int rightWidth = curtainStatus.getRightWidth();
                handleOpenCurtain(leftWidth, rightWidth);
                curtainStatus.setStatus("OPEN");
                break;
            case R.id.btn_curtain_close:
                handleClose();
                break;
            case R.id.btn_curtain_pause:
                control("PauseRequest");
                handlePause();
                break;
        }
    }

    private void handleClose() {
        curtainStatus.setStatus("CLOSE");
        curtainStatus.setPause(false);
        control("TurnOffRequest");
        mHandler.sendEmptyMessage(CLOSE_CURTAIN);
    }

    private void handleOpen() {
        curtainStatus.setPause(false);
        curtainStatus.setStatus("OPEN");
        control("TurnOnRequest");
    }

    /**
     * 处理窗帘暂停事件
     */

    private void handlePause() {
        // The first press sets the pause flag and posts PAUSE_CURTAIN, which cancels both loops. A
        // second press posts PAUSE_CURTAIN and then resumes in the saved direction; handleClose or
        // handleOpen clears the flag before that message is handled, so it only restores the pause
        // icon. An empty status does nothing.
        String status = curtainStatus.getStatus();
        if (!TextUtils.isEmpty(status)) {
            if (!curtainStatus.isPause()) {
                curtainStatus.setPause(true);
                mHandler.sendEmptyMessage(PAUSE_CURTAIN);
            } else if (curtainStatus.isPause()) {
                mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                if (curtainStatus.getStatus().equals("CLOSE")) {
                    handleClose();
                    mHandler.sendEmptyMessage(CLOSE_CURTAIN);
                } else if (curtainStatus.getStatus().equals("OPEN")) {
                    handleOpen();
                    mHandler.sendEmptyMessage(OPEN_CURTAIN);
                }
            }
        }
    }

    /**
     * One opening tick narrows both panels by 2 and clamps at 20, so 21 becomes 19 and then 20. It
     * saves the widths and reposts itself after 100 ms until either panel reaches 20; removing the
     * pending message first keeps two loops from stacking.
     */
    private void handleOpenCurtain(int leftWidth, int rightWidth) {
        leftWidth -= CURTAIN_MOVE_POSITION;
        rightWidth -= CURTAIN_MOVE_POSITION;
        if (leftWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            leftWidth = 20;
        }
        if (rightWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            rightWidth = 20;
        }
        leftCurtainParams.width = leftWidth;
        rightCurtainParams.width = rightWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
        //保存左右窗帘宽度
        curtainStatus.setLeftWidth(leftWidth);
        curtainStatus.setRightWidth(rightWidth);
        if (leftWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH||rightWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            mHandler.removeMessages(OPEN_CURTAIN);
        } else {
            mHandler.removeMessages(OPEN_CURTAIN);
            mHandler.sendEmptyMessageDelayed(OPEN_CURTAIN, ANIMATION_DELAY_MILLIS);
        }

    }

    /**
     * One closing tick widens both panels by 2 and clamps at 140. It reposts only while both
     * panels are below 140; once either reaches it, the loop ends and the button shows the start
     * icon.
     */
    private void handleCloseCurtain(int leftWidth, int rightWidth) {
        leftWidth += CURTAIN_MOVE_POSITION;
        rightWidth += CURTAIN_MOVE_POSITION;
        if (leftWidth >= CURTAIN_DEFAULT_MAX_WIDTH) {
            leftWidth = 140;
        }
        if (rightWidth >= CURTAIN_DEFAULT_MAX_WIDTH) {
            rightWidth = 140;
        }
        leftCurtainParams.width = leftWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        curtainStatus.setLeftWidth(leftWidth);
        rightCurtainParams.width = rightWidth;
        rightCurtain.setLayoutParams(rightCurtainParams);
        curtainStatus.setRightWidth(rightWidth);
        if (leftWidth < CURTAIN_DEFAULT_MAX_WIDTH && rightWidth < CURTAIN_DEFAULT_MAX_WIDTH) {
            mHandler.removeMessages(CLOSE_CURTAIN);
            mHandler.sendEmptyMessageDelayed(CLOSE_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(CLOSE_CURTAIN);
            btnCurtainsPause.setImageResource(R.mipmap.curtain_page_start);
        }
    }


    /**
     * When paused, drops pending open and close ticks so the panels stay at their saved widths;
     * otherwise it shows the pause icon.
     */
    private void pauseCurtain() {
        boolean isPause = curtainStatus.isPause();
        Log.d(TAG, "pauseCurtain isPause:" + isPause);
        if (curtainStatus.isPause()) {
            Log.d(TAG, "移除Handler信息");
            mHandler.removeMessages(OPEN_CURTAIN);
            mHandler.removeMessages(CLOSE_CURTAIN);
            btnCurtainsPause.setImageResource(R.mipmap.curtain_page_start);
        } else {
            btnCurtainsPause.setImageResource(R.mipmap.btn_curtains_pause);
        }
    }

    private void closeCurtain() {
        // Cancels opening ticks and pending pause updates so only the close loop drives the
        // widths.
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        btnCurtainsPause.setImageResource(R.mipmap.btn_curtains_pause);
        int leftWidth = curtainStatus.getLeftWidth();
        int rightWidth = curtainStatus.getRightWidth();
        handleCloseCurtain(leftWidth, rightWidth);
    }

    private void openCurtain() {
        mHandler.removeMessages(CLOSE_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        btnCurtainsPause.setImageResource(R.mipmap.btn_curtains_pause);
        int leftWidth = curtainStatus.getLeftWidth();
        int rightWidth = curtainStatus.getRightWidth();
        handleOpenCurtain(leftWidth, rightWidth);
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.curtain_layout;
    }

    @Override
    public void updateView() {
        // Reloads state from the current appliance; when it is null, the widths and status stay as
        // they were.
        Appliance appliance = getAppliance();
        device = appliance;
        if (appliance != null) {
            initDeviceData(appliance, true);
        }
    }
}
