/*
 * Runs a two-step QR payment for a renewal package inside a dialog. show(setMeal) first displays
 * the dialog. It then requests a WeChat pay URL built from the device SN and the package id, and
 * draws the returned code_url as a QR image. It remembers the order's out_trade_no. When the user
 * taps the confirm button, that order number is sent to a status endpoint. The returned resultMsg
 * string, or ERR on a network failure, is handed to the PaymentDialogListener. The caller then
 * decides whether to dismiss.
 */
package com.cyratra.settings.newSetting.dialog;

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
import com.cyratra.settings.newSetting.renew.RenewUtils;
import com.cyratra.utils.QRCodeUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPaymentQRDialog extends Dialog {

	/**
	 * These status strings are what the listener compares against. SUCCES is spelled exactly as
	 * the server value it must match.
	 */
	public static final String SUCCES = "SUCCES";
	public static final String ENDPAY = "ENDPAY";
	public static final String ERR = "ERR";
	public static final String NOTPAY = "NOTPAY";
	private static final String TAG = "ShowPaymentQRDialog";
	@BindView(R.id.pay_qr)
	ImageView payQr;
	@BindView(R.id.cancel_pay)
	Button cancelPay;
	@BindView(R.id.ok_pay)
	Button okPay;
	@BindView(R.id.pay_qr_hint)
	TextView payQrHint;
	@BindView(com.rich.player.R.id.title)
	TextView title;
	Unbinder unbinder;
	private Context mContext;
	private String outTradeNo;
	private RenewUtils renewUtils;
	private ReadConfigFile readConfigFile;
	private PaymentDialogListener listener;

	/**
	 * Uses the MyDialog1 style when no theme is given.
	 */
	public ShowPaymentQRDialog(@NonNull Context context, PaymentDialogListener listener) {
		this(context, R.style.MyDialog1, listener);
	}

	public ShowPaymentQRDialog(@NonNull Context context, int themeResId, PaymentDialogListener listener) {
		super(context, themeResId);
		mContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_payment_qr_dialog_layout);
		unbinder = ButterKnife.bind(this);
		// Outside touches cannot close the dialog, so the user leaves only through the two
		// buttons.
		setCanceledOnTouchOutside(false);
		init();
	}

	private void init() {
		renewUtils = RenewUtils.getInstance();
		readConfigFile = ReadConfigFile.getInstance();
	}

	public void show(String setMeal) {
		// super.show() must come first. On the first show it triggers onCreate, which binds payQr
		// and assigns renewUtils and readConfigFile, and the next line uses them.
		super.show();
		String requestWxPayUrl = renewUtils.getRequestRenewWxpay(readConfigFile.getYZ150S_SN(), setMeal);
		OkhttpUtil.okHttpGet(requestWxPayUrl, new CallBackUtil.CallBackString() {
			@Override
			public void onFailure(Call call, Exception e) {
				Log.d(TAG, "onFailure: ");
				payQr.setImageBitmap(null);
				if (listener != null) {
					listener.onPaymentClickListener(ERR);
				}
			}

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "onResponse: 请求支付二维码成功 = " + response);
				// An empty body or one without t.code_url leaves the image and outTradeNo
				// unchanged, so the previous QR stays on screen.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.has("t")) {
							JSONObject tObject = jsonObject.getJSONObject("t");
							if (tObject.has("code_url")) {
								String payUrl = tObject.getString("code_url");
								// Stored for the confirm button. Until this response arrives, the
								// status query uses the previous order's number, or null on the
								// first run.
								outTradeNo = tObject.getString("out_trade_no");
								//生成二维码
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

	@OnClick({R.id.cancel_pay, R.id.ok_pay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cancel_pay:
				unbinder = ButterKnife.bind(this);
				dismiss();
				break;
			case R.id.ok_pay:
				// The confirm request carries only the order number saved by show(). The server's
				// answer decides the outcome, not the button itself.
				OkhttpUtil.okHttpGet(renewUtils.getREQUEST_RENEW_WXPAY_OK(outTradeNo), new
						CallBackUtil.CallBackString() {
							@Override
							public void onFailure(Call call, Exception e) {
								Log.d(TAG, "onFailure: 支付出错，请刷新重试");
								if (listener != null) {
									// A transport failure is reported as ERR, which lets the
									// listener tell it apart from a reply saying "not paid".
									listener.onPaymentClickListener(ERR);
								}
							}

							@Override
							public void onResponse(String response) {
								Log.d(TAG, "onResponse: response = " + response);
								if (!TextUtils.isEmpty(response)) {
									try {
										JSONObject jsonObject = new JSONObject(response);
										// A reply without resultMsg produces no callback at all,
										// so the dialog stays open with no feedback.
										if (jsonObject.has("resultMsg")) {
											String isPay = jsonObject.getString("resultMsg");
											Log.d(TAG, "onResponse: isPay = " + isPay);
											if (listener != null) {
												// The raw resultMsg is passed through unchanged. Any
												// value besides the four constants reaches the
												// listener as-is.
												listener.onPaymentClickListener(isPay);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
				break;
		}
	}

	public interface PaymentDialogListener {
		void onPaymentClickListener(String isPay);
	}
}
