/*
 * Connects a TimerEditView to its views: finds timerText, weekText; clicks on timer, week go to onItemClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.fragment.scene.edit;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class TimerEditView_ViewBinding implements Unbinder {
    private TimerEditView target;

    private View view_timer;
    private View view_week;

    public TimerEditView_ViewBinding(final TimerEditView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.timer, "field 'timerText' and method 'onItemClick'");
        target.timerText = Utils.castView(view, R.id.timer, "field 'timerText'", TextView.class);
        view_timer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.week, "field 'weekText' and method 'onItemClick'");
        target.weekText = Utils.castView(view, R.id.week, "field 'weekText'", TextView.class);
        view_week = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimerEditView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timerText = null;
        target.weekText = null;

        view_timer.setOnClickListener(null);
        view_timer = null;
        view_week.setOnClickListener(null);
        view_week = null;
    }
}
