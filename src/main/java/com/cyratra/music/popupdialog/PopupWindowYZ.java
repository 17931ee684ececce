/*
 * A fixed-content popup, built only on the first MenuShow, whose size depends on
 * Config.config.is300(). It is shown centered in the window of the view the caller passes in. An
 * outside touch, MenuDismiss, or any click routed to onClick closes it.
 */
package com.cyratra.music.popupdialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyratra.config.Config;
import com.cyratra.music.R;

public class PopupWindowYZ implements View.OnClickListener {

    private static final String TAG = "DialogForqueryXMLY";
    private static final int mInflateID  = R.layout.cloud_music_yz;
    private PopupWindow mPopupWindow = null;    // 弹出式窗口
    private View        mRootView    = null;    // 视图

    private Context     mContext     = null;    // 上下文

    public PopupWindowYZ(Context context) {
        mContext = context;        // 初始化
    }

    private void MenuInit() {
        mRootView = LayoutInflater.from(mContext).inflate(mInflateID, null);            // 关联
        // The size is 350 by 280 pixels when is300() is true, and 460 by 400 otherwise. It is
        // fixed when the window is first built.
        if(Config.config.is300()) {
            mPopupWindow = new PopupWindow(mRootView, 350, 280);
        }else{
            mPopupWindow = new PopupWindow(mRootView, 460, 400);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable lets the outside-touch setting close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }


    /**
     * 控件点击监听器
     */
    @Override
    public void onClick(View v) {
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
    public void MenuShow(View root)
    {
        // The window is built on the first call. If it is already showing, the call does nothing.
        if (mPopupWindow == null)
            this.MenuInit();

        if (mPopupWindow == null)
            return;

        if (mPopupWindow.isShowing())
            return;

        View rootView = mRootView.getRootView();
        // The popup is centered in the window of root, with no offset.
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        mPopupWindow.update();

    }

    /**
     * 菜单消失
     */
    public void MenuDismiss() {
        // Before the first MenuShow, or when the popup is already hidden, this does nothing.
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
