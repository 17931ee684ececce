/*
 * Shows a fixed-size popup with a single radio group at the bottom-left of an anchor view, and
 * hides it after five seconds. The constructor inflates and configures the PopupWindow once, and
 * setCheckedChangeListener passes the caller's handler to the group. show(), dismiss() and the
 * polled checkToHide() share the isShow flag and the m_TickBeginShowing timestamp.
 */
package com.cyratra.launcher.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.cyratra.music.R;

/**
 * 维护防区布防控制页面的对话框
 * 其中需要指定按钮的回调函数
 */
public class SecurityControlDialog {

    private PopupWindow popupWindow = null;
    private View rootView = null;
    private View attchView = null;
    private Context mContext = null;
    private boolean isShow = false;
    /**
     * Public, so the owner can read it. Every show() resets it, which restarts the five-second
     * countdown.
     */
    public long m_TickBeginShowing = 0;     //开始显示的时间，用于倒计时
    private RadioGroup security_group;
    private LayoutInflater layoutInflater = null;
    private RadioGroup.OnCheckedChangeListener listener = null;


    public SecurityControlDialog(View v, Context ctx) {
        attchView = v;
        mContext = ctx;

        initData();
    }

    private void initData() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.security_control_layout, null, false);
        security_group = (RadioGroup) rootView.findViewById(R.id.security_group);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(472);
        popupWindow.setHeight(195);

        popupWindow.setTouchable(true);             //设置PopupWindow可触摸
        popupWindow.setFocusable(false);

        popupWindow.setOutsideTouchable(true);      //设置非PopupWindow区域可触摸
    }


    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.listener = listener;
        if(security_group != null){
            // The listener is stored even when the group was not found in the layout. In that case
            // it is simply not attached.
            security_group.setOnCheckedChangeListener(listener);
        }
    }


    public void show() {
        if (popupWindow == null) {
            return;
        }
        if (rootView == null) {
            return;
        }
        if (attchView == null) {
            return;
        }
        //一旦调用了该函数，强制刷新计数器为时间到启动时
        m_TickBeginShowing = System.currentTimeMillis();

        // Showing again while open closes the popup first and reopens it. This refreshes the
        // timestamp and recurses only once, since dismiss() resets isShow.
        if (isShow == false) {
            popupWindow.showAtLocation(attchView, Gravity.BOTTOM | Gravity.LEFT, 670, 130);  //在左下方显示，第三、四个参数表示x，y轴偏移多少
            isShow = true;
            popupWindow.update();
        } else {
            dismiss();
            show();
        }
    }

    public void dismiss() {
        // Works when either the flag or the window says it is open. This covers a popup closed by
        // an outside touch.
        if (isShow || popupWindow.isShowing()) {
            popupWindow.dismiss();
            isShow = false;
            popupWindow.update();
        }
    }

    public void checkToHide() {
        if (isShow == true) {

            // Example: with m_TickBeginShowing at 1000 ms, a poll at 6001 ms gives 5001, so the
            // popup is dismissed.
            if (System.currentTimeMillis() - m_TickBeginShowing > 5 * 1000) { //显示超过5s 就隐藏
                dismiss();
            }
        }
    }
}
