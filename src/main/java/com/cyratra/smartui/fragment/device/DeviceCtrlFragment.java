/*
 * Shows the control page for one appliance. init() binds views, creates the ApplianceViewModel,
 * sets up the horizontal status bar and starts observing SmartMessageEvent updates. initData()
 * then reads the appliance id, looks the appliance up and asks ControllerUIFactory for a
 * BaseController matching its first type. The controller supplies the console layout for the
 * ViewStub and the status models for the bar. Events with code 100 or 3001 carry a fresh Appliance
 * that refreshes the background, icon, controller and status bar together.
 */
package com.cyratra.smartui.fragment.device;

import com.cyratra.music.GlideApp;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.device.adapter.StatusBarAdapter;
import com.cyratra.smartui.device.controller.base.BaseController;
import com.cyratra.smartui.device.controller.base.ControllerUIFactory;
import com.cyratra.smartui.device.controller.base.StatusUpdateListener;
import com.cyratra.smartui.device.decoration.StatusBarLayoutManager;
import com.cyratra.smartui.utils.ResUtil;
import com.cyratra.smartui.viewmodel.ApplianceViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

public class DeviceCtrlFragment extends DetailFragment implements StatusUpdateListener, Observer<SmartMessageEvent> {

    private static final String TAG = DeviceCtrlFragment.class.getName();
    /**
     * Bundle key under which callers put the appliance id as a long.
     */
    public static final String DEV_KEY = "yz_smart_dev";
    ImageView statusBarPic;
    RecyclerView statusBarInfo;
    LinearLayout smartDevCtrlStatusBar;
    TextView title;
    Unbinder unbinder;

    private BaseController mViewController;

    ViewStub mSmartConsoleView;

    private StatusBarAdapter mStatusAdapter;
    private ViewModelProvider viewModelProvider;
    private ApplianceViewModel applianceViewModel;
    private NavController mNavController;

    @Override
    public int layout() {
        return R.layout.smart_dev_ctrl_fragment;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // The fragment is the ViewModelStoreOwner, so the ViewModel lives as long as this fragment
        // and is built with the SmartApp application.
        viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartApp.getInstance()));

        applianceViewModel = viewModelProvider.get(ApplianceViewModel.class);

        statusBarInfo.setLayoutManager(new StatusBarLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mStatusAdapter = new StatusBarAdapter(getContext());

        statusBarInfo.setAdapter(mStatusAdapter);

        closeDefaultAnimator();

        // Needs mActivity, which onAttach sets before onCreateView reaches init().
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);

        // The fragment is the lifecycle owner, so events arrive only while it is started;
        // onDestroyView removes the observer again.
        applianceViewModel.getSmartMessageEventLiveData().observe(this, this);
    }

    private void closeDefaultAnimator() {
        //防止item改变时闪烁
        if (statusBarInfo != null && statusBarInfo.getItemAnimator() != null) {
            ((SimpleItemAnimator) statusBarInfo.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void initData(Bundle mBundle) {
        // Bundle.getLong returns 0 when the key is absent, so a missing id becomes a lookup of id
        // 0.
        Long aid = mBundle.getLong(DEV_KEY);

        Appliance appliance = applianceViewModel.getApplianceById(aid);

        if (appliance != null) {
            title.setText(appliance.getFriendlyName());
            // Only the first appliance type picks the controller; a null result leaves the console
            // stub uninflated and the status bar empty.
            mViewController = ControllerUIFactory.getInstance().create(appliance.getApplianceTypes()[0]);
            if (mViewController != null) {

                setItemPic(appliance);

                replaceBackground(appliance);

                // The layout must be set before inflate(), and a ViewStub can inflate only once;
                // the rootView cache in DetailFragment keeps this method to a single run.
                mSmartConsoleView.setLayoutResource(mViewController.getConsoleLayout());
                mSmartConsoleView.inflate();
                // Runs after inflation so the controller can find the console views inside
                // rootView.
                mViewController.init(rootView);
                mStatusAdapter.addData(mViewController.getStatusModels(appliance));
                //更新数据
                mStatusAdapter.notifyDataSetChanged(appliance);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: []");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: []");
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        applianceViewModel.getSmartMessageEventLiveData().removeObserver(DeviceCtrlFragment.this);
    }

    private void replaceBackground(Appliance device) {
        if (device != null) {
            // Any value other than exactly "ON", null included, selects the off background.
            String isOn = device.getAttrString("turnOnState");
            if ("ON".equals(isOn)) {
                smartDevCtrlStatusBar.setBackgroundResource(R.mipmap.bg_smart_dev_ctrl_status_bar_on);
            } else {
                smartDevCtrlStatusBar.setBackgroundResource(R.mipmap.bg_smart_dev_ctrl_status_bar_off);
            }
        }
    }

    private void setItemPic(Appliance appliance) {
        if (appliance != null) {
            // While the icon loads, Glide shows a placeholder chosen by the first appliance type.
            GlideApp.with(mActivity).load(appliance.getIcon()).centerCrop().placeholder(ResUtil.getIotDrawable(requireActivity(), appliance.getApplianceTypes()[0])).into(statusBarPic);
        }
    }

    @Override
    public void onStatusChanged(int position) {
        // position indexes the status adapter; with change animations off, only that row redraws
        // and it does not flicker.
        mStatusAdapter.notifyItemChanged(position);
    }

    public void back() {
        mNavController.navigateUp();
    }

    @Override
    public void onChanged(SmartMessageEvent event) {
        LogUtil.loge(this, TAG, "onChanged:" + JSON.toJSONString(event));
        // A null event becomes -1 and falls to the default branch, which ignores it.
        int what = event != null ? event.what : -1;
        switch (what) {
            // Both codes take the same path: the payload is read as an Appliance and passed to
            // every part of the page.
            case 100:
            case 3001:
            {
                Appliance appliance = event.getData(Appliance.class);
                replaceBackground(appliance);
                setItemPic(appliance);
                if (mViewController != null) {
                    mViewController.onApplianceChanged(appliance);
                }
                mStatusAdapter.notifyDataSetChanged(appliance);
            }
            break;
            default:
        }
    }
}
