/*
 * Connects NewSettingActivity's view fields to the views in its layout and routes clicks on
 * setting_title to its onClick(). ButterKnife.bind(this) looks this class up by the activity's
 * name. unbind() clears the fields and detaches the click listener.
 */
package com.cyratra.settings.newSetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class NewSettingActivity_ViewBinding implements Unbinder {
    private NewSettingActivity target;

    private View viewSettingTitle;

    /**
     * Uses the activity's decor view as the root when searching for each view ID.
     */
    public NewSettingActivity_ViewBinding(NewSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewSettingActivity_ViewBinding(final NewSettingActivity target, View source) {
        this.target = target;

        target.settingOut = Utils.findRequiredViewAsType(source, R.id.setting_out, "field 'settingOut'", ImageView.class);
        target.settingTitleName = Utils.findRequiredViewAsType(source, R.id.setting_title_name, "field 'settingTitleName'", TextView.class);
        // findRequired* throws if the ID is missing from the layout, naming the field in the
        // message.
        View view = Utils.findRequiredView(source, R.id.setting_title, "field 'settingTitle' and method 'onClick'");
        target.settingTitle = Utils.castView(view, R.id.setting_title, "field 'settingTitle'", RelativeLayout.class);
        // Kept so that unbind() can remove the listener set below.
        viewSettingTitle = view;
        // The debouncing listener drops rapid repeat clicks before calling onClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showSettingMenu = Utils.findRequiredViewAsType(source, R.id.show_setting_menu, "field 'showSettingMenu'", RecyclerView.class);
        target.settingFragment = Utils.findRequiredViewAsType(source, R.id.setting_fragment, "field 'settingFragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewSettingActivity target = this.target;
        // A second call to unbind() throws, because the target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingOut = null;
        target.settingTitleName = null;
        target.settingTitle = null;
        target.showSettingMenu = null;
        target.settingFragment = null;

        viewSettingTitle.setOnClickListener(null);
        viewSettingTitle = null;
    }
}
