/*
 * A full-window message view that shows an empty layout and hides itself on any tap. It reports a
 * fixed 1280×800 window with no delay, offset, object pool or skin background view, and it ignores
 * any message passed to it.
 */
package com.cyratra.screencontorl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class EmptyView extends AbstractMessageView<String> implements View.OnClickListener {
    private LinearLayout main;
    /**
     * Returned as is by getWindowWidth and getWindowHeight, so the window size never follows the
     * screen.
     */
    private static final int Width = 1280;
    private static final int Height = 800;
    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_empty, null, false);
    }

    @Override
    public void findViewById(View mRootView) {
        main = mRootView.findViewById(R.id.empty_layout);
        // The whole root container is the click target, so a tap anywhere on it reaches onClick.
        main.setOnClickListener(this);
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
    public int getWindowWidth() {return Width;}

    @Override
    public int getWindowHeight() {return Height;}

    @Override
    public int getDelayTime() {return 0;}

    @Override
    public boolean isRunDelayTime() {return false ;}

    @Override
    public int getY() {return 0;}

    @Override
    public void setMessage(String o) {

    }

    @Override
    public int getSkinBackViewID() {return 0;}

    @Override
    public void onClick(View v) {
        hideView();
    }
}
