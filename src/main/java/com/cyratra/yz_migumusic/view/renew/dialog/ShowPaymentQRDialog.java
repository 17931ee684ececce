/*
 * Shows a payment QR code in a dialog and reports the payment outcome to a listener as a string.
 * In renew mode, show asks the server for a pay code URL, draws it as a QR image and keeps the
 * returned trade number; pressing OK then asks the server whether that trade was paid and passes
 * on its resultMsg. In serial-number mode the string given to show is encoded directly, and OK
 * fetches the serial-number address and passes on the raw reply. Network failures reach the
 * listener as ERR.
 */
package com.cyratra.yz_migumusic.view.renew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.QRCodeUtils;
import com.cyratra.yz_migumusic.view.renew.RenewUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPaymentQRDialog extends Dialog {
    private static final String TAG = "ShowPaymentQRDialog";
    private Context mContext;
    @BindView(R.id.pay_qr)
    ImageView payQr;
    @BindView(R.id.pay_qr_hint)
    TextView payQrHint;
    @BindView(R.id.cancel_pay)
    Button cancelPay;
    @BindView(R.id.ok_pay)
    Button okPay;
    Unbinder unbinder;
    @BindView(com.rich.player.R.id.title)
    TextView title;
    /**
     * String values a listener may compare against. This class itself only ever sends ERR; every
     * other result it forwards comes from the server.
     */
    public static final String SUCCES = "SUCCES";
    public static final String ENDPAY = "ENDPAY";
    public static final String ERR = "ERR";
    public static final String NOTPAY = "NOTPAY";

    /**
     * Set once in the constructor and fixed for the life of the dialog. It decides both what show
     * draws and what OK requests.
     */
    public static final int TYPE_REQUEST_RENEW = 0;  //支付类型为请求续费
    public static final int TYPE_REQUEST_SN = 1; //支付类型为申请sn
    private int type = TYPE_REQUEST_RENEW;

    private ReadConfigFile readConfigFile;

    private RenewUtils renewUtils;
    /**
     * Set only when a renew-mode QR reply carries code_url, and null until then. requestRenew uses
     * whatever value is held at the moment OK is pressed.
     */
    private String outTradeNo; //请求Wxpay时给的订单号

    private PaymentDialogListener listener;
    public interface PaymentDialogListener{
        void onPaymentClickListener(String result);
    }

    /**
     * The public constructor fixes themeResId to R.style.MyDialog1.
     */
    private ShowPaymentQRDialog(@NonNull Context context, int type, int themeResId, PaymentDialogListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.type = type;
        this.listener = listener;
    }

    public ShowPaymentQRDialog(@NonNull Context context, int type,PaymentDialogListener listener) {
        this(context,type, R.style.MyDialog1,listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        setContentView(R.layout.show_payment_qr_dialog_layout);
        unbinder = ButterKnife.bind(this);
        // A tap outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        renewUtils = RenewUtils.getInstance();
        readConfigFile = ReadConfigFile.getInstance();
    }

    /**
     * 显示该对话框，并显示二维码
     * @param setMeal type=0时为SetMeal套餐，用于请求支付二维码；
     *                type=1时直接作为二维码内容
     * @param price 支付金额
     */
    public void show(String setMeal,int price) {
        Log.d(TAG, "show: setMeal = " + setMeal +"   type = " + type);
        // super.show() has to come first, because on the first show it runs onCreate. onCreate
        // binds payQrHint and payQr and fetches the singletons used below.
        super.show();
        payQrHint.setText(String.format(getContext().getString(R.string.wechat_scan_code_pay),price));
        if (type == TYPE_REQUEST_SN) {
            payQr.setImageBitmap(QRCodeUtils.createQRCodeBitmap(setMeal, 300));
        } else {
            // The request URL carries the device serial from the config file and setMeal as the
            // duration.
            OkhttpUtil.okHttpGet(renewUtils.getRequestRenewWxpay(readConfigFile.getYZ150S_SN(),setMeal), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "onFailure: ");
                    payQr.setImageBitmap(null);
                    if (listener != null){
                        listener.onPaymentClickListener(ERR);
                    }
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: 请求支付二维码成功 = " + response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The expected reply is an object "t" holding code_url and
                            // out_trade_no. If "t" or code_url is missing, nothing is drawn. If
                            // out_trade_no is missing, getString throws, so neither outTradeNo nor
                            // the image changes.
                            if (jsonObject.has("t")){
                                JSONObject t = jsonObject.getJSONObject("t");
                                if (t.has("code_url")){
                                    String code_url = t.getString("code_url");
                                    outTradeNo = t.getString("out_trade_no");
                                    payQr.setImageBitmap(QRCodeUtils.createQRCodeBitmap(code_url,300));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @OnClick({R.id.cancel_pay, R.id.ok_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_pay:
                //取消支付
                unbinder = ButterKnife.bind(this);
                dismiss();
                break;
            case R.id.ok_pay:
                //确定支付
                switch (type){
                    case TYPE_REQUEST_SN:
                        requestSN();
                        break;
                    case TYPE_REQUEST_RENEW:
                        requestRenew();
                        break;
                }
                break;
        }
    }

    /**
     * 请求sn接口，并将返回结果回调给listener
     */
    private void requestSN() {
        OkhttpUtil.okHttpGet(renewUtils.getREQUEST_SN(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "onFailure: 支付出错，请刷新重试");
                if (listener != null){
                    listener.onPaymentClickListener(ERR);
                }
            }

            @Override
            public void onResponse(String response) {
                // With no listener the reply is dropped. An empty reply is reported as ERR, and
                // any other body is passed on unparsed.
                if (listener != null){
                    if (!TextUtils.isEmpty(response)){
                        listener.onPaymentClickListener(response);
                    }else {
                        listener.onPaymentClickListener(ERR);
                    }
                }
            }
        });
    }

    /**
     * 该接口传入out_trade_no，out_trade_no是请求支付二维码时服务器返回的；
     * 检测是否支付成功
     */
    private void requestRenew() {
        OkhttpUtil.okHttpGet(renewUtils.getREQUEST_RENEW_WXPAY_OK(outTradeNo), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "onFailure: 支付出错，请刷新重试");
                if (listener != null){
                    listener.onPaymentClickListener(ERR);
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: response = " + response);
                // The listener hears nothing when the reply is empty, is not JSON, or lacks
                // resultMsg. Only a present resultMsg is forwarded.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("resultMsg")) {
                            String isPay = jsonObject.getString("resultMsg");
                            Log.d(TAG, "onResponse: isPay = " + isPay);
                            if (listener != null){
                                listener.onPaymentClickListener(isPay);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
