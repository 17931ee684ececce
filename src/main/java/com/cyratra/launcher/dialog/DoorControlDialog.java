/*
 * Shows a fixed-size popup holding a radio group at the bottom-left of an anchor view, and hides
 * it after five seconds. The constructor builds the PopupWindow once. show() and dismiss() open
 * and close it and keep isShow in step. The owner must poll checkToHide(), which compares the
 * current time with m_TickBeginShowing.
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
 * 维护门禁控制页面的对话框
 * 其中需要指定按钮的回调函数
 */
public class DoorControlDialog {

    private PopupWindow popupWindow = null;
    private View rootView = null;
    private View attchView = null;
    private Context mContext = null;
    /**
     * Set by show() and cleared by dismiss(). It can stay true after an outside touch closed the
     * window, so dismiss() also asks isShowing().
     */
    private boolean isShow = false;
    public long m_TickBeginShowing = 0;     //开始显示的时间，用于倒计时
    private RadioGroup door_group;
    private LayoutInflater layoutInflater = null;
    private RadioGroup.OnCheckedChangeListener listener = null;


    public DoorControlDialog(View v, Context ctx) {
        attchView = v;
        mContext = ctx;

        initData();
    }

    private void initData() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.access_control_layout, null, false);
        door_group = (RadioGroup) rootView.findViewById(R.id.btn_door_group);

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
        if(door_group != null){
            door_group.setOnCheckedChangeListener(listener);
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

        // A closed popup is shown directly. An open one is closed and shown again; dismiss()
        // clears isShow, so the recursive call lands here and recurses only once.
        if (isShow == false) {
            popupWindow.showAtLocation(attchView, Gravity.BOTTOM | Gravity.LEFT, 0, 130);  //在左下方显示，第三、四个参数表示x，y轴偏移多少
            isShow = true;
            popupWindow.update();
        } else {
            dismiss();
            show();
        }
    }

    public void dismiss() {
        if (isShow || popupWindow.isShowing()) {
            popupWindow.dismiss();
            isShow = false;
            popupWindow.update();
        }
    }

    public void checkToHide() {
        if (isShow == true) {

            // Example: shown at 10000 ms, a poll at 15000 ms gives exactly 5000, which is not
            // greater, so it stays; a poll at 15001 ms hides it.
            if (System.currentTimeMillis() - m_TickBeginShowing > 5 * 1000) { //显示超过5s 就隐藏
                dismiss();
            }
        }
    }
}
