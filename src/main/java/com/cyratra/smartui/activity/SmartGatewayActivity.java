/*
 * Lists gateways in a four-column grid and logs into the one the user taps. The gateway JSON comes
 * from the "gateway" intent extra; when that is empty, a loading view is shown and
 * SdkServiceViewModel is asked for it, and the answer returns through its LiveData as event 5006.
 * A tap stores the gateway in wayInfo and opens a password dialog. Confirming calls loginGateway
 * and keeps the id, password and name. On event 5010 those are saved with SPUtil and
 * AddApplianceActivity opens; on 5009 a toast is shown.
 */
package com.cyratra.smartui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.LoadingView;
import com.cyratra.smart.service.sdk.GateWayInfo;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.adapter.GatewayAdapter;
import com.cyratra.smartui.dialog.GatewayLoginPwdDialog;
import com.cyratra.smartui.utils.YzToast;
import com.cyratra.smartui.viewmodel.SdkServiceViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

import java.util.ArrayList;
import java.util.List;

public class SmartGatewayActivity extends AppCompatActivity {

    RecyclerView gateWay_list;
    LoadingView mLoadingView;

    private static final String TAG = SmartGatewayActivity.class.getName();

    private List<GateWayInfo> gatewayList = new ArrayList<>();
    private GatewayAdapter gatewayAdapter = null;

    private SdkServiceViewModel sdkServiceViewModel = null;
    private ViewModelProvider viewModelProvider;
    private GatewayLoginPwdDialog pwdDialog = null;
    /**
     * The gateway tapped last, which confirmListener reads when the password is confirmed.
     */
    private GateWayInfo wayInfo = null;

    private SPUtil spUtil = null;

    /**
     * These three are filled when a login is sent and persisted only on event 5010. They stay
     * empty strings until a login is attempted.
     */
    private String mLoginGatewayId = "";
    private String mLoginGatewayPwd = "";
    private String mLoginGatewayName = "";

    /**
     * Intent extra key whose value is the gateway list as a JSON string.
     */
    public final static String GATEWAY = "gateway";

    private GatewayLoginPwdDialog.OnDialogConfirmListener confirmListener = msg -> {

        // wayInfo is null only if confirm happens before any tap. No login is sent then, but the
        // dialog is still dismissed.
        if(wayInfo != null) {
            sdkServiceViewModel.loginGateway(wayInfo.getGatewayId(), msg);
            mLoginGatewayId = wayInfo.getGatewayId();
            mLoginGatewayPwd = msg;
            mLoginGatewayName = wayInfo.getGatewayName();
        }
       pwdDialog.dismiss();
    };

    private GatewayAdapter.OnItemClickListener listener = (view, position) -> {
        // position indexes gatewayList, the same list object the adapter was built on.
        wayInfo = gatewayList.get(position);
        // Created once and reused, so the confirm listener is attached a single time.
        if(pwdDialog == null) {
            pwdDialog = new GatewayLoginPwdDialog(this);
            pwdDialog.setOnDialogConfirmListener(confirmListener);
        }

        if(!pwdDialog.isShowing()) {
            pwdDialog.show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_gateway_fragment);
        // Binding must come before init, which uses gateWay_list and mLoadingView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        spUtil = SPUtil.getIntance(this);
        // The ViewModel is scoped to this activity, so the same instance is returned after a
        // configuration change.
        viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));
        sdkServiceViewModel = viewModelProvider.get(SdkServiceViewModel.class);
        // The observer is tied to this activity's lifecycle and receives events only while it is
        // active.
        sdkServiceViewModel.getLiveData().observe(this, smartMessageEvent -> {
            onSdkMessageReceiver(smartMessageEvent);
        });
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4,RecyclerView.VERTICAL, false);
        gateWay_list.setLayoutManager(linearLayoutManager);

        // May be null or empty, in which case handleGateway asks the SDK instead.
        String gatewayData = getIntent().getStringExtra(GATEWAY);
        Log.d(TAG, "网关数据：" + gatewayData);
        handleGateway(gatewayData);
    }

    private void onSdkMessageReceiver(SmartMessageEvent event) {
        // Codes other than these three are ignored.
        switch (event.what) {
            // gateway list received
            case 5006:
                // The event data is turned into a string and parsed by the same path as the intent
                // extra.
                String gatewayList = event.getData().toString();
                handleGateway(gatewayList);
                break;
            // gateway login succeeded
            case 5010:
                handleLoginGatewaySuccess();
                break;
            // gateway login failed
            case 5009:
                YzToast.other("网关登录失败").show();
                break;
        }
    }

    private void handleLoginGatewaySuccess() {
        spUtil.put("iot_gateway_point_id", mLoginGatewayId);
        spUtil.put("gateway_pwd", mLoginGatewayPwd);
        spUtil.put("gateway_name", mLoginGatewayName);
        Intent intent = new Intent(this, AddApplianceActivity.class);
        intent.putExtra("TYPE_KEY", LinkType.SDK.name());
        startActivity(intent);
        // Finishing here keeps Back from returning to the gateway list.
        finishAfterTransition();
    }

    private void handleGateway(String gatewayList) {
       // For example, [{"gatewayId":"A1","gatewayName":"Hall"}] gives one GateWayInfo with id A1
       // and name Hall, and every other field null.
       if(!TextUtils.isEmpty(gatewayList)) {
           gateWay_list.setVisibility(View.VISIBLE);
           mLoadingView.stopLoading();
           mLoadingView.setVisibility(View.GONE);
           try {
               Gson gson = new Gson();
               List<GateWayInfo> listdata = gson.fromJson(gatewayList,new TypeToken<List<GateWayInfo>>(){}.getType());
               // Gson returns null for the JSON literal null, which leaves the list as it was.
               if(listdata != null) {
                   // The list is refilled in place and a new adapter is built on it each time data
                   // arrives.
                   this.gatewayList.clear();
                   this.gatewayList.addAll(listdata);
                   gatewayAdapter = new GatewayAdapter(this.gatewayList);
                   gatewayAdapter.setOnItemClickListener(listener);
                   gateWay_list.setAdapter(gatewayAdapter);
               }
           }catch (Exception e) {
               e.printStackTrace();
           }
       } else {
           gateWay_list.setVisibility(View.GONE);
           mLoadingView.setVisibility(View.VISIBLE);
           mLoadingView.startLoading();
           // The reply arrives as event 5006, which calls this method again with the JSON.
           sdkServiceViewModel.getGatewayInfo();
       }
    }

    /**
     * Reached through the listener that the ViewBinding class sets on btn_back.
     */
    public void onClick(View view) {
        if(view.getId() == R.id.btn_back) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(pwdDialog != null) {
            // Only a dialog that was actually created needs releasing.
            pwdDialog.release();
        }
        sdkServiceViewModel.getLiveData().removeObserver(smartMessageEvent -> {
            onSdkMessageReceiver(smartMessageEvent);
        });
    }
}
