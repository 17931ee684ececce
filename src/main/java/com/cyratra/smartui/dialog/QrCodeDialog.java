/*
 * Shows a QR code built from the device's serial number, together with a list of accounts bound to
 * that device, fetched over HTTP. onCreate reads the SN from ReadConfigFile, appends it to a base
 * string, encodes that into a 210-pixel bitmap, starts query and sets up the list layout. The
 * query response is parsed into WxBindDevice and routed to one of four mutually exclusive view
 * states (loading, list, network error, empty) by the show methods. Each list row can trigger
 * unBindDevice, which sends an unbind request keyed by that row's user key and the SN.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratra.light.mqtt.bean.WxBindDevice;
import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.view.LoadingView;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.smartui.adapter.QrBindDeviceAdapter;
import com.cyratra.utils.QRCodeUtils;

import okhttp3.Call;

public class QrCodeDialog extends AppCompatDialog {
    private static final String TAG = "QrCodeDialog";

    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.qr_bind_list)
    RecyclerView qrBindList;

    @BindView(R.id.load_view)
    LoadingView loadingView;

    @BindView(R.id.net_error)
    ImageView netError;

    @BindView(R.id.data_empty)
    ImageView dataEmpty;

    /**
     * Base strings: the SN is appended to each, and the unbind string takes the user key before
     * the device parameter.
     */
    private static String qrCodeUrl = "https://wx.example/?device=";

    private static String queryBindDevice = "https://wxapi.example/mqtt/emqx/select/wx/";
    private static String un_bind_device="https://wxapi.example/mqtt/user/unbundle?wxid=";

    private QrBindDeviceAdapter deviceAdapter;

    public QrCodeDialog(Context context) {
        this(context, R.style.dialog);
    }

    public QrCodeDialog(Context context,int theme) {
        super(context,theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_qr_code);
        ButterKnife.bind(this);
        String sn = ReadConfigFile.getInstance().getSN();

        Bitmap bmqrcode = QRCodeUtils.createQRCodeBitmap(qrCodeUrl + sn, 210);
        qrCode.setImageBitmap(bmqrcode);

        // query switches to the loading state straight away. init then gives the list its vertical
        // layout manager, so the list is ready when an adapter is attached.
        query();

        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        qrBindList.setLayoutManager(layoutManager);
    }

    /**
     * Issues a GET for the accounts bound to this SN. A transport failure shows the error state,
     * while a null parse result or any exception during parsing or handling shows the empty state
     * instead.
     */
    private void query() {
        showLoadView();
        String sn = ReadConfigFile.getInstance().getSN();
        String url = queryBindDevice + sn;
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "onFailure:" + e.toString());
                showError();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "请求的数据：" + response);
                try {
                    WxBindDevice wxBindDevice = GsonUtil.fromJson(response, WxBindDevice.class);
                    if (wxBindDevice != null) {
                        handleWxBindDevice(wxBindDevice);
                    } else {
                        showEmpty();
                    }
                } catch (Exception e) {
                    showEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each show method starts or stops the loading animation and makes exactly one of the four
     * views visible, so calling any of them fully replaces the previous state.
     */
    private void showDataView() {
        loadingView.stopLoading();
        qrBindList.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        netError.setVisibility(View.GONE);
        dataEmpty.setVisibility(View.GONE);
    }

    private void showLoadView() {
        loadingView.startLoading();
        qrBindList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        netError.setVisibility(View.GONE);
        dataEmpty.setVisibility(View.GONE);
    }

    private void showError() {
        loadingView.stopLoading();
        qrBindList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        netError.setVisibility(View.VISIBLE);
        dataEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        loadingView.stopLoading();
        qrBindList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        netError.setVisibility(View.GONE);
        dataEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the request as the unbind base + user key + "&device=" + SN. The response or failure
     * is only logged, and the displayed list is not refreshed afterwards.
     */
    private void unBindDevice(WxBindDevice.DataDTO dataDTO) {
        String sn = ReadConfigFile.getInstance().getSN();
        String url=un_bind_device+dataDTO.getUserKey()+"&device="+sn;
        Log.d(TAG, "解绑url:"+url);
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG,"解绑失败："+e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG,"解绑数据："+response);
            }
        });
    }

    private void handleWxBindDevice(WxBindDevice device) {
        // An empty data list shows the empty state; otherwise the list view is shown.
        if (device.getData().size() <= 0) {
            showEmpty();
        } else {
            showDataView();
            // The adapter is created and wired only on the first non-empty result; a later result
            // leaves the existing adapter and its data in place.
            if (deviceAdapter == null) {
                deviceAdapter = new QrBindDeviceAdapter(device);
                qrBindList.setAdapter(deviceAdapter);
                deviceAdapter.setOnUnBindListener(dataDTO -> {
                    unBindDevice(dataDTO);
                });
            }
        }

    }
}
