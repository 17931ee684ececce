/*
 * Shows a payment QR dialog that takes one of two paths, chosen by the type given at construction.
 * For TYPE_REQUEST_SN, show() encodes the passed string directly. For TYPE_REQUEST_RENEW, show()
 * first fetches an order over HTTP, keeps its out_trade_no and draws the returned code_url.
 * Pressing the confirm button later sends that stored trade number in a second request. The
 * server's resultMsg, or ERR on a network failure, then goes to the PaymentDialogListener. The
 * confirm step therefore depends on the first request having already filled outTradeNo.
 */
package com.cyratra.yz_migumusic.renew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.QRCodeUtils;
import com.cyratra.yz_migumusic.renew.RenewUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：该类显示微信支付的二维码，可以决定是否开始请求续费更新
 */
public class ShowPaymentQRDialog extends Dialog {

    private static final String TAG = "ShowPaymentQRDialog";
    private Context mContext;
    private PaymentDialogListener listener;
    // 二维码对应的交易 id 号
    private String outTradeNo;

    /**
     * 支付的状态
     */
    public final static String SUCCES = "SUCCES";
    public final static String NOTPAY = "NOTPAY";
    /**
     * requestRenew sends ERR to the listener when the confirm request fails at the network level;
     * any other status the listener sees is the server's resultMsg, passed on unchanged and never
     * compared with these constants.
     */
    public final static String ERR = "ERR";
    public final static String ENDPAY = "ENDPAY";

    public final static int TYPE_REQUEST_RENEW = 0; // 请求续费时，需二次请求更新
    public final static int TYPE_REQUEST_SN = 1;    // 获取SN时，直接显示传入内容的二维码
    /**
     * Fixed at construction; it decides both how show() builds the QR and whether the confirm
     * button sends anything.
     */
    private int type = TYPE_REQUEST_RENEW;


    public ShowPaymentQRDialog(Context context, int type, PaymentDialogListener listener) {
        this(context, type, R.style.MyDialog1, listener);
    }

    /**
     * The public constructor always passes R.style.MyDialog1 as the theme.
     */
    private ShowPaymentQRDialog(Context context, int type, int themeResId, PaymentDialogListener listener) {
        super(context, themeResId);
        mContext = context;
        this.type = type;
        this.listener = listener;
    }


    Button cancelPay;
    Button okPay;

    TextView payQrHint;
    ImageView payQr;
    TextView title;

    Unbinder unbinder;
    private RenewUtils renewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_payment_qr_dialog_layout);
        unbinder = ButterKnife.bind(this);

        // Touches outside the dialog do not dismiss it, so the QR stays on screen while it is
        // scanned.
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        renewUtils = RenewUtils.getInstance();
    }

    /**
     * str is the text to encode for TYPE_REQUEST_SN, or the plan value sent with the device SN for
     * TYPE_REQUEST_RENEW; renewPrice only fills the hint text. super.show() comes first because
     * the first show runs onCreate, which creates renewUtils and sets the content view used below.
     */
    public void show(String str, int renewPrice) {
        Log.d(TAG, "show: setMeal = " + str + "   type = " + type);
        super.show();
        payQrHint.setText(String.format(getContext().getString(R.string.wechat_scan_code_pay), renewPrice));

        if (type == TYPE_REQUEST_SN) {
            payQr.setImageBitmap(QRCodeUtils.createQRCodeBitmap(str, 300));

        } else {
            // The request is asynchronous, so the image stays as it was until onResponse. On
            // failure, an empty body or a body without t.code_url, the image is never set and
            // outTradeNo keeps its earlier value.
            OkhttpUtil.okHttpGet(renewUtils.getRequestRenewWxpay(ReadConfigFile.getInstance().getYZ150S_SN(), str), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "onFailure: ");
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: 请求支付二维码成功 = " + response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("t")) {
                                JSONObject tObject = jsonObject.getJSONObject("t");
                                if (tObject.has("code_url")) {
                                    String payUrl = tObject.getString("code_url");
                                    // Saved for requestRenew. If out_trade_no is missing,
                                    // getString throws, control jumps to the catch, and the image
                                    // is never set.
                                    outTradeNo = tObject.getString("out_trade_no");
                                    payQr.setImageBitmap(QRCodeUtils.createQRCodeBitmap(payUrl, 300));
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

    /**
     * The confirm button does nothing for TYPE_REQUEST_SN; cancel simply closes the dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_pay:
                if (type == TYPE_REQUEST_RENEW) {
                    requestRenew();
                }
                break;
            case R.id.cancel_pay:
                unbinder = ButterKnife.bind(this);
                dismiss();
                break;
        }
    }

    /**
     * Asks the server about the order stored by show(); if show() never got an order, outTradeNo
     * is still null here. An empty body, bad JSON or a body without resultMsg results in no
     * listener call at all.
     */
    private void requestRenew() {
        OkhttpUtil.okHttpGet(renewUtils.getREQUEST_RENEW_WXPAY_OK(outTradeNo), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "onFailure: 支付出错，请刷新重试");
                if (listener != null) {
                    listener.onPaymentClickListener(ERR);
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: response = " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("resultMsg")) {
                            String isPay = jsonObject.getString("resultMsg");
                            Log.d(TAG, "onResponse: isPay = " + isPay);
                            if (listener != null) {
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

    /**
     * Receives ERR when the confirm request fails, otherwise the server's resultMsg exactly as
     * given.
     */
    public interface PaymentDialogListener {
        void onPaymentClickListener(String isPay);
    }

}
