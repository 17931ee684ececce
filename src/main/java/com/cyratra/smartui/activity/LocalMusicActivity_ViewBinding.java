/*
 * Connects a LocalMusicActivity to its views: finds musicListView, tvBindMusic, tvAlarmTime, tvSceneName, sceneIcon, tvTargetAddress, tvControlCode; clicks on btn_cancel, btn_back, tv_alarm_time, btn_submit go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    private LocalMusicActivity target;

    private View view_btn_cancel;
    private View view_btn_back;
    private View view_tv_alarm_time;
    private View view_btn_submit;

    public LocalMusicActivity_ViewBinding(final LocalMusicActivity target, View source) {
        this.target = target;

        View view;
        target.musicListView = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'musicListView'", RecyclerView.class);
        target.tvBindMusic = Utils.findRequiredViewAsType(source, R.id.tv_bind_music, "field 'tvBindMusic'", TextView.class);
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
        target.sceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_icon, "field 'sceneIcon'", ImageView.class);
        target.tvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'tvTargetAddress'", TextView.class);
        target.tvControlCode = Utils.findRequiredViewAsType(source, R.id.tv_control_code, "field 'tvControlCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view_btn_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm_time, "field 'tvAlarmTime' and method 'onClick'");
        target.tvAlarmTime = Utils.castView(view, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
        view_tv_alarm_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalMusicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.musicListView = null;
        target.tvBindMusic = null;
        target.tvAlarmTime = null;
        target.tvSceneName = null;
        target.sceneIcon = null;
        target.tvTargetAddress = null;
        target.tvControlCode = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_back.setOnClickListener(null);
        view_btn_back = null;
        view_tv_alarm_time.setOnClickListener(null);
        view_tv_alarm_time = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
    }
}
