/*
 * Shows a fixed-size popup of five image buttons at the bottom-left of an anchor view, and hides
 * it after five seconds. The constructor inflates the layout, finds the buttons and builds the
 * PopupWindow once. setOnClickListener routes every button to one caller-supplied handler, which
 * must tell them apart by view. show() and dismiss() keep the isShow flag in step. The owner must
 * poll checkToHide() to get the timeout.
 */
package com.cyratra.launcher.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.cyratra.music.R;

public class MindControlDialog {
    private PopupWindow popupWindow = null;
    private View rootView = null;
    private View attchView = null;
    private Context mContext = null;
    private boolean isShow = false;
    public long m_TickBeginShowing = 0;
    private ImageButton btn_scene1;
    private ImageButton btn_scene2;
    private ImageButton btn_lamp_open_all;
    private ImageButton btn_lamp_close_all;
    private ImageButton btn_lamp_control;
    private LayoutInflater layoutInflater = null;
    private View.OnClickListener listener;



    public MindControlDialog(Context context, View attch){
        mContext = context;
        attchView = attch;
        init();
    }

    private void init(){
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.mind_control_dialog, null, false);

        btn_scene1 = (ImageButton)rootView.findViewById(R.id.btn_scene1);
        btn_scene2 = (ImageButton)rootView.findViewById(R.id.btn_scene2);
        btn_lamp_open_all = (ImageButton)rootView.findViewById(R.id.btn_lamp_open);
        btn_lamp_close_all = (ImageButton)rootView.findViewById(R.id.btn_lamp_close);
        btn_lamp_control = (ImageButton)rootView.findViewById(R.id.btn_lamp_control);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, the outside-touch setting below can close the popup on
        // platform versions that require a background for it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(472);
        popupWindow.setHeight(195);

        popupWindow.setTouchable(true);             //设置PopupWindow可触摸
        // Not focusable, so the window underneath keeps key input while the popup is open.
        popupWindow.setFocusable(false);

        popupWindow.setOutsideTouchable(true);      //设置非PopupWindow区域可触摸
    }

    public void setOnClickListener(View.OnClickListener l){
        listener = l;
        // All five buttons must have been found. If any is missing, none of them gets the
        // listener.
        if(btn_scene1 != null && btn_scene2 != null && btn_lamp_open_all != null && btn_lamp_close_all != null && btn_lamp_control != null){
            btn_scene1.setOnClickListener(listener);
            btn_scene2.setOnClickListener(listener);
            btn_lamp_open_all.setOnClickListener(listener);
            btn_lamp_close_all.setOnClickListener(listener);
            btn_lamp_control.setOnClickListener(listener);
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

        // If the popup is already open, it is dismissed and shown again. The recursive call then
        // takes this branch because dismiss() cleared isShow.
        if (isShow == false) {
            popupWindow.showAtLocation(attchView, Gravity.BOTTOM | Gravity.LEFT, 450, 130);  //在左下方显示，第三、四个参数表示x，y轴偏移多少
            isShow = true;
            popupWindow.update();
        } else {
            dismiss();
            show();
        }
    }

    public void dismiss() {
        // Checking isShowing() too covers a popup that closed itself through an outside touch
        // while isShow stayed true. It also means a stale flag gets cleared here.
        if (isShow || popupWindow.isShowing()) {
            popupWindow.dismiss();
            isShow = false;
            popupWindow.update();
        }
    }

    public void checkToHide() {
        if (isShow == true) {

            // Example: shown at 20000 ms, polls up to 25000 ms keep it open (5000 is not greater
            // than 5000), and the first poll at 25001 ms or later closes it.
            if (System.currentTimeMillis() - m_TickBeginShowing > 5 * 1000) { //显示超过5s 就隐藏
                dismiss();
            }
        }
    }

}
