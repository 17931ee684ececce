/*
 * Shows a blank, content-free message window. The base class inflates screen_null_view_layout
 * through loadView, then findViewById wires the single null_view so that a tap hides the window,
 * but only while ScreenControl reports its screen state as true. The window is 1280x800 when
 * ConfigSubfield.is500() holds and 1024x600 otherwise. setMessage ignores its String, so the view
 * looks the same whatever message it is given.
 */
package com.cyratra.screencontorl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class ScreenNullView extends AbstractMessageView<String> implements View.OnClickListener{

    private LinearLayout nullView;

    @Override
    public View loadView(LayoutInflater mRootInflater) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // any parent here; the window size comes from getWindowWidth and getWindowHeight instead.
        return mRootInflater.inflate(R.layout.screen_null_view_layout,null);
    }

    @Override
    public void findViewById(View mRootView) {
        nullView =  mRootView.findViewById(R.id.null_view);
        nullView.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return ConfigSubfield.is500() ? 1280 : 1024;
    }

    @Override
    public int getWindowHeight() {
        return ConfigSubfield.is500() ? 800 : 600;
    }

    /**
     * Paired with isRunDelayTime returning true, this reports a fixed delay of 30000 to the base
     * class.
     */
    @Override
    public int getDelayTime() {
        return 30000;
    }

    @Override
    public boolean isRunDelayTime() {
        return true;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return 0;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void hideView() {
        super.hideView();
    }

    @Override
    public void onClick(View v) {
        // When getScreenState() is false the tap is ignored and the view stays shown.
        if(ScreenControl.getInstance().getScreenState()) {
            hideView();
        }
    }
}
