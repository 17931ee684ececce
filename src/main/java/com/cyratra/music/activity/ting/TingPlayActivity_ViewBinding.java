/*
 * Connects TingPlayActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each view by ID under a root view, assigns it to the matching activity
 * field, and wraps onClick in a DebouncingOnClickListener for the seven clickable views. Those
 * clickable views are also kept in fields here so that unbind can detach their listeners. unbind
 * clears both the activity's fields and these references, and it may run only once.
 */
package com.cyratra.music.activity.ting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.HomeCircleProgressView;

public class TingPlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private TingPlayActivity target;
    /**
     * Each of these fields holds one clickable view so unbind can remove its listener. The next
     * and pre views are held only here, because the activity has no field for them.
     */
    private View view2131230757;
    private View view2131230818;
    private View view2131230922;
    private View view2131230965;
    private View view2131231021;
    private View view2131231055;
    private View view2131231070;

    @UiThread
    public TingPlayActivity_ViewBinding(TingPlayActivity tingPlayActivity) {
        this(tingPlayActivity, tingPlayActivity.getWindow().getDecorView());
    }

    @UiThread
    public TingPlayActivity_ViewBinding(final TingPlayActivity tingPlayActivity, View view) {
        this.target = tingPlayActivity;
        // The lookup throws if the ID is missing from the layout, and the quoted text names the
        // field in that error.
        tingPlayActivity.circleBar = Utils.findRequiredViewAsType(view, R.id.cover_progress, "field 'circleBar'", HomeCircleProgressView.class);
        // Views that are both fields and click targets are found once, cast to ImageButton,
        // stored, and then given a listener.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.list, "field 'listIb' and method 'onClick'");
        tingPlayActivity.listIb = Utils.castView(viewFindRequiredView, R.id.list, "field 'listIb'", ImageButton.class);
        this.view2131230965 = viewFindRequiredView;
        // Every listener forwards to the same onClick, which tells the views apart by ID; the
        // debouncing wrapper ignores taps that arrive in quick succession.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.back, "field 'backIb' and method 'onClick'");
        tingPlayActivity.backIb = Utils.castView(viewFindRequiredView2, R.id.back, "field 'backIb'", ImageButton.class);
        this.view2131230757 = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        tingPlayActivity.volumeTv = Utils.findRequiredViewAsType(view, R.id.volume_value, "field 'volumeTv'", TextView.class);
        tingPlayActivity.nameTv = Utils.findRequiredViewAsType(view, R.id.music_name, "field 'nameTv'", TextView.class);
        tingPlayActivity.curTv = Utils.findRequiredViewAsType(view, R.id.current_time, "field 'curTv'", TextView.class);
        tingPlayActivity.durTv = Utils.findRequiredViewAsType(view, R.id.total_time, "field 'durTv'", TextView.class);
        View viewFindRequiredView3 = Utils.findRequiredView(view, R.id.play_mode, "field 'playModeIb' and method 'onClick'");
        tingPlayActivity.playModeIb = Utils.castView(viewFindRequiredView3, R.id.play_mode, "field 'playModeIb'", ImageButton.class);
        this.view2131231055 = viewFindRequiredView3;
        viewFindRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        tingPlayActivity.downloadIb = Utils.findRequiredViewAsType(view, R.id.download, "field 'downloadIb'", ImageButton.class);
        tingPlayActivity.favoriteIb = Utils.findRequiredViewAsType(view, R.id.favorite, "field 'favoriteIb'", ImageButton.class);
        View viewFindRequiredView4 = Utils.findRequiredView(view, R.id.eq_mode, "field 'eqIb' and method 'onClick'");
        tingPlayActivity.eqIb = Utils.castView(viewFindRequiredView4, R.id.eq_mode, "field 'eqIb'", ImageButton.class);
        this.view2131230922 = viewFindRequiredView4;
        viewFindRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        View viewFindRequiredView5 = Utils.findRequiredView(view, R.id.btn_player, "field 'btn_player' and method 'onClick'");
        tingPlayActivity.btn_player = Utils.castView(viewFindRequiredView5, R.id.btn_player, "field 'btn_player'", ImageButton.class);
        this.view2131230818 = viewFindRequiredView5;
        viewFindRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        tingPlayActivity.ting_layout = Utils.findRequiredViewAsType(view, R.id.ting_layout, "field 'ting_layout'", FrameLayout.class);
        // The next and pre views are only click targets, so no activity field is assigned.
        View viewFindRequiredView6 = Utils.findRequiredView(view, R.id.next, "method 'onClick'");
        this.view2131231021 = viewFindRequiredView6;
        viewFindRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
        View viewFindRequiredView7 = Utils.findRequiredView(view, R.id.pre, "method 'onClick'");
        this.view2131231070 = viewFindRequiredView7;
        viewFindRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tingPlayActivity.onClick(view2);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        TingPlayActivity tingPlayActivity = this.target;
        if (tingPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every bound field so the activity no longer holds its views.
        tingPlayActivity.circleBar = null;
        tingPlayActivity.listIb = null;
        tingPlayActivity.backIb = null;
        tingPlayActivity.volumeTv = null;
        tingPlayActivity.nameTv = null;
        tingPlayActivity.curTv = null;
        tingPlayActivity.durTv = null;
        tingPlayActivity.playModeIb = null;
        tingPlayActivity.downloadIb = null;
        tingPlayActivity.favoriteIb = null;
        tingPlayActivity.eqIb = null;
        tingPlayActivity.btn_player = null;
        tingPlayActivity.ting_layout = null;
        // Removes each listener before dropping the reference, so the views stop calling back into
        // the activity.
        this.view2131230965.setOnClickListener(null);
        this.view2131230965 = null;
        this.view2131230757.setOnClickListener(null);
        this.view2131230757 = null;
        this.view2131231055.setOnClickListener(null);
        this.view2131231055 = null;
        this.view2131230922.setOnClickListener(null);
        this.view2131230922 = null;
        this.view2131230818.setOnClickListener(null);
        this.view2131230818 = null;
        this.view2131231021.setOnClickListener(null);
        this.view2131231021 = null;
        this.view2131231070.setOnClickListener(null);
        this.view2131231070 = null;
    }
}
