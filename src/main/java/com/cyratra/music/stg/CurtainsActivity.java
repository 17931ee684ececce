/*
 * Drives a two-panel screen that controls either a curtain or a sheer ("窗帘" or "窗纱"), each with
 * its own CurtainStatus holding saved panel widths, the last OPEN/CLOSE command and a pause flag.
 * Clicking open, close or pause passes one curtainsList entry to createModeData with "DOWN" and
 * queues an UP_EVENT so that the same entry later gets "UP". OPEN_CURTAIN and CLOSE_CURTAIN
 * messages on mHandler re-post themselves every ANIMATION_DELAY_MILLIS and shrink or widen both
 * images by 2 px per step. The device list arrives once StgConfigManager reports a finished read,
 * which posts UPDATE_READ_DATA, and all view and status changes run on the main looper through
 * mHandler.
 */
package com.cyratra.music.stg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.CurtainStatus;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.StgConfigManager;

import java.util.ArrayList;
import java.util.List;

public class CurtainsActivity extends BaseActivity implements StgConfigManager.OnReadStatusListener {

    /**
     * Lower bound for a panel width: the open animation stops here, and setCurtainWidth ignores
     * any smaller value.
     */
    private static final int OPEN_CURTAIN_MOVE_MINI_WIDTH = 20;
    private static final String TAG = CurtainsActivity.class.getName();

    /**
     * The message codes below share one Handler; CURTAIN_MOVE_POSITION and PAUSE_CURTAIN both
     * equal 2, so removing either one removes queued messages of both.
     */
    private static final int OPEN_CURTAIN = 0;
    private static final int CLOSE_CURTAIN = 1;
    private static final int CURTAIN_MOVE_POSITION = 2;
    private static final int PAUSE_CURTAIN = 2;
    private static final int UPDATE_READ_DATA = 3;
    private static final int UP_EVENT = 4;
    /**
     * Upper bound for a panel width; the close animation stops when a side reaches it, and
     * resetCurtainUIStatus sets both sides to it.
     */
    private static final int CURTAIN_DEFAULT_MAX_WIDTH = 189;
    /**
     * One animation tick; the widths move 2 px per tick, so a full open from 189 down to 20 takes
     * 85 ticks, about 8.5 seconds.
     */
    private static final int ANIMATION_DELAY_MILLIS = 100;

    @BindView(R.id.iv_curtains_02)
    ImageView leftCurtain;
    @BindView(R.id.iv_curtains_03)
    ImageView rightCurtain;
    @BindView(R.id.btn_curtains)
    Button btn_curtains;
    @BindView(R.id.btn_curtains_screening)
    Button btn_curtains_screening;
    @BindView(R.id.btn_curtains_close)
    RelativeLayout btnCurtainClose;
    @BindView(R.id.btn_curtains_pause)
    RelativeLayout btnCurtainPause;
    @BindView(R.id.btn_curtains_open)
    RelativeLayout btnCurtainOpen;

    /**
     * Widths and command state for the curtain and the sheer are kept separately, so switching
     * between them restores each one's last position.
     */
    private CurtainStatus mCurtainStatus = null;
    private CurtainStatus mCurtainScreeningStatus = null;
    /**
     * Selects which status object and which curtainsList indices the click handlers and animation
     * steps use; it holds only "窗帘" or "窗纱".
     */
    private String mCurrentCurtain = "窗帘";
    /**
     * Both LayoutParams objects are cached once and changed in place by every width change, and
     * then set back on the views so that a relayout happens.
     */
    private RelativeLayout.LayoutParams leftCurtainParams = null;
    private RelativeLayout.LayoutParams rightCurtainParams = null;
    private StgConfigManager configManager;
    private Unbinder unbinder = null;
    /**
     * Replaced by the configured "DRAPES" list after each finished read; it is empty until then,
     * so button presses change status and run the animation without calling createModeData.
     */
    private List<DeviceConfig.DeviceStatus> curtainsList = new ArrayList<>();
    private boolean isHasScreening = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stg_curtains_activity);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * The listener is registered before readConfig so that onReadFinish can reach this activity
     * for this read.
     */
    private void init() {
        configManager = StgConfigManager.getInstance();
        configManager.setOnReadStatusListener(this);
        configManager.readConfig();
        // Both statuses are created under their fixed names before they are fetched, so the two
        // getCurtainStatus calls below return the entries that initCurtain then fills.
        mDataManagerFactory.makeCurtainStatus("窗帘");
        mDataManagerFactory.makeCurtainStatus("窗纱");
        mCurtainStatus = mDataManagerFactory.getCurtainStatus("窗帘");
        mCurtainScreeningStatus = mDataManagerFactory.getCurtainStatus("窗纱");
        initCurtain();
    }

    /**
     * 读取布局中的初始宽度保存到窗帘和窗纱的状态中,再按当前选择显示对应的宽度
     */
    private void initCurtain() {
        // Both statuses start from the same layout widths, so the curtain and the sheer look
        // identical until one of them is moved.
        leftCurtainParams = (RelativeLayout.LayoutParams) leftCurtain.getLayoutParams();
        rightCurtainParams = (RelativeLayout.LayoutParams) rightCurtain.getLayoutParams();
        mCurtainStatus.setRightWidth(rightCurtainParams.width);
        mCurtainStatus.setLeftWidth(leftCurtainParams.width);
        mCurtainScreeningStatus.setRightWidth(rightCurtainParams.width);
        mCurtainScreeningStatus.setLeftWidth(leftCurtainParams.width);
        // 默认选中的是窗帘
        switch (mCurrentCurtain) {
            case "窗帘":
                handleCurtainStatus();
                break;
            case "窗纱":
                handleCurtainScreening();
                break;
        }
    }

    /**
     * 显示窗纱保存的宽度,并选中窗纱按钮
     */
    private void handleCurtainScreening() {
        int leftWidth = mCurtainScreeningStatus.getLeftWidth();
        int leftRightWidth = mCurtainScreeningStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
        btn_curtains.setSelected(false);
        btn_curtains_screening.setSelected(true);
    }

    /**
     * 显示窗帘保存的宽度,并选中窗帘按钮
     */
    private void handleCurtainStatus() {
        int leftWidth = mCurtainStatus.getLeftWidth();
        int leftRightWidth = mCurtainStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
        btn_curtains.setSelected(true);
        btn_curtains_screening.setSelected(false);
    }

    /**
     * Open and close run in two steps: the handleX method records the command and starts the
     * device press, and the queued message then starts the width animation on the next loop pass.
     */
    @OnClick({R.id.btn_back, R.id.title, R.id.btn_curtains_close, R.id.btn_curtains, R.id.btn_curtains_open
            , R.id.btn_curtains_screening, R.id.btn_curtains_pause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_curtains_close:
                handleClose();
                mHandler.removeMessages(CLOSE_CURTAIN);
                mHandler.sendEmptyMessage(CLOSE_CURTAIN);
                break;
            case R.id.btn_curtains_open:
                handleOpen();
                mHandler.removeMessages(OPEN_CURTAIN);
                mHandler.sendEmptyMessage(OPEN_CURTAIN);
                break;
            // Switching the selection cancels any running animation, so the previous selection
            // keeps whatever width it had reached.
            case R.id.btn_curtains:
                mCurrentCurtain = "窗帘";
                btn_curtains.setSelected(true);
                btn_curtains_screening.setSelected(false);
                switchCurtain();
                break;
            case R.id.btn_curtains_screening:
                mCurrentCurtain = "窗纱";
                switchCurtainScreening();
                btn_curtains.setSelected(false);
                btn_curtains_screening.setSelected(true);
                break;
            case R.id.btn_curtains_pause:
                handlePause();
                break;
        }
    }

    /**
     * 点击关闭:保存关闭状态并取消暂停,<p>
     * 然后对关闭对应的设备下发按下事件,延迟后再下发抬起事件
     */
    private void handleClose() {
        switch (mCurrentCurtain) {
            case "窗帘":
                mCurtainStatus.setStatus("CLOSE");
                mCurtainStatus.setPause(false);
                if (curtainsList != null && curtainsList.size() > 2) {
                    DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(2);
                    if (deviceStatus == null) {
                        deviceStatus = curtainsList.get(2);
                    }
                    // The UP_EVENT carries the list index as its obj, so the handler later looks
                    // up the same entry and sends "UP"; for close the gap is 1000 ms.
                    mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                    Message message=mHandler.obtainMessage(UP_EVENT,2);
                    mHandler.sendMessageDelayed(message,1000);
                }
                break;
            case "窗纱":
                mCurtainScreeningStatus.setStatus("CLOSE");
                mCurtainScreeningStatus.setPause(false);
                if (curtainsList != null && curtainsList.size() >= 6) {
                    DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(5);
                    if (deviceStatus == null) {
                        deviceStatus = curtainsList.get(5);
                    }
                    mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                    Message message=mHandler.obtainMessage(UP_EVENT,5);
                    mHandler.sendMessageDelayed(message,1000);
                }
                break;
        }
    }

    /**
     * 点击打开:取消暂停并保存打开状态,<p>
     * 然后对打开对应的设备下发按下事件,延迟后再下发抬起事件
     */
    private void handleOpen() {
        switch (mCurrentCurtain) {
            case "窗帘":
                mCurtainStatus.setPause(false);
                mCurtainStatus.setStatus("OPEN");
                if (curtainsList != null && curtainsList.size() > 0) {
                    DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(0);
                    if (deviceStatus == null) {
                        deviceStatus = curtainsList.get(0);
                    }
                    mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                    // For open the "UP" follows after only 10 ms, unlike close's 1000 ms.
                    Message message=mHandler.obtainMessage(UP_EVENT,0);
                    mHandler.sendMessageDelayed(message,10);
                }
                break;
            case "窗纱":
                mCurtainScreeningStatus.setPause(false);
                mCurtainScreeningStatus.setStatus("OPEN");
                if (curtainsList != null && curtainsList.size() >= 6) {
                    DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(3);
                    if (deviceStatus == null) {
                        deviceStatus = curtainsList.get(3);
                    }
                    mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                    Message message=mHandler.obtainMessage(UP_EVENT,3);
                    mHandler.sendMessageDelayed(message,10);
                }
                break;
        }
    }

    /**
     * 点击暂停:只有在点击过打开或关闭之后才处理<p>
     * 如果当前没有暂停,那么设为暂停,下发停止命令并停止动画<p>
     * 如果当前已经暂停,那么按之前保存的打开或关闭状态继续执行
     */
    private void handlePause() {
        switch (mCurrentCurtain) {
            case "窗帘":
                // First press while moving: set pause, press the pause entry (index 1 or 4), and
                // queue PAUSE_CURTAIN so pauseCurtain drops the pending animation message. Second
                // press: queue PAUSE_CURTAIN, then replay the stored command through handleOpen or
                // handleClose, which clears the pause flag before that message is handled.
                String status = mCurtainStatus.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    if (!mCurtainStatus.isPause()) {
                        mCurtainStatus.setPause(true);
                        // curtainsList is never set to null in the shown code, so this size read
                        // runs even before data arrives and reports 0.
                        Log.d(TAG, "curtainsList的大小为：" + curtainsList.size());
                        if (curtainsList != null && curtainsList.size() > 1) {
                            DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(1);
                            if (deviceStatus == null) {
                                deviceStatus = curtainsList.get(1);
                            }
                            mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                            Message message=mHandler.obtainMessage(UP_EVENT,1);
                            mHandler.sendMessageDelayed(message,10);
                        }
                        mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                    } else {
                        // This check is always true in this branch; the stored status decides
                        // whether the animation restarts toward closed or open.
                        if (mCurtainStatus.isPause()) {
                            // 恢复点击打开或关闭时保存的状态
                            mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                            if (mCurtainStatus.getStatus().equals("CLOSE")) {
                                handleClose();
                                mHandler.sendEmptyMessage(CLOSE_CURTAIN);
                            } else if (mCurtainStatus.getStatus().equals("OPEN")) {
                                handleOpen();
                                mHandler.sendEmptyMessage(OPEN_CURTAIN);
                            }
                        }
                    }
                }
                break;
            case "窗纱":
                String statusScreening = mCurtainScreeningStatus.getStatus();
                if (!TextUtils.isEmpty(statusScreening)) {
                    if (!mCurtainScreeningStatus.isPause()) {
                        mCurtainScreeningStatus.setPause(true);
                        Log.d(TAG, "curtainsList的大小为：" + curtainsList.size());
                        if (curtainsList != null && curtainsList.size() >= 6) {
                            DeviceConfig.DeviceStatus deviceStatus = curtainsList.get(4);
                            if (deviceStatus == null) {
                                deviceStatus = curtainsList.get(4);
                            }
                            mDataManagerFactory.createModeData(deviceStatus, "DOWN");
                            Message message=mHandler.obtainMessage(UP_EVENT,4);
                            mHandler.sendMessageDelayed(message,10);
                        }
                        mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                    } else {
                        if (mCurtainScreeningStatus.isPause()) {
                            // 恢复点击打开或关闭时保存的状态
                            mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                            if (mCurtainScreeningStatus.getStatus().equals("CLOSE")) {
                                handleClose();
                                mHandler.sendEmptyMessage(CLOSE_CURTAIN);
                            } else if (mCurtainScreeningStatus.getStatus().equals("OPEN")) {
                                handleOpen();
                                mHandler.sendEmptyMessage(OPEN_CURTAIN);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 当前选择处于暂停状态时,移除挂起的打开和关闭动画消息
     */
    private void pauseCurtain() {
        switch (mCurrentCurtain) {
            case "窗帘":
                boolean isPause = mCurtainStatus.isPause();
                Log.d(TAG, "pauseCurtain isPause:" + isPause);
                if (mCurtainStatus.isPause()) {
                    Log.d(TAG,"移除Handler信息");
                    mHandler.removeMessages(OPEN_CURTAIN);
                    mHandler.removeMessages(CLOSE_CURTAIN);
                }
                break;
            case "窗纱":
                if (mCurtainScreeningStatus.isPause()) {
                    mHandler.removeMessages(OPEN_CURTAIN);
                    mHandler.removeMessages(CLOSE_CURTAIN);
                }
                break;
        }
    }

    /**
     * 切换到窗帘状态下<p>
     * 先关闭掉其他事件,防止一些bug
     * 取到对应状态的宽度<p>
     * 设置窗帘的宽度
     */
    private void switchCurtain() {
        // Removing both animation messages first stops a running animation of the other selection
        // from continuing on the panels, which are shared by curtain and sheer.
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        int leftWidth = mCurtainStatus.getLeftWidth();
        int leftRightWidth = mCurtainStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * 切换到窗纱状态下<p>
     * 先关闭掉其他事件,防止一些bug
     * 取到对应状态的宽度<p>
     * 设置窗纱的宽度
     */
    private void switchCurtainScreening() {
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        int leftWidth = mCurtainScreeningStatus.getLeftWidth();
        int leftRightWidth = mCurtainScreeningStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * 设置新的宽度改变
     *
     * @param leftWidth  左边的新的宽度
     * @param rightWidth 右边的新的宽度
     */
    private void setCurtainWidth(int leftWidth, int rightWidth) {
        // A width under 20 leaves that side unchanged, and null params (before initCurtain) skip
        // the update entirely.
        if (leftCurtainParams != null && leftWidth >= OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            leftCurtainParams.width = leftWidth;
            leftCurtain.setLayoutParams(leftCurtainParams);
        }
        if (rightCurtainParams != null && rightWidth >= OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            rightCurtainParams.width = rightWidth;
            rightCurtain.setLayoutParams(rightCurtainParams);
        }
    }

    /**
     * 重置窗帘状态
     */
    private void resetCurtainUIStatus() {
        if (leftCurtainParams == null) {
            leftCurtainParams = (RelativeLayout.LayoutParams) leftCurtain.getLayoutParams();
        }
        if (rightCurtainParams == null) {
            rightCurtainParams = (RelativeLayout.LayoutParams) rightCurtain.getLayoutParams();
        }
        leftCurtainParams.width = CURTAIN_DEFAULT_MAX_WIDTH;
        rightCurtainParams.width = CURTAIN_DEFAULT_MAX_WIDTH;

        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
    }

    /**
     * Runs on the main looper via UPDATE_READ_DATA because it changes button visibility; the old
     * list is cleared and then replaced by the returned list, unless it already is that list: the
     * manager hands out its own list, which the screen's second read answer must not empty.
     */
    private void handleCurtainsData() {
        List<DeviceConfig.DeviceStatus> drapes = configManager.getDeviceList("DRAPES");
        if (curtainsList != drapes) {
            curtainsList.clear();
        }
        if (drapes != null) { // a table without curtains keeps the empty list
            curtainsList = drapes;
        }
        Log.d(TAG, "获取到窗帘的数据：" + curtainsList.size());
        // 不超过3个设备时只有窗帘,没有窗纱
        if (curtainsList.size() <= 3) {
            isHasScreening = false;
            btn_curtains_screening.setVisibility(View.GONE);
            if (!"窗帘".equals(mCurrentCurtain)) {
                mCurrentCurtain = "窗帘";
                btn_curtains.setSelected(true);
                btn_curtains_screening.setSelected(false);
                switchCurtain();
            }
        } else if (curtainsList.size() >= 6) {
            isHasScreening = true;
            btn_curtains_screening.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the main looper, so animation steps, device "UP" calls and list updates all run one
     * after another on the UI thread and never overlap.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case OPEN_CURTAIN:
                    openCurtain();
                    break;
                case CLOSE_CURTAIN:
                    closeCurtain();
                    break;
                case PAUSE_CURTAIN:
                    pauseCurtain();
                    break;
                case UPDATE_READ_DATA:
                    handleCurtainsData();
                    break;
                case UP_EVENT:
                    // obj is the boxed list index given to obtainMessage; it is looked up in the
                    // current curtainsList when the message is handled, not when it was queued.
                    int position= (int) msg.obj;
                    DeviceConfig.DeviceStatus status=curtainsList.get(position);
                    mDataManagerFactory.createModeData(status,"UP");
                    break;
            }
        }
    };

    /**
     * Drops a pending open step so that the two animations never run together; because
     * CURTAIN_MOVE_POSITION equals PAUSE_CURTAIN, queued pause messages are dropped too, as
     * openCurtain does.
     */
    private void closeCurtain() {
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CURTAIN_MOVE_POSITION);
        switch (mCurrentCurtain) {
            case "窗帘":
                int leftWidth = mCurtainStatus.getLeftWidth();
                int rightWidth = mCurtainStatus.getRightWidth();
                handleCloseCurtain(leftWidth, rightWidth);
                break;
            case "窗纱":
                int leftScreeningWidth = mCurtainScreeningStatus.getLeftWidth();
                int rightScreeningWidth = mCurtainScreeningStatus.getRightWidth();
                handleCloseCurtainScreening(leftScreeningWidth, rightScreeningWidth);
                break;
        }
    }

    /**
     * 关闭时每次把宽度增加2像素,最大不超过默认最大宽度<p>
     * 修改界面后保存新的宽度,两边都还没到最大宽度时延迟再次调用,否则移除挂起的关闭消息
     *
     * @param leftWidth  左窗帘宽度
     * @param rightWidth 右窗帘宽度
     */
    private void handleCloseCurtainScreening(int leftWidth, int rightWidth) {
        // Both widths grow together and are clamped at 189; the loop continues only while both are
        // below 189, e.g. 185 becomes 187 and re-posts, then 189, which stops it.
        int movePosition = 2;
        leftWidth += movePosition;
        rightWidth += movePosition;
        if (leftWidth >= CURTAIN_DEFAULT_MAX_WIDTH) leftWidth = CURTAIN_DEFAULT_MAX_WIDTH;
        if (rightWidth >= CURTAIN_DEFAULT_MAX_WIDTH) rightWidth = CURTAIN_DEFAULT_MAX_WIDTH;
        leftCurtainParams.width = leftWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        mCurtainScreeningStatus.setLeftWidth(leftWidth);
        rightCurtainParams.width = rightWidth;
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainScreeningStatus.setRightWidth(rightWidth);
        if (leftWidth < CURTAIN_DEFAULT_MAX_WIDTH && rightWidth < CURTAIN_DEFAULT_MAX_WIDTH) {
            mHandler.sendEmptyMessageDelayed(CLOSE_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(CLOSE_CURTAIN);
        }
    }

    /**
     * Same stepping as handleCloseCurtainScreening, but the new widths are saved into the
     * curtain's status.
     */
    private void handleCloseCurtain(int leftWidth, int rightWidth) {
        int movePosition = 2;
        leftWidth += movePosition;
        rightWidth += movePosition;
        if (leftWidth >= CURTAIN_DEFAULT_MAX_WIDTH) leftWidth = CURTAIN_DEFAULT_MAX_WIDTH;
        if (rightWidth >= CURTAIN_DEFAULT_MAX_WIDTH) rightWidth = CURTAIN_DEFAULT_MAX_WIDTH;
        leftCurtainParams.width = leftWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        mCurtainStatus.setLeftWidth(leftWidth);
        rightCurtainParams.width = rightWidth;
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainStatus.setRightWidth(rightWidth);
        if (leftWidth < CURTAIN_DEFAULT_MAX_WIDTH && rightWidth < CURTAIN_DEFAULT_MAX_WIDTH) {
            mHandler.sendEmptyMessageDelayed(CLOSE_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(CLOSE_CURTAIN);
        }
    }

    /**
     * Drops pending close steps and pause messages before taking one open step from the selected
     * status's saved widths.
     */
    private void openCurtain() {
        mHandler.removeMessages(CLOSE_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        switch (mCurrentCurtain) {
            case "窗帘":
                int leftWidth = mCurtainStatus.getLeftWidth();
                int rightWidth = mCurtainStatus.getRightWidth();
                handleOpenCurtain(leftWidth, rightWidth);
                break;
            case "窗纱":
                int leftScreeningWidth = mCurtainScreeningStatus.getLeftWidth();
                int rightWidthScreeningWidth = mCurtainScreeningStatus.getRightWidth();
                handleOpenCurtainScreening(leftScreeningWidth, rightWidthScreeningWidth);
                break;
        }
    }

    /**
     * 打开时每次把宽度减少2像素,
     * 然后拿到新的宽度修改界面属性,修改完之后继续,
     * 宽度到达最小属性时停止,不再小于最小属性
     *
     * @param leftWidth  左窗帘宽度
     * @param rightWidth 右窗帘宽度
     */
    private void handleOpenCurtainScreening(int leftWidth, int rightWidth) {
        // Each step shrinks both sides by 2 and clamps at 20; the loop stops as soon as either
        // side reaches 20, e.g. 23 goes to 21 and re-posts, then 19 is clamped to 20 and the loop
        // ends.
        int movePosition = 2;
        leftWidth -= movePosition;
        rightWidth -= movePosition;
        if (leftWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH)
            leftWidth = OPEN_CURTAIN_MOVE_MINI_WIDTH;
        if (rightWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH)
            rightWidth = OPEN_CURTAIN_MOVE_MINI_WIDTH;
        leftCurtainParams.width = leftWidth;
        rightCurtainParams.width = rightWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainScreeningStatus.setLeftWidth(leftWidth);
        mCurtainScreeningStatus.setRightWidth(rightWidth);
        // Both widths are saved before the stop check, so a later pause, switch or resume starts
        // from the last width drawn.
        if (leftWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH || rightWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            mHandler.removeMessages(OPEN_CURTAIN);
        } else {
            mHandler.sendEmptyMessageDelayed(OPEN_CURTAIN, ANIMATION_DELAY_MILLIS);
        }
    }

    /**
     * Same stepping as handleOpenCurtainScreening, but the new widths are saved into the curtain's
     * status.
     */
    private void handleOpenCurtain(int leftWidth, int rightWidth) {
        int movePosition = 2;
        leftWidth -= movePosition;
        rightWidth -= movePosition;
        if (leftWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH)
            leftWidth = OPEN_CURTAIN_MOVE_MINI_WIDTH;
        if (rightWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH)
            rightWidth = OPEN_CURTAIN_MOVE_MINI_WIDTH;
        leftCurtainParams.width = leftWidth;
        rightCurtainParams.width = rightWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainStatus.setLeftWidth(leftWidth);
        mCurtainStatus.setRightWidth(rightWidth);
        if (leftWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH || rightWidth == OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            mHandler.removeMessages(OPEN_CURTAIN);
        } else {
            mHandler.sendEmptyMessageDelayed(OPEN_CURTAIN, ANIMATION_DELAY_MILLIS);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with no enter animation for the screen below and
        // R.anim.activity_stay for this one.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared so the singleton config manager no longer calls back into this
        // destroyed activity; pending animation, pause and refresh messages are removed so that no
        // step touches the unbound views.
        configManager.setOnReadStatusListener(null);
        unbinder.unbind();
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        mHandler.removeMessages(UPDATE_READ_DATA);
    }

    @Override
    public void onReadFinish(String msg, boolean isReadFinish) {
        // Only a finished read triggers a list reload, and posting it moves the work onto the main
        // looper whatever thread makes this callback.
        if (isReadFinish) {
            mHandler.sendEmptyMessage(UPDATE_READ_DATA);
        }
    }
}
