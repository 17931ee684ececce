/*
 * Builds a two-button hint window on top of AbstractMessageView. The caller sets the listener,
 * title and body text in any order. showView then copies the stored strings into the views and
 * hides the cancel button before the base class displays the window. Clicking confirm hides the
 * window first and then notifies the listener.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class HintSelectView extends AbstractMessageView<String> implements View.OnClickListener {
    /**
     * Fixed window size returned by getWindowWidth and getWindowHeight: 450 wide and 186 high.
     */
    private static final int Width = 450;
    private static final int Height = 186;
    private HintSelectListener listener;
    /**
     * The title and body text are only stored here. They reach the screen the next time showView
     * runs, so a call after showing changes nothing visible until then.
     */
    private String titleStr;
    private String showStr;

    private TextView cancel, title, confirm;
    private TextView showTv;

    public void setListener(HintSelectListener listener) {
        this.listener = listener;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public interface HintSelectListener {
        void onHintSelectCancel();

        void onHintSelectConfirm();
    }

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.reset_factory_dialog, null, false);
    }

    /**
     * Must run before showView. showView writes into title and showTv, and both stay null until
     * this lookup fills them.
     */
    @Override
    public void findViewById(View mRootView) {
        cancel = (TextView) mRootView.findViewById(R.id.reset_cancel);
        cancel.setOnClickListener(this);
        title = (TextView) mRootView.findViewById(com.rich.player.R.id.title);
        confirm = (TextView) mRootView.findViewById(R.id.reset_confirm);
        confirm.setOnClickListener(this);
        showTv = (TextView) mRootView.findViewById(R.id.reset_content);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return WIFI_CONNECT_VIEW_FLAG;
    }

    @Override
    public int getWindowWidth() {
        return Width;
    }

    @Override
    public int getWindowHeight() {
        return Height;
    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void hideView() {
        super.hideView();
    }

    @Override
    public void showView() {
        title.setText(titleStr);
        showTv.setText(showStr);
        // Cancel is hidden on every show, so confirm is the only button the user can reach in this
        // window.
        cancel.setVisibility(View.GONE);
        super.showView();
    }

    /**
     * Vertical offset of -100 handed to the base class for placing the window.
     */
    @Override
    public int getY() {
        return -100;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.wifi_connect_dialog;
    }

    /**
     * Each branch hides the window before calling the listener. A listener that shows a view again
     * therefore runs after this one has started closing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                hideView();
                if (listener != null) {
                    listener.onHintSelectCancel();
                }
                break;
            case R.id.reset_confirm:
                hideView();
                if (listener != null) {
                    listener.onHintSelectConfirm();
                }
                break;
        }
    }
}
