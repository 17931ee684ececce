/*
 * A settings popup holding a ListView, built only on the first MenuShow. Its size depends on
 * Config.config.is300(). The window is focusable and closes on an outside touch. It is shown
 * centered in the window of the view the caller passes in, and any click routed to onClick closes
 * it.
 */
package com.cyratra.music.popupdialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyratra.config.Config;
import com.cyratra.music.R;
import com.cyratra.music.adapter.CloudMusicSettingAdapter;

public class PopupWindowSettings implements View.OnClickListener {

    private static final String TAG = "DialogForqueryXMLY";
    private static final int mInflateID  = R.layout.cloudmusic_setting_dialog;
    private PopupWindow mPopupWindow = null;    // 弹出式窗口
    private ListView mSettingListView;
    private View        mRootView    = null;    // 视图

    private Context     mContext     = null;    // 上下文

    public PopupWindowSettings(Context context) {
        mContext = context;        // 初始化
    }

    private void MenuInit() {
        mRootView = LayoutInflater.from(mContext).inflate(mInflateID, null);            // 关联
        mSettingListView = (ListView) mRootView.findViewById(R.id.lv_setting_item);
        // The size is 350 by 280 pixels when is300() is true, and 450 by 400 otherwise. It is
        // chosen once, when the window is first built.
        if(Config.config.is300()) {
            mPopupWindow = new PopupWindow(mRootView, 350, 280);
        }else{
            mPopupWindow = new PopupWindow(mRootView, 450, 400);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable is what lets setOutsideTouchable close the popup on a touch
        // outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }
    /**
     * mSettingListView exists only after MenuInit, so call this after the first MenuShow.
     */
    public void setAdapter(CloudMusicSettingAdapter adapter){
        mSettingListView.setAdapter(adapter);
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
        // The window is built on the first call. If it is already showing, the call returns early,
        // so only one copy is ever on screen.
        if (mPopupWindow == null)
            this.MenuInit();

        if (mPopupWindow == null)
            return;

        if (mPopupWindow.isShowing())
            return;

        View rootView = mRootView.getRootView();
        // The popup is placed at the center of the window of root, with no offset.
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
