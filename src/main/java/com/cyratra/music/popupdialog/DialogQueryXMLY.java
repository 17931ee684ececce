/*
 * A confirmation dialog shown as a full-screen, focusable PopupWindow that is only built the first
 * time MenuShow is called. MenuInit inflates the layout and sets up touch handling, back-key
 * handling and the cancel button, and MenuShow then centers the window. The listener setters need
 * mRootView, so they work only after MenuShow has run. MenuDismiss and IsMenuShowing return
 * quietly if the dialog was never built.
 */
package com.cyratra.music.popupdialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyratra.music.R;

public class DialogQueryXMLY implements View.OnClickListener {

    private static final String TAG = "DialogForqueryXMLY";
    /**
     * This is the layout inflated by MenuInit, which runs once, on the first MenuShow.
     */
    private static final int mInflateID  = R.layout.dialog_query_xmly;

    private PopupWindow mPopupWindow = null;    // 弹出式窗口
    private View        mRootView    = null;    // 视图
    private View        mEdgeBound   = null;
    private Context     mContext     = null;    // 上下文

    public DialogQueryXMLY(Context context) {
        mContext = context;        // 初始化
    }

    /**
     * This is called only from MenuShow while mPopupWindow is null, so the views and the window
     * are created once and then reused.
     */
    private void MenuInit() {
        mRootView = LayoutInflater.from(mContext).inflate(mInflateID, null);            // 关联
        mEdgeBound = mRootView.findViewById(R.id.edgebound);                    // 控件

        // Both sizes are MATCH_PARENT and the window is focusable, so it covers the screen and
        // gets the key events that the back-key listener below depends on.
        mPopupWindow = new PopupWindow(mRootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);           // 可触摸
        mPopupWindow.setFocusable(true);      // 聚焦

        // A touch outside the window arrives as ACTION_OUTSIDE and closes the dialog. Returning
        // true consumes any touch that reaches the content view.
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() { // 事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    MenuDismiss();
                }
                return true;
            }
        });

        // The dialog closes only on the key-down of BACK. Returning false lets the key event
        // continue to default handling.
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN)         // 返回键
                {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            MenuDismiss();                // 退出
                            break;
                    }
                }
                return false;
            }
        });

        // By default, Cancel goes to this.onClick, which closes the dialog. setOnCancelListener
        // replaces this handler.
        Button btncancel = (Button) mRootView.findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(this);
    }

    /**
     * 设置事件监听器
     */
    public void setOnSureListener(View.OnClickListener listener){
        // This needs MenuShow to have run first, because mRootView stays null until MenuInit.
        Button btncancel = (Button) mRootView.findViewById(R.id.btnOk);
        btncancel.setOnClickListener(listener);
    }
    /**
     * 设置事件监听器
     */
    public void setOnCancelListener(View.OnClickListener listener){
        // This replaces the default handler, so Cancel closes the dialog only if the new listener
        // does so itself.
        Button btncancel = (Button) mRootView.findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(listener);
    }


    /**
     * 控件点击监听器
     */
    @Override
    public void onClick(View v) {
        // There are no case labels, so a click on any view closes the dialog.
        switch (v.getId())
        {
            default:
                this.MenuDismiss();
                break;
        }
    }

    /**
     * 菜单显示
     */
    public void MenuShow() {
        // The first call builds the window. The second null check keeps the code from going on if
        // building failed to produce one.
        if (mPopupWindow == null)
            this.MenuInit();

        if (mPopupWindow == null)
            return;

        // Calling this while the dialog is already showing does nothing, so repeated calls never
        // stack windows.
        if (mPopupWindow.isShowing())
            return;

        View rootView = mRootView.getRootView();
        if (mContext instanceof Activity)
            rootView = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(rootView, Gravity.CENTER,0,0);
        mPopupWindow.update();
    }

    /**
     * 菜单消失
     */
    public void MenuDismiss() {
        // Before the first MenuShow, or when the dialog is already hidden, this does nothing.
        if (mPopupWindow == null)
            return;

        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    /**
     * 菜单是否显示
     */
    public boolean IsMenuShowing() {
        if (mPopupWindow == null)
            return false;

        return mPopupWindow.isShowing();
    }
}
