/*
 * Shows the account screen for the IoT SDK login. initData gets the SDK handler from
 * IotHandlerController and, when it is logged in, fills the manufacturer, gateway and user name
 * from values saved in SPUtil. The logout button opens a single reused SDKLogOutMessageDialog. Its
 * confirm callback asks SdkServiceViewModel to log out, clears the saved login status and gateway
 * values, resets the labels and navigates back. If initViewModel has not run, confirm clears only
 * the local values.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotSdkService;
import com.cyratra.smart.service.sdk.SdkInfoConfig;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.dialog.SDKLogOutMessageDialog;
import com.cyratra.smartui.viewmodel.SdkServiceViewModel;
import com.cyratra.utils.LogUtil;

public class SmartAccountFragment extends NavBaseFragment {

    TextView deviceName ;
    TextView tv_login_status ;
    TextView tv_login_name ;
    TextView tv_gateway_name ;


    private IotHandlerController handlerController = null ;
    private IotSdkService sdkService = null ;
    private SPUtil spUtil = null ;

    //处理gateway结果
    private SdkServiceViewModel sdkServiceViewModel;
    private ViewModelProvider viewModelProvider ;


    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_account_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        spUtil = SPUtil.getIntance(SmartApp.getInstance()) ;

        handlerController = IotHandlerController.getInstance() ;
        // The cast requires the handler registered for LinkType.SDK to be an IotSdkService.
        sdkService = (IotSdkService) handlerController.getHandler(LinkType.SDK) ;
        if(sdkService.isLogin()){
            //已经登陆
            String jsonConfig = spUtil.getString("iot_config") ;
            // "iot_config" holds an SdkInfoConfig as JSON, which fastjson maps back to the object
            // by property name.
            SdkInfoConfig config = JSON.parseObject(jsonConfig , SdkInfoConfig.class) ;
            deviceName.setText(config.getManufacturerName());

            tv_login_status.setText("登录成功");

            //网关信息
            String gatewayName = spUtil.getString("gateway_name" ,"") ;
            tv_gateway_name.setText(gatewayName);

            //使用的用户名
            String logInfo = spUtil.getString("iot_sdk_login_json") ;
            try{
                // An empty login JSON, or one without a "username" key, leaves the user name label
                // unchanged.
                if(!TextUtils.isEmpty(logInfo)){
                    JSONObject object = JSONObject.parseObject(logInfo) ;
                    if(object.containsKey("username")){
                        String userName = object.getString("username") ;
                        tv_login_name.setText(userName);
                    }
                }
            }catch (Exception e){
                // A malformed login JSON is only logged, and the labels already set above stay as
                // they are.
                LogUtil.logd(this , "数据解析异常：" + e.toString() );
                e.printStackTrace();
            }

        } else {
            //未登陆
            tv_login_status.setText("帐号未登录");
        }
    }


    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btn_exit:
                mNavController.navigateUp();
                break;
            case R.id.btn_unLogin:
                //账号登出
                if(messageDialog == null ){
                    messageDialog = new SDKLogOutMessageDialog(getActivity());
                }
                messageDialog.setOnConfirmClickListener(clickListener);
                messageDialog.show();
                break;
        }
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        // Creates a provider scoped to this fragment with the application-level factory instead of
        // using the passed provider. The SdkServiceViewModel therefore lives as long as this
        // fragment.
        viewModelProvider = new ViewModelProvider(this , ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())) ;
        sdkServiceViewModel = viewModelProvider.get(SdkServiceViewModel.class);
    }


    private SDKLogOutMessageDialog messageDialog = null ;
    /**
     * Built when the fragment is constructed, but spUtil, the labels and mNavController are read
     * only when confirm is pressed, so initData must have run by then.
     */
    private SDKLogOutMessageDialog.OnConfirmClickListener clickListener = () -> {
        //登出
        if(sdkServiceViewModel != null){
            sdkServiceViewModel.unLogin();
        }
        // Clears the status and gateway values only. "iot_sdk_login_json" and "iot_config" are
        // left in storage.
        spUtil.put("iot_sdk_login_status" ,false);
        spUtil.put("iot_sdk_login_gateway_json" , "");
        spUtil.put("gateway_name" ,"");

        tv_login_status.setText("帐号未登录");
        tv_login_name.setText("");
        //退出当前Fragment
        mNavController.navigateUp();
        // The dialog does not close itself on confirm, so it is dismissed here after navigating
        // up.
        if(messageDialog != null ){
            messageDialog.dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(messageDialog != null ){
            // Clearing the listener drops the dialog's reference to the lambda, which captures
            // this fragment and its views.
            messageDialog.setOnConfirmClickListener(null);
        }
    }
}
