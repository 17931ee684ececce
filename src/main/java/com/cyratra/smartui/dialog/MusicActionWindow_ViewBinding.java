/*
 * Connects a MusicActionWindow to its views: finds no fields; clicks on music_action_play, music_action_stop go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class MusicActionWindow_ViewBinding implements Unbinder {
    private MusicActionWindow target;

    private View view_music_action_play;
    private View view_music_action_stop;

    public MusicActionWindow_ViewBinding(final MusicActionWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.music_action_play, "method 'onClick'");
        view_music_action_play = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_action_stop, "method 'onClick'");
        view_music_action_stop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MusicActionWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        view_music_action_play.setOnClickListener(null);
        view_music_action_play = null;
        view_music_action_stop.setOnClickListener(null);
        view_music_action_stop = null;
    }
}
