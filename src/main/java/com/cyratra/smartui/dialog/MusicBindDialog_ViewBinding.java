/*
 * Connects a MusicBindDialog to its views: finds btnOnlineMusic, btnLocalMusic; clicks on btn_cancel, btn_local_music, btn_next, btn_online_music go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class MusicBindDialog_ViewBinding implements Unbinder {
    private MusicBindDialog target;

    private View view_btn_cancel;
    private View view_btn_local_music;
    private View view_btn_next;
    private View view_btn_online_music;

    public MusicBindDialog_ViewBinding(final MusicBindDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_local_music, "field 'btnLocalMusic' and method 'onClick'");
        target.btnLocalMusic = Utils.castView(view, R.id.btn_local_music, "field 'btnLocalMusic'", AppCompatButton.class);
        view_btn_local_music = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view_btn_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_online_music, "field 'btnOnlineMusic' and method 'onClick'");
        target.btnOnlineMusic = Utils.castView(view, R.id.btn_online_music, "field 'btnOnlineMusic'", AppCompatButton.class);
        view_btn_online_music = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MusicBindDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnOnlineMusic = null;
        target.btnLocalMusic = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_local_music.setOnClickListener(null);
        view_btn_local_music = null;
        view_btn_next.setOnClickListener(null);
        view_btn_next = null;
        view_btn_online_music.setOnClickListener(null);
        view_btn_online_music = null;
    }
}
