/*
 * Hosts a tab bar of five selectable RelativeLayout buttons and swaps one of five child fragments
 * into R.id.content_layout, plus a button that opens a QR-code dialog. onViewCreateFinish selects
 * the scene tab and commits the scene fragment, and onClick then marks only the tapped tab as
 * selected and replaces the content with the matching fragment. The bound views are only valid
 * between ButterKnife.bind in createView and unbind in onDestroyView, so onViewCreateFinish and
 * onClick must run inside that window.
 */
package com.cyratra.smartui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.light.fragment.AirConditionFragment;
import com.cyratra.light.fragment.FreshAirFragment;
import com.cyratra.light.fragment.HeatingFragment;
import com.cyratra.light.fragment.LightSceneFragment;
import com.cyratra.light.fragment.LinkageFragment;
import com.cyratra.music.R;
import com.cyratra.smartui.dialog.QrCodeDialog;

public class CustomLightSmartHomeFragment extends LauncherBaseFragment {
    /**
     * Handle returned by ButterKnife.bind in createView; onDestroyView calls unbind on it, which
     * assumes createView has already run.
     */
    private Unbinder bind;
    private QrCodeDialog qrCodeDialog;
    @BindView(R.id.btn_scene)
    RelativeLayout btnScene;
    @BindView(R.id.btn_air)
    RelativeLayout btnAir;
    @BindView(R.id.btn_fresh_air)
    RelativeLayout btnFreshAir;
    @BindView(R.id.btn_heating)
    RelativeLayout btnHeating;
    @BindView(R.id.btn_linkage)
    RelativeLayout btnLinkage;

    private FragmentManager fragmentManager;
    /**
     * The five content fragments are created once per onViewCreateFinish and reused on every tab
     * switch, so each replace puts back the same instance rather than a fresh one.
     */
    private LightSceneFragment lightSceneFragment;
    private AirConditionFragment airConditionFragment;
    private FreshAirFragment freshAirFragment;
    private HeatingFragment heatingFragment;
    private LinkageFragment linkageFragment;

    @Override
    public void onViewCreateFinish(View view) {
        // The scene tab starts selected to match the fragment committed at the end of this method,
        // keeping the highlighted tab and the shown content in step.
        btnScene.setSelected(true);
        btnAir.setSelected(false);
        btnFreshAir.setSelected(false);
        btnHeating.setSelected(false);
        btnLinkage.setSelected(false);

        lightSceneFragment = new LightSceneFragment();
        airConditionFragment = new AirConditionFragment();
        freshAirFragment = new FreshAirFragment();
        heatingFragment = new HeatingFragment();
        linkageFragment = new LinkageFragment();
        // getFragmentManager returns the manager this fragment itself belongs to, not its child
        // manager, so the swapped fragments live beside this one in the host's manager.
        fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit only schedules the transaction, so the scene fragment is attached after this
        // method returns.
        transaction.replace(R.id.content_layout, lightSceneFragment).commit();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.custom_smart_home_fragment1, container, false);
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.btn_scene, R.id.btn_air, R.id.btn_fresh_air,
            R.id.btn_heating, R.id.btn_linkage, R.id.btn_scan_qr_code})
    public void onClick(View view) {
        // Each tab case sets exactly one of the five buttons selected and clears the other four,
        // then replaces whatever currently fills content_layout; a new tab therefore needs a new
        // case plus a setSelected(false) line in every other case.
        switch (view.getId()) {
            case R.id.btn_scene:
                btnScene.setSelected(true);
                btnAir.setSelected(false);
                btnFreshAir.setSelected(false);
                btnHeating.setSelected(false);
                btnLinkage.setSelected(false);

                fragmentManager = getFragmentManager();
                FragmentTransaction t1 = fragmentManager.beginTransaction();
                // commitNow runs the replace synchronously, so the content has changed before the
                // click handler returns; no back stack is used, so Back does not step through
                // earlier tabs.
                t1.replace(R.id.content_layout, lightSceneFragment).commitNow();
                break;
            case R.id.btn_air:
                btnScene.setSelected(false);
                btnAir.setSelected(true);
                btnFreshAir.setSelected(false);
                btnHeating.setSelected(false);
                btnLinkage.setSelected(false);

                fragmentManager = getFragmentManager();
                FragmentTransaction t2 = fragmentManager.beginTransaction();
                t2.replace(R.id.content_layout, airConditionFragment).commitNow();
                break;
            case R.id.btn_fresh_air:
                btnScene.setSelected(false);
                btnAir.setSelected(false);
                btnFreshAir.setSelected(true);
                btnHeating.setSelected(false);
                btnLinkage.setSelected(false);

                fragmentManager = getFragmentManager();
                FragmentTransaction t3 = fragmentManager.beginTransaction();
                t3.replace(R.id.content_layout, freshAirFragment).commitNow();
                break;
            case R.id.btn_heating:
                btnScene.setSelected(false);
                btnAir.setSelected(false);
                btnFreshAir.setSelected(false);
                btnHeating.setSelected(true);
                btnLinkage.setSelected(false);

                fragmentManager = getFragmentManager();
                FragmentTransaction t4 = fragmentManager.beginTransaction();
                t4.replace(R.id.content_layout, heatingFragment).commitNow();
                break;
            case R.id.btn_linkage:
                btnScene.setSelected(false);
                btnAir.setSelected(false);
                btnFreshAir.setSelected(false);
                btnHeating.setSelected(false);
                btnLinkage.setSelected(true);

                fragmentManager = getFragmentManager();
                FragmentTransaction t5 = fragmentManager.beginTransaction();
                t5.replace(R.id.content_layout, linkageFragment).commitNow();
                break;
            case R.id.btn_scan_qr_code:
                // A new dialog is built on every tap and the field keeps only the latest one.
                qrCodeDialog = new QrCodeDialog(getActivity());
                qrCodeDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after super.onDestroyView and clears the bound button fields, so no click
        // handling may touch them afterwards.
        bind.unbind();
    }
}
