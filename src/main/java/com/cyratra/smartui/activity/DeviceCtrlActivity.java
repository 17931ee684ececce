/*
 * Shows the control console for one appliance. The device id from the launching intent selects an
 * Appliance in ApplianceViewModel, and ControllerUIFactory picks a BaseController for its type,
 * whose layout fills a ViewStub. Updates arrive as SmartMessageEvents on the view model's LiveData
 * and as onUpdateView callbacks from the shared IotHandlerController; onDestroy removes both
 * registrations.
 */
package com.cyratra.smartui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smartui.device.controller.base.BaseController;
import com.cyratra.smartui.device.controller.base.ControllerUIFactory;
import com.cyratra.smartui.device.controller.base.StatusUpdateListener;
import com.cyratra.smartui.viewmodel.ApplianceViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

public class DeviceCtrlActivity extends AppCompatActivity implements StatusUpdateListener, Observer<SmartMessageEvent>, IotHandlerResultCallBack.OnUpdateViewListener {

    private static final String TAG = "DeviceCtrlActivity";
    public static final String DEV_KEY = "yz_smart_dev";
    public static final int result_code=13;
    private BaseController mViewController;
    Unbinder unbinder;

    ViewStub mSmartConsoleView;

    TextView title;
    RelativeLayout deviceCtrLayout;

    private Appliance mAppliance;

    private View rootView;
    private ApplianceViewModel applianceViewModel;
    private ViewModelProvider viewModelProvider;
    private Long deviceId = 0L;
    private ControllerUIFactory factory;
    private IotHandlerController controller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent so that the same rootView can be passed to
        // setContentView and later handed to the controller's init.
        rootView = getLayoutInflater().inflate(R.layout.smart_dev_ctrl_fragment, null, false);
        setContentView(rootView);
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        factory = ControllerUIFactory.getInstance();
        controller=IotHandlerController.getInstance();
        controller.setOnUpdateViewListener(this);
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(SmartApp.getInstance());
        viewModelProvider = new ViewModelProvider(this, instance);
        applianceViewModel = viewModelProvider.get(ApplianceViewModel.class);
        applianceViewModel.getSmartMessageEventLiveData().observe(this, this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is then looked up like any other id. A null result
        // leaves the screen with no title and no console.
        deviceId = intent.getLongExtra(DEV_KEY, -1);
        Appliance dev = applianceViewModel.getApplianceById(deviceId);
        mAppliance = dev;
        if (dev != null) {
            title.setText(mAppliance.getFriendlyName());
            // Only the first appliance type selects the controller, and an empty types array
            // throws here.
            String aClass = mAppliance.getApplianceTypes()[0];
            mViewController = ControllerUIFactory.getInstance().create(aClass);
            if (mViewController != null) {
                // The stub needs its layout before inflate. Inflating before init puts the console
                // views into rootView ahead of the controller's setup.
                mSmartConsoleView.setLayoutResource(mViewController.getConsoleLayout());
                mSmartConsoleView.inflate();
                mViewController.AttachDevice(mAppliance);
                mViewController.init(rootView);
            }

        }

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishAfterTransition();
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onChanged(SmartMessageEvent smartMessageEvent) {
        LogUtil.loge(this,TAG,"onChanged:" + JSON.toJSONString(smartMessageEvent));
        // A null event maps to -1 and is ignored, like any unlisted code. Only codes 100 and 3001
        // are handled, by reading an Appliance from the event and passing it to the controller.
        int what = smartMessageEvent != null ? smartMessageEvent.what : -1;
        switch (what) {
            case 100:
            case 3001:
                Appliance appliance = smartMessageEvent.getData(Appliance.class);
                if (mViewController != null) {
                    mViewController.onApplianceChanged(appliance);
                }
                break;
        }
    }

    @Override
    public void finish() {
        setResult(result_code);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raises the factory's refresh flag on every exit; result_code is set for the caller in finish.
        factory.setRefreshSmartData(true);
        if (unbinder != null)
            unbinder.unbind();
        applianceViewModel.getSmartMessageEventLiveData().removeObserver(this);
        // Without this, the singleton controller would keep calling back into a destroyed
        // activity.
        controller.removeOnUpdateViewListener(this);
    }

    @Override
    public void onUpdateView(SmartMessageEvent event) {
        // The callback may arrive off the main thread, so the reload and view update are posted to
        // the UI thread. The appliance is refetched by id rather than taken from the event.
        runOnUiThread(() -> {
            mAppliance=applianceViewModel.getApplianceById(deviceId);
            if (mViewController!=null){
                mViewController.AttachDevice(mAppliance);
                mViewController.updateView();
            }
        });
    }
}
