/*
 * Hosts the smart-home main page: a pager of device lists, plus handling of the add-type menu and
 * vendor authorisation. The inflated view is kept across view recreation, so init runs only once.
 * EventBus registration follows the view: it is added in onCreateView and removed in
 * onDestroyView. An add-type choice opens vendor OAuth, TCP or SDK appliance adding, or floor and
 * zone editing. Authorisation outcomes arrive as SmartMessageEvent values that either refresh the
 * appliance view model or start cloud discovery. The view models are scoped to the activity and
 * built with the factory stored by SmartUI.init.
 */
package com.cyratra.smartui;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.AccessToken;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smart.service.sdk.SdkInfoConfig;
import com.cyratra.smartui.activity.AddApplianceActivity;
import com.cyratra.smartui.adapter.SmartUiPageAdapter;
import com.cyratra.smartui.db.dao.AccessTokenRepo;
import com.cyratra.smartui.dialog.SelectAddTypeWindow;
import com.cyratra.smartui.dialog.VendorSelectWindow;
import com.cyratra.smartui.dialog.adapter.VendorListAdapter;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.fragment.DeviceListFragment;
import com.cyratra.smartui.oauth.OAuthActivity;
import com.cyratra.smartui.viewmodel.ApplianceViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择按楼层及区域显示。
 *
 */

public class SmartMainFragment extends Fragment implements ViewPager.OnPageChangeListener, SelectAddTypeWindow.SelectAddTypeListener {

    private static final String TAG = SmartMainFragment.class.getName();

    private View rootView;  // 不销毁
    Unbinder unbinder;

    ViewPager mViewPager; // 存放各个楼层的面板

    private SmartUiPageAdapter mPagerAdapter;

    private FragmentActivity mActivity;
    private NavController mNavController;

    private SharedViewModel mSharedViewModel = null;
    private ApplianceViewModel applianceViewModel; // 刷新
    private ViewModelProvider viewModelProvider;

    private SPUtil mSpUtil;
    private VendorSelectWindow vendorSelectWindow;
    private SdkInfoConfig sdkInfoConfig; // 获取添加配置
    private SelectAddTypeWindow selectAddTypeWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the stored view keeps the pager and its adapter alive when navigating back; init
        // runs only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.smart_main_fragment, container, false);
            init();
        }
        // Guarded because a reused fragment returns here each time its view is recreated, and
        // registering twice would throw in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public void init() {
        Log.d(TAG, "init: []");
        mSpUtil = SPUtil.getIntance(SmartApp.getInstance());
        // mActivity is set in onAttach, which runs before onCreateView, so the lookup always has a
        // host activity here.
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
        initViewModel();
        unbinder = ButterKnife.bind(this, rootView);
        mPagerAdapter = new SmartUiPageAdapter(getFragmentManager());
        // The pager starts with a single page, a DeviceListFragment of type "FLOOR_ID".
        DeviceListFragment floorListFragment = new DeviceListFragment();
        floorListFragment.setType("FLOOR_ID");
        mPagerAdapter.addFragment(floorListFragment);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(3);
        selectAddTypeWindow = new SelectAddTypeWindow(mActivity);
        selectAddTypeWindow.setSelectAddTypeListener(this);
    }

    private void initViewModel() {
        // Uses the activity as owner so these view models are shared with other fragments of the
        // same activity; the factory is null until SmartUI.init has run.
        viewModelProvider = new ViewModelProvider(mActivity, SmartUI.getInstance().viewModelFactory());
        applianceViewModel = viewModelProvider.get(ApplianceViewModel.class);
        mSharedViewModel = viewModelProvider.get(SharedViewModel.class);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: []");
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: []");
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onAddTypeSelected(int index) {
        // The menu closes before any choice is acted on, including choices that then return early.
        selectAddTypeWindow.dismiss();
        switch (index) {
            case 0: {
                // 厂商
                if (vendorSelectWindow == null) {
                    vendorSelectWindow = new VendorSelectWindow(requireContext());
                    vendorSelectWindow.setListenerWeakReference(new VendorListAdapter.AuthoriseListener() {
                        @Override
                        public void onAuthorise(VendorListAdapter vendorListAdapter, AccessToken item) {
                            LogUtil.loge(this, TAG, "onAuthorise");
                            if (item != null) {
                                // Starts the OAuth page with the vendor's id and authorisation URL
                                // plus a fixed redirect address.
                                Intent intent = new Intent(getContext(), OAuthActivity.class);
                                intent.putExtra("ID", item.getVendorId());
                                intent.putExtra("URL", item.getVendorUrl());
                                intent.putExtra("redirectURL", "https://api.smarthome.example/smarthome/v1");
                                mActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelAuthorise(VendorListAdapter vendorListAdapter, AccessToken item) {
                            LogUtil.loge(this, TAG, "onCancelAuthorise");
                            AccessTokenRepo accessTokenRepo = AccessTokenRepo.getInstance();
                            // Deletes the stored token for this vendor and redraws the list. It
                            // then posts what 2, which this fragment receives to close the window
                            // and refresh appliances.
                            accessTokenRepo.deleteById(item.getVendorId());
                            vendorListAdapter.notifyDataSetChanged();
                            SmartMessageEvent event = new SmartMessageEvent();
                            event.what = 2;
                            EventBus.getDefault().post(event);
                        }
                    });
                }
                vendorSelectWindow.show();
            }
            break;
            case 1: {
                // TCP
                Intent tcpIntent = new Intent(mActivity, AddApplianceActivity.class);
                // Launched through the activity, so the result for request code 3 goes to the
                // activity's onActivityResult; the SDK case uses the fragment's instead.
                tcpIntent.putExtra("TYPE_KEY", LinkType.TCP.name());
                mActivity.startActivityForResult(tcpIntent, 3);
            }
            break;
            case 2: {
                // 编辑楼层及区域
                SmartEvent smartEvent = new SmartEvent();
                smartEvent.setCode(2);
                mSharedViewModel.sendEvent(smartEvent);
                mNavController.navigate(
                        R.id.editFloorAndZoneFragment);
            }
            break;
            case 3: {
                // SDK
                if (sdkInfoConfig == null) {
                    String configStr = mSpUtil.getString("iot_config");
                    if (TextUtils.isEmpty(configStr) || "null".equals(configStr)) {
                        return;
                    }
                    sdkInfoConfig = JSON.parseObject(configStr, SdkInfoConfig.class);
                }
                // SDK adding is offered only when the parsed configuration supports login;
                // otherwise the choice does nothing.
                if (sdkInfoConfig == null || !sdkInfoConfig.isSupportLogin()) {
                    return;
                }
                // 首先检测是否需要登录
                boolean iotLoginStatus = mSpUtil.getBoolean("iot_sdk_login_status");
                if (!iotLoginStatus) {
                    mNavController.navigate(R.id.action_smartMainFragment_to_smartLoginFragment);
                } else {
                    Intent iotSdkIntent = new Intent(mActivity, AddApplianceActivity.class);
                    iotSdkIntent.putExtra("TYPE_KEY", LinkType.SDK.name());
                    startActivityForResult(iotSdkIntent, 3);
                }
            }
            break;
        }
    }

    /**
     * POSTING runs this on the poster's thread, so the toasts and the LiveData setValue below need
     * posters to be on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSubscribeSmartEventBus(SmartMessageEvent smartMessageEvent) {
        if (smartMessageEvent == null) {
            return;
        }
        // The toasts show that what 0 is a success carrying the vendor id as data and 1 a failure.
        // What 2 follows a cancelled authorisation, and 3 asks for an event with what 1 to be
        // published to the appliance view model.
        switch (smartMessageEvent.what) {
            case 2:
                cancelAuthorise();
                break;
            case 1:
                Toast.makeText(mActivity, "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(mActivity, "授权成功", Toast.LENGTH_SHORT).show();
                vendorSelectWindow.dismiss();
                String vendorId = smartMessageEvent.getData(String.class);
                AccessTokenRepo accessTokenRepo = AccessTokenRepo.getInstance();
                // The stored token for that vendor is serialised to JSON and used for cloud
                // discovery of the vendor's appliances.
                AccessToken accessToken = accessTokenRepo.getTokenByVendorId(vendorId);
                applianceViewModel.discoverAppliances(LinkType.CLOUD, GsonUtil.toJson(accessToken));
                break;
            case 3:
                // A fresh message with what 1 is pushed into the view model's live data, where its
                // observers receive it.
                SmartMessageEvent emptyEvent = SmartMessageEvent.obtainMessage();
                emptyEvent.what = 1;
                applianceViewModel.getSmartMessageEventLiveData().setValue(emptyEvent);
                break;
        }
    }

    /**
     * Closes the vendor window and reloads appliances after a vendor token has been removed.
     */
    private void cancelAuthorise() {
        vendorSelectWindow.dismiss();
        applianceViewModel.refresh();
    }
}
