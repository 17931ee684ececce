/*
 * A fixed-size popup holding a history ListView and a count label, built only on the first
 * MenuShow. It is anchored to the bottom-right of the window of the caller's view. setAdapter and
 * setText need the views that MenuInit creates, so they must follow the first MenuShow. Every
 * click routed to onClick closes the popup.
 */
package com.cyratra.music.popupdialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyratra.config.Config;
import com.cyratra.music.R;
import com.cyratra.music.adapter.playerHistoryAdapter;

public class PopupWindowList implements View.OnClickListener {

    private static final String TAG = "DialogForqueryXMLY";
    private static final int mInflateID  = R.layout.pupop_plyer_history_list;
    private PopupWindow mPopupWindow = null;    // 弹出式窗口
    private ListView mpopupWindwosList;
    private View        mRootView    = null;    // 视图

    private TextView player_list_count;

    private Context     mContext     = null;    // 上下文

    public PopupWindowList(Context context) {
        mContext = context;        // 初始化
    }

    private void MenuInit() {
        mRootView = LayoutInflater.from(mContext).inflate(mInflateID, null);            // 关联
        mpopupWindwosList  = (ListView) mRootView.findViewById(R.id.player_history_list);  // 控件
        player_list_count = (TextView) mRootView.findViewById(R.id.player_list_count);  // 控件

        // The size is fixed at 650 by 421 pixels, no matter which device configuration is in use.
        mPopupWindow = new PopupWindow(mRootView, 650, 421);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, together with setOutsideTouchable, lets a touch outside the
        // window close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }
    /**
     * mpopupWindwosList is null until MenuInit runs, so call this only after MenuShow.
     */
    public void setAdapter(playerHistoryAdapter adapter){
        mpopupWindwosList.setAdapter(adapter);
    }

    /**
     * player_list_count is assigned in MenuInit, so this also needs MenuShow to have run first.
     */
    public void setText(String text){
        player_list_count.setText(text);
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
        // The window is created on the first call and reused on later ones. If it is already
        // showing, the call does nothing.
        if (mPopupWindow == null)
            this.MenuInit();

        if (mPopupWindow == null)
            return;

        if (mPopupWindow.isShowing())
            return;

        View rootView = mRootView.getRootView();
        // Both branches sit 40 pixels in from the right. The bottom offset is 85 pixels when
        // is300() is true, and 130 otherwise.
        if(Config.config.is300()) {
            mPopupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, 40, 85);
        }else{
            mPopupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, 40, 130);
        }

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
