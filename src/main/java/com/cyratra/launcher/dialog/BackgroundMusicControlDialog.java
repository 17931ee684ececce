/*
 * Shows a fixed-size popup with previous, play/pause and next buttons near the bottom-left of a
 * given view, and hides it after about five seconds. The constructor inflates the layout and
 * builds the popup at once. The caller then attaches one click listener that all three buttons
 * share. show() records the start time and, if the popup is already visible, dismisses it and
 * shows it again so the countdown restarts. Nothing here schedules the timeout, so a caller must
 * call checkToHide() again and again. The play/pause icon comes from NetMusicDataUtils' play
 * state, read on every show and by updatePlayState() while the popup is visible.
 */
package com.cyratra.launcher.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;

/**
 * 播放控制弹窗<br/>
 * 显示上一首、播放/暂停、下一首控制按钮<br/>
 */
public class BackgroundMusicControlDialog {
    private PopupWindow popupWindow = null;
    private View rootView = null;
    private View attchView = null;
    private Context mContext = null;
    private boolean isShow = false;
    private LayoutInflater layoutInflater = null;
    private ImageButton btn_pre, btn_next, btn_play_and_pause;
    private View.OnClickListener listener;
    /**
     * Wall-clock time in milliseconds of the latest show(); checkToHide() measures the five-second
     * timeout from it.
     */
    public long m_TickBeginShowing = 0;

    /**
     * 初始化控制类
     *
     * @param attchView 需要在那个控件上显示
     */
    public BackgroundMusicControlDialog(Context ctx, View attchView) {
        mContext = ctx;
        this.attchView = attchView;
        init();
    }

    private void init() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.background_music_control_dialog, null, false);
        btn_pre = rootView.findViewById(R.id.btn_previous_play);
        btn_next = rootView.findViewById(R.id.btn_next_play);
        btn_play_and_pause = rootView.findViewById(R.id.btn_play_and_pause);
        popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(472);
        popupWindow.setHeight(195);
        popupWindow.setTouchable(true);
        // Not focusable, so key events keep going to the window underneath while the controls are
        // visible.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置监听事件
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        // The listener is stored even when a button is missing. One listener receives clicks from
        // all three buttons, so it must tell them apart by view id.
        if (btn_next == null || btn_play_and_pause == null || btn_pre == null) {
            return;
        }
        btn_pre.setOnClickListener(listener);
        btn_play_and_pause.setOnClickListener(listener);
        btn_next.setOnClickListener(listener);
    }

    /**
     * 初始化控制按钮的图标
     */
    private void initPlayState() {
        boolean playState = NetMusicDataUtils.getInstance().getPlayState();
        if (btn_play_and_pause != null) {
            // True selects btn_custom_play_icon and false selects btn_stop_custom_icon;
            // updatePlayState() uses the same mapping.
            if (playState) {
                btn_play_and_pause.setImageResource(R.mipmap.btn_custom_play_icon);
            } else {
                btn_play_and_pause.setImageResource(R.mipmap.btn_stop_custom_icon);
            }
        }
    }

    /**
     * 更新控制按钮的图标
     */
    public void updatePlayState() {
        // Skipped while hidden, because show() refreshes the icon through initPlayState() before
        // it displays the popup.
        if (!isShow) {
            return;
        }
        boolean playState = NetMusicDataUtils.getInstance().getPlayState();
        if (btn_play_and_pause != null) {
            if (playState) {
                btn_play_and_pause.setImageResource(R.mipmap.btn_custom_play_icon);
            } else {
                btn_play_and_pause.setImageResource(R.mipmap.btn_stop_custom_icon);
            }
        }
    }

    /**
     * 开始显示该自定义控件，并重置停留时间 five seconds
     */
    public void show() {
        if (popupWindow == null || rootView == null || attchView == null) {
            return;
        }
        m_TickBeginShowing = System.currentTimeMillis();

        if (!isShow) {
            initPlayState();
            // Placed 200 px from the left and 130 px from the bottom of the window that holds
            // attchView.
            popupWindow.showAtLocation(attchView, Gravity.BOTTOM | Gravity.LEFT, 200, 130);
            isShow = true;
            popupWindow.update();
        } else {
            // When already showing, dismiss() clears isShow, so the recursive show() takes the
            // first branch and stops after one level.
            dismiss();
            show();
        }
    }

    /**
     * 隐藏这个自定义PopupWindows
     */
    public void dismiss() {
        // A popup closed by an outside touch leaves isShow true, so this branch still runs and
        // resets the flag.
        if (isShow || popupWindow.isShowing()) {
            popupWindow.dismiss();
            isShow = false;
            popupWindow.update();
        }
    }

    /**
     * 检查如果显示时间超时时（五秒），则隐藏该按钮
     */
    public void checkToHide() {
        long now = System.currentTimeMillis();
        // Example: shown at t=1000 ms, it hides on the first call after t=6000 ms; calling show()
        // again before then moves the deadline.
        if (isShow && now - m_TickBeginShowing > 5000) {
            dismiss();
        }
    }
}
