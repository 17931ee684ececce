/*
 * Drives a two-panel curtain screen. Button taps send a stored open, close or stop Config through
 * mDataManagerFactory, then start a main-looper Handler loop that widens or narrows the left and
 * right curtain images by 2 pixels every 100 ms. Two CurtainStatus objects, one for the "窗帘" tab
 * and one for the "窗纱" tab, hold each tab's direction, pause flag and current widths.
 * mCurrentCurtain picks which of them every step reads and writes. The command map comes from
 * HuatengConfigManager: init asks it to read, onReadFinish posts UPDATE_READ_DATA, and
 * handleCurtainsData swaps in the map and shows or hides the second tab.
 */
package com.cyratra.music.huateng;

import android.graphics.Color;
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
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.bean.CurtainStatus;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the manager's read listener in init and passes null to the manager again in
 * onDestroy.
 */
public class CurtainsActivity extends BaseActivity implements HuatengConfigManager.OnReadStatusListener {

    private static final String TAG = CurtainsActivity.class.getName();

    /**
     * The two images whose layout widths are animated. Closing grows each width toward 189 and
     * opening shrinks it toward 20.
     */
    @BindView(R.id.iv_curtains_02)
    ImageView leftCurtain;
    @BindView(R.id.iv_curtains_03)
    ImageView rightCurtain;
    @BindView(R.id.btn_curtains_pause)
    ImageView btnCurtainPause;
    @BindView(R.id.btn_curtains_open)
    ImageView btnCurtainOpen;
    @BindView(R.id.btn_curtains_close)
    ImageView btnCurtainClose;
    /**
     * The two tab buttons. The selected one gets the btn_curtains_swtich_bg background and the
     * other is made transparent.
     */
    @BindView(R.id.btn_curtains)
    Button btn_curtains;
    @BindView(R.id.btn_curtains_screening)
    Button btn_curtains_screening;

    /**
     * Message codes for mHandler. Every animation step is a queued message, so removeMessages with
     * these codes is how a running loop is stopped.
     */
    private static final int OPEN_CURTAIN = 0;
    private static final int CLOSE_CURTAIN = 1;
    private static final int PAUSE_CURTAIN = 2;
    /**
     * Bounds for the animated widths in pixels. Opening stops at 20, closing stops at 189, and
     * setCurtainWidth ignores anything below 20.
     */
    private static final int OPEN_CURTAIN_MOVE_MINI_WIDTH = 20;
    private static final int CURTAIN_DEFAULT_MAX_WIDTH = 189;
    /**
     * Delay between steps. With 2-pixel steps, a full travel between 20 and 189 takes 85 steps,
     * about 8.5 seconds.
     */
    private static final int ANIMATION_DELAY_MILLIS = 100;
    /**
     * Per-tab state fetched from mDataManagerFactory in init. Each keeps its own widths, so
     * switching tabs redraws from the other object's saved widths.
     */
    private CurtainStatus mCurtainStatus = null;
    private CurtainStatus mCurtainScreeningStatus = null;
    /**
     * Selects which CurtainStatus and which command keys every handler uses. The switches only
     * know "窗帘" and "窗纱", so any other value makes them do nothing.
     */
    private String mCurrentCurtain = "窗帘";

    /**
     * Cached layout params of the two images. They are changed in place and reapplied with
     * setLayoutParams on every step.
     */
    private RelativeLayout.LayoutParams leftCurtainParams = null;
    private RelativeLayout.LayoutParams rightCurtainParams = null;

    //采用ButterKnife对控件的绑定
    private Unbinder unbinder = null;
    /**
     * Obtained in init. Its getCurtainsData supplies curtainsList once a read has finished.
     */
    private HuatengConfigManager configManager;
    //窗帘的相关数据
    private Map<String,Config> curtainsList = new HashMap<>();

    //判断当前版本的窗帘是否是有窗纱
    private boolean isHasScreening = true;

    /**
     * Posted from onReadFinish so that the map swap and the button visibility change run on the
     * main looper.
     */
    private static final int UPDATE_READ_DATA = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curtains_activity);
        // Binding must come before init, because initCurtain reads the bound images' layout
        // params.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        //初始化配置管理类
        configManager = HuatengConfigManager.getInstance();
        configManager.setOnReadStatusListener(this);
        // The listener is set before readConfig, so a read that completes during the call still
        // reaches onReadFinish.
        configManager.readConfig();

        // Status objects are made before they are fetched. Both tabs are created even if the
        // device later reports only three commands.
        mDataManagerFactory.makeCurtainStatus("窗帘");
        mDataManagerFactory.makeCurtainStatus("窗纱");
        mCurtainStatus = mDataManagerFactory.getCurtainStatus("窗帘");
        mCurtainScreeningStatus = mDataManagerFactory.getCurtainStatus("窗纱");
        //获取布局文件中的原宽高
        initCurtain();
    }

    private void initCurtain() {
        // The layout's drawn widths overwrite whatever widths both status objects held, so each
        // creation starts both tabs from the layout's position.
        leftCurtainParams = (RelativeLayout.LayoutParams) leftCurtain.getLayoutParams();
        rightCurtainParams = (RelativeLayout.LayoutParams) rightCurtain.getLayoutParams();

        mCurtainStatus.setRightWidth(rightCurtainParams.width);
        mCurtainStatus.setLeftWidth(leftCurtainParams.width);
        mCurtainScreeningStatus.setRightWidth(rightCurtainParams.width);
        mCurtainScreeningStatus.setLeftWidth(leftCurtainParams.width);

        // mCurrentCurtain still holds its initial "窗帘" here, so this draws the 窗帘 widths just
        // stored.
        switch (mCurrentCurtain){
            case "窗帘":
                handleCurtainStatus();
                break;
            case "窗纱":
                handleCurtainScreening();
                break;
        }

    }

    /**
     * 从单例中取出窗纱相关的数据，来改变UI布局
     */
    private void handleCurtainScreening() {
        // Hands the saved widths to setCurtainWidth, which skips any value under 20.
        int leftWidth = mCurtainScreeningStatus.getLeftWidth();
        int leftRightWidth = mCurtainScreeningStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * 从单例中取出窗帘的相关的数据，以根据此来改变UI布局
     */
    private void handleCurtainStatus(){
        int leftWidth = mCurtainStatus.getLeftWidth();
        int leftRightWidth = mCurtainStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * Open and close send the command first and then queue the first animation step. That step
     * runs only after this click returns, because sendEmptyMessage queues on the main looper.
     */
    @OnClick({R.id.btn_back, R.id.title, R.id.btn_curtains, R.id.btn_curtains_close,
            R.id.btn_curtains_open, R.id.btn_curtains_pause,R.id.btn_curtains_screening})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_curtains_open:
                handleOpen();
                mHandler.removeMessages(OPEN_CURTAIN);
                mHandler.sendEmptyMessage(OPEN_CURTAIN);
                break;
            case R.id.btn_curtains_close:
                handleClose();
                mHandler.removeMessages(CLOSE_CURTAIN);
                mHandler.sendEmptyMessage(CLOSE_CURTAIN);
                break;
            case R.id.btn_curtains_pause:
                handlePause();
                break;
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_curtains_screening:
                //从TAG为窗帘的切换到窗纱的数据
                //并改变按钮的背景和字体大小
                btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
                // Both tabs get the same text size, and only the backgrounds mark the selected
                // tab.
                btn_curtains.setTextSize(24);
                btn_curtains_screening.setTextSize(24);
                btn_curtains.setBackgroundColor(Color.TRANSPARENT);
                btn_curtains_screening.setBackgroundResource(R.drawable.btn_curtains_swtich_bg);
                mCurrentCurtain = "窗纱";
                // Switching resets the pause button to the start icon and restyles both tabs. It
                // then redraws the chosen tab's saved widths, and any loop that was running is
                // cancelled, not carried over.
                switchCurtainScreening();
                break;
            case R.id.btn_curtains:
                //从TAG为窗纱的切换到窗帘的数据
                //并改变按钮的背景和字体大小
                btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
                btn_curtains.setTextSize(24);
                btn_curtains_screening.setTextSize(24);
                btn_curtains_screening.setBackgroundColor(Color.TRANSPARENT);
                btn_curtains.setBackgroundResource(R.drawable.btn_curtains_swtich_bg);
                mCurrentCurtain = "窗帘";
                switchCurtain();
                break;
        }
    }

    /**
     * 处理关闭窗帘的按钮
     */
    private void handleClose() {

        // Status "CLOSE" with pause false is what handlePause later reads to resume. The lookup
        // prefers this tab's key and falls back to the other tab's key, e.g. when only "窗帘关"
        // exists it is sent from either tab.
        switch (mCurrentCurtain){
            case "窗帘":
                mCurtainStatus.setStatus("CLOSE");
                mCurtainStatus.setPause(false);
                //创建Config数据 并下发串口
                if (curtainsList != null && curtainsList.size() > 0){
                    Config mCloseParaCurtain = curtainsList.get("窗帘关");
                    if(mCloseParaCurtain == null){
                        mCloseParaCurtain = curtainsList.get("窗纱关");
                    }
                    //创建Config数据 并下发串口
                    mDataManagerFactory.createCurtainData(mCloseParaCurtain);
                }

                break;
            case "窗纱":
                mCurtainScreeningStatus.setStatus("CLOSE");
                mCurtainScreeningStatus.setPause(false);
                //创建Config数据 并下发串口
                if (curtainsList != null && curtainsList.size() > 0){
                    Config mCloseParaScreening = curtainsList.get("窗纱关");
                    if(mCloseParaScreening == null){
                        mCloseParaScreening = curtainsList.get("窗帘关");
                    }
                    //创建Config数据 并下发串口
                    mDataManagerFactory.createCurtainData(mCloseParaScreening);
                }
                break;
        }
    }

    /**
     * 处理打开窗帘的按钮
     */
    private void handleOpen(){

        // Mirrors handleClose with "OPEN" and the 开 keys. The pause flag is cleared and the
        // direction recorded before the command goes out.
        switch (mCurrentCurtain){
            case "窗帘":
                mCurtainStatus.setPause(false);
                mCurtainStatus.setStatus("OPEN");
                if (curtainsList != null && curtainsList.size() > 0){
                    Config mOpenParaCurtain = curtainsList.get("窗帘开");
                    if(mOpenParaCurtain == null){
                        mOpenParaCurtain = curtainsList.get("窗纱开");
                    }
                    //创建Config数据 并下发串口
                    mDataManagerFactory.createCurtainData(mOpenParaCurtain);
                }
                break;
            case "窗纱":
                mCurtainScreeningStatus.setPause(false);
                mCurtainScreeningStatus.setStatus("OPEN");
                if (curtainsList != null && curtainsList.size() > 0){
                    Config mOpenParaScreening = curtainsList.get("窗纱开");
                    if(mOpenParaScreening == null){
                        mOpenParaScreening = curtainsList.get("窗帘开");
                    }
                    //创建Config数据 并下发串口
                    mDataManagerFactory.createCurtainData(mOpenParaScreening);
                }
                break;
        }
    }

    /**
     * 处理暂停按钮事件，暂停窗帘的继续运动 和再点击运动
     */
    private void handlePause(){

        // A two-tap toggle. The first tap sets pause, sends the stop command and posts
        // PAUSE_CURTAIN, which cancels the step messages; the second tap resumes in the last
        // recorded direction. A tab never opened or closed has an empty status, so taps on it do
        // nothing.
        switch (mCurrentCurtain) {
            case "窗帘":
                //如果当前窗帘的状态不为空 就进行后续的操作 否则啥也不做
                String status = mCurtainStatus.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    //isPause为false即暂停动作还未执行就点击暂停按钮
                    if (!mCurtainStatus.isPause()) {
                        // Pause is set before PAUSE_CURTAIN is posted, so pauseCurtain sees true,
                        // removes pending steps and shows the start icon. The pause_normal icon
                        // set below is therefore visible only until that message runs.
                        mCurtainStatus.setPause(true);
                        Log.d(TAG, "curtainsList的大小为：" + curtainsList.size());
                        //在停止按钮按下时才下发串口
                        if (curtainsList != null && curtainsList.size() > 0){
                            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause_normal);
                            Config mPauseParaCurtain = curtainsList.get("窗帘停");
                            if(mPauseParaCurtain == null){
                                mPauseParaCurtain = curtainsList.get("窗纱停");
                            }
                            //创建Config数据 并下发串口
                            mDataManagerFactory.createCurtainData(mPauseParaCurtain);
                        }

                        mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                    } else {
                        //mCurtainStatus.isPause()为true
                        if (mCurtainStatus.isPause()) {
                            // Resume order matters. PAUSE_CURTAIN is queued first, then
                            // handleClose or handleOpen clears the pause flag and a step is
                            // queued. When PAUSE_CURTAIN runs, it sees pause false and only shows
                            // the pause icon, after which the stepping loop takes over.
                            mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                            //在窗帘是关闭状态点击了暂停，启动关闭动作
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
                //如果当前窗纱的状态不为空 就进行后续的操作 否则啥也不做
                String status1 = mCurtainScreeningStatus.getStatus();
                if (!TextUtils.isEmpty(status1)) {
                    //isPause为false即暂停动作还未执行就点击暂停按钮
                    if (!mCurtainScreeningStatus.isPause()) {
                        mCurtainScreeningStatus.setPause(true);
                        Log.d(TAG, "curtainsList的大小为：" + curtainsList.size());
                        //在停止按钮按下时才下发串口
                        if (curtainsList != null && curtainsList.size() > 0){
                            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause_normal);
                            Config mPauseParaCurtain = curtainsList.get("窗纱停");
                            if(mPauseParaCurtain == null){
                                mPauseParaCurtain = curtainsList.get("窗帘停");
                            }
                            //创建Config数据 并下发串口
                            mDataManagerFactory.createCurtainData(mPauseParaCurtain);
                        }

                        mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                    } else {
                        //mCurtainScreeningStatus.isPause()为true
                        if (mCurtainScreeningStatus.isPause()) {
                            // Same resume sequence as the 窗帘 branch, driven by the 窗纱 status.
                            mHandler.sendEmptyMessage(PAUSE_CURTAIN);
                            //在窗纱是关闭状态点击了暂停，启动关闭动作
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
     * Runs as the PAUSE_CURTAIN message. When paused, removing the pending steps freezes the
     * panels at their stored widths, so a later resume continues from exactly there.
     */
    private void pauseCurtain() {

        //根据当前的运动状态来改变 暂停按钮的背景
        switch (mCurrentCurtain){
            case "窗帘":
                boolean isPause = mCurtainStatus.isPause();
                Log.d(TAG, "pauseCurtain isPause:" + isPause);
                if (mCurtainStatus.isPause()) {
                    //移除打开窗帘和关闭窗帘的Message
                    Log.d(TAG, "移除Handler信息");
                    mHandler.removeMessages(OPEN_CURTAIN);
                    mHandler.removeMessages(CLOSE_CURTAIN);
                    btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
                } else {
                    btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause);
                }
                break;
            case "窗纱":
                if (mCurtainScreeningStatus.isPause()) {
                    //移除打开窗帘和关闭窗帘的Message
                    mHandler.removeMessages(OPEN_CURTAIN);
                    mHandler.removeMessages(CLOSE_CURTAIN);
                    btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
                } else {
                    btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause);
                }
                break;
        }
    }

    /**
     * 改变tab切换之后窗帘的关闭状态
     */
    private void switchCurtain(){
        //tab改变后 先移除打开和关闭的Handler信息
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        int leftWidth = mCurtainStatus.getLeftWidth();
        int leftRightWidth = mCurtainStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * 切换到窗纱标签时调用
     */
    private void switchCurtainScreening(){
        //tab改变后 先移除打开和关闭的Handler信息
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        int leftWidth = mCurtainScreeningStatus.getLeftWidth();
        int leftRightWidth = mCurtainScreeningStatus.getRightWidth();
        setCurtainWidth(leftWidth, leftRightWidth);
    }

    /**
     * A width under 20, including zero or a negative value, leaves that panel's params untouched.
     * Each side is checked on its own.
     */
    private void setCurtainWidth(int leftWidth, int rightWidth) {
        if (leftCurtainParams != null && leftWidth >= OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            leftCurtainParams.width = leftWidth;
            leftCurtain.setLayoutParams(leftCurtainParams);
        }

        if(rightCurtainParams != null && rightWidth >= OPEN_CURTAIN_MOVE_MINI_WIDTH){
            rightCurtainParams.width = rightWidth;
            rightCurtain.setLayoutParams(rightCurtainParams);
        }
    }

    /**
     * 重新设置UI窗帘的相关布局
     */
    private void resetCurtainUIStatus(){
        // Falls back to reading the params from the views when they have not been cached yet.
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
     * 处理窗帘的关，开，停 的相关数据
     */
    private void handleCurtainsData() {
        // The old map is emptied, then the field takes the manager's returned map. A size of 3
        // hides the 窗纱 tab and switches to "窗帘" as its tab click does, a size of 6 shows it, and
        // any other size leaves the button as it was.
        curtainsList.clear();
        curtainsList = configManager.getCurtainsData();
        Log.d(TAG, "获取到窗帘的数据：" + curtainsList.size());
        //3个为无窗纱 6个为有窗纱
        if(curtainsList.size() == 3){
            isHasScreening = false;
            //如果没有窗纱 则隐藏掉窗纱按钮
            btn_curtains_screening.setVisibility(View.GONE);
            if (!"窗帘".equals(mCurrentCurtain)) {
                onClick(btn_curtains);
            }
        }else if(curtainsList.size() == 6){
            isHasScreening = true;
            btn_curtains_screening.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the main looper, so every step and the config swap touch views on the UI thread.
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
                case UPDATE_READ_DATA:
                    handleCurtainsData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 根据当前选中的是窗帘还是窗纱，从单例中取出数据来处理关闭动作
     */
    private void closeCurtain() {
        // Cancels an opening loop and any queued pause refresh, so only the closing loop drives
        // the panels.
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        int rightWidth;
        int leftWidth;
        // 处理界面效果
        btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause);

        switch(mCurrentCurtain){
            case "窗帘":
                leftWidth = mCurtainStatus.getLeftWidth();
                rightWidth = mCurtainStatus.getRightWidth();
                handleCloseCurtain(leftWidth, rightWidth);
                break;
            case "窗纱":
                leftWidth = mCurtainScreeningStatus.getLeftWidth();
                rightWidth = mCurtainScreeningStatus.getRightWidth();
                handleCloseCurtainScreening(leftWidth, rightWidth);
                break;
        }
    }

    private void handleCloseCurtainScreening(int leftWidth, int rightWidth) {
        // One closing step: each side grows by 2 and is capped at 189, e.g. 188 becomes 190 and is
        // capped to 189. The new width is applied and written back to the status, so the next step
        // and a later tab switch start from it.
        leftWidth = leftWidth + 2;
        rightWidth = rightWidth + 2;
        leftWidth = leftWidth >= CURTAIN_DEFAULT_MAX_WIDTH ? CURTAIN_DEFAULT_MAX_WIDTH : leftWidth;
        rightWidth = rightWidth >= CURTAIN_DEFAULT_MAX_WIDTH ? CURTAIN_DEFAULT_MAX_WIDTH : rightWidth;

        leftCurtainParams.width = leftWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        mCurtainScreeningStatus.setLeftWidth(leftWidth);
        rightCurtainParams.width = rightWidth;
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainScreeningStatus.setRightWidth(rightWidth);

        // Keeps stepping only while both sides are below 189. Once either side reaches the cap,
        // the loop ends and the start icon shows; from 20, the 85th step lands on 189.
        if (leftWidth < CURTAIN_DEFAULT_MAX_WIDTH && rightWidth < CURTAIN_DEFAULT_MAX_WIDTH) {
            mHandler.sendEmptyMessageDelayed(CLOSE_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(CLOSE_CURTAIN);
            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
        }
    }

    /**
     * Same step as handleCloseCurtainScreening, but it stores the widths into the 窗帘 status.
     */
    private void handleCloseCurtain(int leftWidth, int rightWidth) {
        leftWidth = leftWidth + 2;
        rightWidth = rightWidth + 2;
        leftWidth = leftWidth >= CURTAIN_DEFAULT_MAX_WIDTH ? CURTAIN_DEFAULT_MAX_WIDTH : leftWidth;
        rightWidth = rightWidth >= CURTAIN_DEFAULT_MAX_WIDTH ? CURTAIN_DEFAULT_MAX_WIDTH : rightWidth;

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
            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
        }
    }


    /**
     * 同关闭一样，根据当前选中的是窗帘还是窗纱，从单例中取出数据来处理打开动作
     */
    private void openCurtain() {
        mHandler.removeMessages(CLOSE_CURTAIN);
        // Cancels a closing loop and any queued pause refresh, so only the opening loop drives the
        // panels.
        mHandler.removeMessages(PAUSE_CURTAIN);
        int rightWidth;
        int leftWidth;

        btnCurtainPause.setImageResource(R.mipmap.btn_curtains_pause);
        switch (mCurrentCurtain){
            case "窗帘":
                leftWidth = mCurtainStatus.getLeftWidth();
                rightWidth = mCurtainStatus.getRightWidth();
                handleOpenCurtain(leftWidth, rightWidth);
                break;
            case "窗纱":
                leftWidth = mCurtainScreeningStatus.getLeftWidth();
                rightWidth = mCurtainScreeningStatus.getRightWidth();
                handleOpenCurtainScreening(leftWidth, rightWidth);
                break;
        }

    }

    private void handleOpenCurtainScreening(int leftWidth, int rightWidth) {
        // One opening step: each side shrinks by 2 and is floored at 20, e.g. 21 becomes 19 and is
        // raised to 20.
        leftWidth = leftWidth - 2;
        rightWidth = rightWidth - 2;
        leftWidth = leftWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH ? OPEN_CURTAIN_MOVE_MINI_WIDTH : leftWidth;
        rightWidth = rightWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH ? OPEN_CURTAIN_MOVE_MINI_WIDTH : rightWidth;

        leftCurtainParams.width = leftWidth;
        rightCurtainParams.width = rightWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainScreeningStatus.setLeftWidth(leftWidth);
        mCurtainScreeningStatus.setRightWidth(rightWidth);

        // Continues only while neither side sits at 20. From 189, the width is 21 after 84 steps,
        // and the 85th step floors it to 20 and ends the loop.
        if (leftWidth != OPEN_CURTAIN_MOVE_MINI_WIDTH && rightWidth != OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            mHandler.sendEmptyMessageDelayed(OPEN_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(OPEN_CURTAIN);
            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
        }
    }

    /**
     * Same step as handleOpenCurtainScreening, writing into the 窗帘 status.
     */
    private void handleOpenCurtain(int leftWidth, int rightWidth) {
        leftWidth = leftWidth - 2;
        rightWidth = rightWidth - 2;
        leftWidth = leftWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH ? OPEN_CURTAIN_MOVE_MINI_WIDTH : leftWidth;
        rightWidth = rightWidth <= OPEN_CURTAIN_MOVE_MINI_WIDTH ? OPEN_CURTAIN_MOVE_MINI_WIDTH : rightWidth;

        leftCurtainParams.width = leftWidth;
        rightCurtainParams.width = rightWidth;
        leftCurtain.setLayoutParams(leftCurtainParams);
        rightCurtain.setLayoutParams(rightCurtainParams);
        mCurtainStatus.setLeftWidth(leftWidth);
        mCurtainStatus.setRightWidth(rightWidth);

        if (leftWidth != OPEN_CURTAIN_MOVE_MINI_WIDTH && rightWidth != OPEN_CURTAIN_MOVE_MINI_WIDTH) {
            mHandler.sendEmptyMessageDelayed(OPEN_CURTAIN, ANIMATION_DELAY_MILLIS);
        } else {
            mHandler.removeMessages(OPEN_CURTAIN);
            btnCurtainPause.setImageResource(R.mipmap.btn_curtains_start);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 0 gives no enter animation to the screen being returned to, and activity_stay is used as
        // this screen's exit animation.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager and unbinds views. Pending step, pause and refresh messages
        // are then removed, so none of them runs against unbound views.
        configManager.setOnReadStatusListener(null);
        unbinder.unbind();
        mHandler.removeMessages(OPEN_CURTAIN);
        mHandler.removeMessages(CLOSE_CURTAIN);
        mHandler.removeMessages(PAUSE_CURTAIN);
        mHandler.removeMessages(UPDATE_READ_DATA);
    }

    @Override
    public void onReadFinish(String msg, boolean isReadFinish) {

        // Only a finished read triggers the refresh. A call with isReadFinish false is ignored,
        // and msg is not used.
        if(isReadFinish){
            mHandler.sendEmptyMessage(UPDATE_READ_DATA);
        }
    }
}
