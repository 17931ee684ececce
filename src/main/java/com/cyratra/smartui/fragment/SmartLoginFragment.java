/*
 * Account login screen. init binds the views, reads the stored SDK config to show the vendor name,
 * attaches to an SdkServiceViewModel and finds the navigation controller. Button clicks arrive
 * through handleClick. A login first checks that both inputs are non-empty and then calls the view
 * model. Its reply comes back asynchronously on the view model's LiveData as a SmartMessageEvent.
 * An event with what 4002 is parsed into a LoginResult. Success records the status and opens
 * AddApplianceActivity, and failure shows a toast.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.smart.service.sdk.SdkInfoConfig;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.activity.AddApplianceActivity;
import com.cyratra.smartui.viewmodel.SdkServiceViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

public class SmartLoginFragment extends SmartBaseFragment {
    private static final String TAG = SmartLoginFragment.class.getName();

    TextView title;

    TextView vendorName;

    EditText username;
    EditText password;

    private ViewModelProvider viewModelProvider;
    private SdkServiceViewModel sdkServiceViewModel;
    private NavController mNavController;
    private SPUtil spUtil;

    @Override
    public int layout() {

        return R.layout.smart_login_fragment_layout;
    }

    @Override
    public void init() {
        // Binding has to come first, because title and vendorName are filled in by the generated
        // binding and are used on the next lines.
        unbinder = ButterKnife.bind(this, rootView);
        spUtil = SPUtil.getIntance(mActivity);
        title.setText("账号登录");
        // The JSON stored under "iot_config" is parsed again on every init, and only its
        // manufacturer name is used.
        SdkInfoConfig config = JSON.parseObject(spUtil.getString("iot_config"), SdkInfoConfig.class);
        vendorName.setText(config.getManufacturerName());
        initViewModel();
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);

    }

    private void initViewModel() {
        // The view model is scoped to this fragment and built by the application-backed factory.
        viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.getApplication()));
        sdkServiceViewModel = viewModelProvider.get(SdkServiceViewModel.class);
        // Because the fragment is the lifecycle owner, events are delivered only while it is
        // active, and the observer is dropped when it is destroyed.
        sdkServiceViewModel.getLiveData().observe(this, event -> onSdkMessageReceiver(event));
    }

    private void onSdkMessageReceiver(SmartMessageEvent smartMessageEvent) {
        // Every event code other than 4002 is ignored here.
        if (smartMessageEvent.what == 4002) {
            // The payload is turned into a string and re-parsed, so its toString must be JSON that
            // maps onto LoginResult.
            LoginResult result = JSON.parseObject(smartMessageEvent.getData().toString(), LoginResult.class);
            handleLoginResult(result);
        }
    }

    private void handleLoginResult(LoginResult result) {
        if (result != null && result.isSuccess()) {
            // This branch runs only on success, so the value stored is always true.
            spUtil.put("iot_sdk_login_status", result.isSuccess);
            /**
             * 登录成功
             * 进入添加设备的界面
             */
            Intent intent = new Intent(mActivity, AddApplianceActivity.class);
            intent.putExtra("TYPE_KEY", LinkType.SDK.name());
            // Request code 3 identifies this launch when the result comes back.
            startActivityForResult(intent, 3);
        } else {
            ToastUtils.showToast(mActivity, "登录失败");
        }
    }

    /**
     * The generated binding routes clicks on both back and loginBtn here, and the view id picks
     * the action.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                handleBack();
                break;
            case R.id.loginBtn:
                handleLogin();
                break;
            default:
                break;
        }
    }

    private void handleBack() {
        mNavController.navigateUp();
    }

    private void handleLogin() {
        // Trimming makes input that is only whitespace count as empty in the checks below.
        String usernameStr = username.getText().toString().trim();
        String pwdStr = password.getText().toString().trim();
        if (TextUtils.isEmpty(usernameStr)) {
            ToastUtils.showToast(mActivity, "用户名不允许为空");
            return;
        }
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToast(mActivity, "密码不允许为空");
            return;
        }

        // Nothing comes back from this call; the result arrives later through
        // onSdkMessageReceiver.
        sdkServiceViewModel.login(usernameStr, pwdStr);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Target type for the JSON in a 4002 event; only isSuccess decides the outcome.
     */
    static class LoginResult {
        private boolean isSuccess;
        private String info;

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
