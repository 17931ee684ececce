/*
 * Connects a CustomLightSmartHomeFragment to its views: finds btnScene, btnAir, btnFreshAir, btnHeating, btnLinkage; clicks on btn_scene, btn_air, btn_fresh_air, btn_heating, btn_linkage, btn_scan_qr_code go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class CustomLightSmartHomeFragment_ViewBinding implements Unbinder {
    private CustomLightSmartHomeFragment target;

    private View view_btn_scene;
    private View view_btn_air;
    private View view_btn_fresh_air;
    private View view_btn_heating;
    private View view_btn_linkage;
    private View view_btn_scan_qr_code;

    public CustomLightSmartHomeFragment_ViewBinding(final CustomLightSmartHomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_scene, "field 'btnScene' and method 'onClick'");
        target.btnScene = Utils.castView(view, R.id.btn_scene, "field 'btnScene'", RelativeLayout.class);
        view_btn_scene = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_air, "field 'btnAir' and method 'onClick'");
        target.btnAir = Utils.castView(view, R.id.btn_air, "field 'btnAir'", RelativeLayout.class);
        view_btn_air = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fresh_air, "field 'btnFreshAir' and method 'onClick'");
        target.btnFreshAir = Utils.castView(view, R.id.btn_fresh_air, "field 'btnFreshAir'", RelativeLayout.class);
        view_btn_fresh_air = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_heating, "field 'btnHeating' and method 'onClick'");
        target.btnHeating = Utils.castView(view, R.id.btn_heating, "field 'btnHeating'", RelativeLayout.class);
        view_btn_heating = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_linkage, "field 'btnLinkage' and method 'onClick'");
        target.btnLinkage = Utils.castView(view, R.id.btn_linkage, "field 'btnLinkage'", RelativeLayout.class);
        view_btn_linkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_qr_code, "method 'onClick'");
        view_btn_scan_qr_code = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomLightSmartHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnScene = null;
        target.btnAir = null;
        target.btnFreshAir = null;
        target.btnHeating = null;
        target.btnLinkage = null;

        view_btn_scene.setOnClickListener(null);
        view_btn_scene = null;
        view_btn_air.setOnClickListener(null);
        view_btn_air = null;
        view_btn_fresh_air.setOnClickListener(null);
        view_btn_fresh_air = null;
        view_btn_heating.setOnClickListener(null);
        view_btn_heating = null;
        view_btn_linkage.setOnClickListener(null);
        view_btn_linkage = null;
        view_btn_scan_qr_code.setOnClickListener(null);
        view_btn_scan_qr_code = null;
    }
}
