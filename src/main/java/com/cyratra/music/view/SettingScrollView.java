/*
 * A ScrollView that passes its scroll changes to one optional listener, except while a
 * programmatic scroll started by smoothScrollToSetting is still running. That method clears the
 * finish flag and sets it again after a fixed delay, so the listener hears only scrolls made by
 * the user, not the animated jumps.
 */
package com.cyratra.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class SettingScrollView extends ScrollView {

    private static final String TAG = "SettingScrollView";


    private SettingScrollChanged settingScrollChanged;

    /**
     * Delay in milliseconds before programmatic scrolling counts as finished; it is not read from
     * the real animation length.
     */
    private int duration = 250;

    /**
     * False while a smoothScrollToSetting animation is treated as running, which keeps
     * onScrollChanged from notifying the listener.
     */
    private boolean finish = true;

    /**
     * Counts smoothScrollToSetting calls so that only the latest pending callback sets finish.
     */
    private int scrollToken;

    public SettingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingScrollView(Context context) {
        this(context,null);
    }

    public SettingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (settingScrollChanged != null && finish) {
            settingScrollChanged.onScrollChanged(l, t, oldl , oldt );
        }
    }

    public void smoothScrollToSetting(int x, int y) {
        finish = false;
        final int token = ++scrollToken;
        smoothScrollTo(x,y);
        // getHandler() gives the handler of the attached view, so this call needs the view to be
        // attached to a window.
        getHandler().postDelayed(() -> {
            if (token != scrollToken) {
                return;
            }
            Log.d(TAG, "Scroll Finish");
            finish = true;
        }, duration);
    }

    public void removeSettingScrollChanged() {
        settingScrollChanged = null;
    }

    /**
     * Holds only one listener, so each call replaces the previous one.
     */
    public void addSettingScrollChanged(SettingScrollChanged settingScrollChanged) {
        this.settingScrollChanged = settingScrollChanged;
    }

    public interface SettingScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
