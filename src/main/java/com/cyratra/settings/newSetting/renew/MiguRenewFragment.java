/*
 * Renewal screen for the membership. It shows the device SN, the current membership start and end
 * times, and three renewal packages with original and discounted prices. On view creation it binds
 * the views and highlights package 1. It then starts two requests: queryForSDK for the membership
 * window and an HTTP request for the package list. Both callbacks store their results (times in
 * the RenewUtils singleton, packages in setMealBean) and post a message code to a main-looper
 * Handler, which is the only place the text views are updated. Tapping a package's button
 * highlights it and opens the shared ShowPaymentQRDialog with package id "1" to "3". A paid result
 * re-runs queryForSDK so the new end time appears.
 */
package com.cyratra.settings.newSetting.renew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.QueryForSDKResult;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.newSetting.dialog.ShowPaymentQRDialog;
import com.cyratra.yz_migumusic.view.renew.bean.SetMealBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import okhttp3.Call;

public class MiguRenewFragment extends BaseFragment {


	private static final String TAG = "MiguRenewFragment";
	@BindView(R.id.curr_device_sn)
	TextView currDeviceSn;
	@BindView(R.id.curr_device_start_time)
	TextView currDeviceStartTime;
	@BindView(R.id.curr_device_end_time)
	TextView currDeviceEndTime;
	@BindView(R.id.show_migu_sn)
	LinearLayout showMiguSn;
	@BindView(R.id.show_migu_start_time)
	LinearLayout showMiguStartTime;
	@BindView(R.id.show_migu_end_time)
	LinearLayout showMiguEndTime;
	@BindView(R.id.time_1)
	TextView time1;
	@BindView(R.id.original_price_1)
	TextView originalPrice1;
	@BindView(R.id.current_price_1)
	TextView currentPrice1;
	@BindView(R.id.renew_time_1)
	LinearLayout renewTime1;
	@BindView(R.id.renew_1_bt)
	Button renew1Bt;
	@BindView(R.id.time_2)
	TextView time2;
	@BindView(R.id.original_price_2)
	TextView originalPrice2;
	@BindView(R.id.current_price_2)
	TextView currentPrice2;
	@BindView(R.id.renew_time_2)
	LinearLayout renewTime2;
	@BindView(R.id.renew_2_bt)
	Button renew2Bt;
	@BindView(R.id.time_3)
	TextView time3;
	@BindView(R.id.original_price_3)
	TextView originalPrice3;
	@BindView(R.id.current_price_3)
	TextView currentPrice3;
	@BindView(R.id.renew_time_3)
	LinearLayout renewTime3;
	@BindView(R.id.renew_3_bt)
	Button renew3Bt;
	@BindView(R.id.migu_renew_time_1)
	LinearLayout miguRenewTime1;
	@BindView(R.id.migu_renew_time_2)
	LinearLayout miguRenewTime2;
	@BindView(R.id.migu_renew_time_3)
	LinearLayout miguRenewTime3;

	/**
	 * Message codes handled by the handler below. Each one selects one view update.
	 */
	private static final int UPDATE_TIME_ERR = 1;
	private static final int UPDATE_TIME_START = 2;
	private static final int UPDATE_TIME = 3;
	private static final int UPDATE_SET_MEAL = 4;
	Unbinder unbinder;
	private MusicRequest musicRequest;
	private ReadConfigFile readConfigFile;
	private RenewUtils renewUtils;
	private SetMealBean setMealBean;
	private ShowPaymentQRDialog showPaymentQRDialog;
	/**
	 * Bound to the main looper, so callbacks arriving on any thread still touch views only on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (currDeviceStartTime == null) {
				return;
			}
			switch (msg.what){
				case UPDATE_SET_MEAL:
					updateSetMealToView();
					break;
				case UPDATE_TIME:
					updateTime();
					break;
				case UPDATE_TIME_ERR:
					currDeviceStartTime.setText(getString(R.string.failed_to_load));
					currDeviceEndTime.setText(getString(R.string.failed_to_load));
					break;
				case UPDATE_TIME_START:
					currDeviceStartTime.setText(getString(R.string.wifi_loading));
					currDeviceEndTime.setText(getString(R.string.wifi_loading));
					break;
			}
		}
	};

	@Override
	public void onViewCreateFinish(View view) {
		unbinder = ButterKnife.bind(this, view);
		// Package 1 starts highlighted. This call only touches bound views, so it may run before
		// the singletons below are assigned.
		updateRenewView(1);//刷新续费团图片与文字
		renewUtils = RenewUtils.getInstance();
		readConfigFile = ReadConfigFile.getInstance();
		musicRequest = MusicRequest.getInstance();
		// Placeholder text. It is replaced by the loading text when the query's onStart fires,
		// then by the times or an error.
		currDeviceStartTime.setText(getString(R.string.sealed_wifi));
		currDeviceEndTime.setText(getString(R.string.sealed_wifi));

		musicRequest.queryForSDK(readConfigFile.getYZ150S_SN(), queryForSDKResukt);
		// The package list arrives in setMealListener. Prices stay at their layout defaults until
		// it succeeds.
		OkhttpUtil.okHttpGet(renewUtils.getREQUEST_RENEW_SET_MEAL(), setMealListener);

		// One dialog is created per view and reused for every package. Its show() argument picks
		// the package.
		showPaymentQRDialog = new ShowPaymentQRDialog(getActivity(), new ShowPaymentQRDialog.PaymentDialogListener() {
			@Override
			public void onPaymentClickListener(String type) {
				Log.d(TAG, "onPaymentClickListener: type = " + type);
				// SUCCES and ENDPAY both count as paid. The membership window is queried again so
				// the start and end times refresh.
				if (type.equals(ShowPaymentQRDialog.SUCCES) || type.equals(ShowPaymentQRDialog.ENDPAY)) {
					ToastUtils.showToast(getActivity(), "支付成功");
					musicRequest.queryForSDK(readConfigFile.getYZ150S_SN(), queryForSDKResukt);
					showPaymentQRDialog.dismiss();
				} else if (type.equals(ShowPaymentQRDialog.ERR)) {
					ToastUtils.showToast(getActivity(), "支付出错，如果已支付，请关机重启刷新时间");
					showPaymentQRDialog.dismiss();
				} else {
					ToastUtils.showToast(getActivity(), "您还未支付，请先支付再试");
				}

			}
		});
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.migu_renew_fragment_layout, container, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so the SN shown always reflects the current config value.
		currDeviceSn.setText(readConfigFile.getYZ150S_SN());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacksAndMessages(null);
		unbinder.unbind();
	}


	/**
	 * Gives the gold background, gold text and active button only to group number type, and resets
	 * the other two to the normal look. For example, type 2 highlights group 2 and resets groups 1
	 * and 3. A value outside 1 to 3 resets all three.
	 */
	private void updateRenewView(int type) {
		//刷新团1
		if (type == 1) {
			renewTime1.setBackgroundResource(R.mipmap.renew_select_background_off);
			time1.setTextColor(getResources().getColor(R.color.theme_gold_color));
			currentPrice1.setTextColor(getResources().getColor(R.color.theme_gold_color));
			renew1Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
		} else {
			renewTime1.setBackgroundResource(R.mipmap.renew_select_background_on);
			time1.setTextColor(getResources().getColor(R.color.off_white_on_green));
			currentPrice1.setTextColor(getResources().getColor(R.color.off_white_on_green));
			renew1Bt.setBackgroundResource(R.drawable.btn_renew_select);
		}
		//刷新团2
		if (type == 2) {
			renewTime2.setBackgroundResource(R.mipmap.renew_select_background_off);
			time2.setTextColor(getResources().getColor(R.color.theme_gold_color));
			currentPrice2.setTextColor(getResources().getColor(R.color.theme_gold_color));
			renew2Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
		} else {
			renewTime2.setBackgroundResource(R.mipmap.renew_select_background_on);
			time2.setTextColor(getResources().getColor(R.color.off_white_on_green));
			currentPrice2.setTextColor(getResources().getColor(R.color.off_white_on_green));
			renew2Bt.setBackgroundResource(R.drawable.btn_renew_select);
		}
		//刷新团3
		if (type == 3) {
			renewTime3.setBackgroundResource(R.mipmap.renew_select_background_off);
			time3.setTextColor(getResources().getColor(R.color.theme_gold_color));
			currentPrice3.setTextColor(getResources().getColor(R.color.theme_gold_color));
			renew3Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
		} else {
			renewTime3.setBackgroundResource(R.mipmap.renew_select_background_on);
			time3.setTextColor(getResources().getColor(R.color.off_white_on_green));
			currentPrice3.setTextColor(getResources().getColor(R.color.off_white_on_green));
			renew3Bt.setBackgroundResource(R.drawable.btn_renew_select);
		}
	}


	/**
	 * Tapping a package area only moves the highlight. Tapping its button also opens the payment
	 * dialog, with the package number as a string.
	 */
	@OnClick({R.id.renew_1_bt, R.id.renew_2_bt, R.id.renew_3_bt, R.id.renew_time_1, R.id.renew_time_2, R.id.renew_time_3})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.renew_time_1:
				updateRenewView(1);
				break;
			case R.id.renew_time_2:
				updateRenewView(2);
				break;
			case R.id.renew_time_3:
				updateRenewView(3);
				break;
			case R.id.renew_1_bt:
				updateRenewView(1);
				showPaymentQRDialog.show("1");
				break;
			case R.id.renew_2_bt:
				updateRenewView(2);
				showPaymentQRDialog.show("2");
				break;
			case R.id.renew_3_bt:
				updateRenewView(3);
				showPaymentQRDialog.show("3");
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		musicRequest.removeCallbackMap(10220);
	}

	private MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> queryForSDKResukt = new MiguMusicRequest
			.MiguMusicResultCallback<QueryForSDKResult>() {


		@Override
		public void onStart() {
			handler.sendEmptyMessage(UPDATE_TIME_START);
		}

		@Override
		public void onSuccess(QueryForSDKResult queryForSDKResult) {
			// Returns without updating once the views are unbound, since unbinding clears the
			// bound fields.
			if (currDeviceStartTime == null || currDeviceStartTime == null) {
				return;
			}
			// The times go into the shared RenewUtils, and updateTime reads them back from there
			// on the UI thread.
			renewUtils.setStartTime(queryForSDKResult.getStartTime());
			renewUtils.setEndTime(queryForSDKResult.getEndTime());
			handler.sendEmptyMessage(UPDATE_TIME);
		}

		@Override
		public void onFailed(String s, String s1) {
			// On failure both time fields show the load-failed text.
			if (currDeviceStartTime == null || currDeviceStartTime == null) {
				return;
			}
			handler.sendEmptyMessage(UPDATE_TIME_ERR);
		}

		@Override
		public void onFinish() {

		}
	};

	/**
	 * 更新时间
	 */
	private void updateTime() {
		// Both times pass through RenewUtils.formatTimeToShow before display.
		currDeviceStartTime.setText(renewUtils.formatTimeToShow(renewUtils.getStartTime()));
		currDeviceEndTime.setText(renewUtils.formatTimeToShow(renewUtils.getEndTime()));
	}

	/**
	 * 请求套餐数据监听
	 */
	CallBackUtil.CallBackString setMealListener = new CallBackUtil.CallBackString() {
		@Override
		public void onFailure(Call call, Exception e) {
			Log.d(TAG, "onFailure: 请求出错");
		}

		@Override
		public void onResponse(String response) {
			Log.d(TAG, "onResponse: 请求成功 = " + response);
			// A reply arriving after the view is unbound is dropped, because the price fields are
			// cleared by then.
			if (originalPrice1 == null || currentPrice1 == null || originalPrice2 == null || currentPrice2 == null
					|| originalPrice3 == null || currentPrice3 == null) {
				return;
			}
			if (!TextUtils.isEmpty(response)) {
				setMealBean = GsonUtil.fromJson(response, SetMealBean.class);
				Log.d(TAG, "onResponse: setMealBean = " + setMealBean);
				if (setMealBean != null) {
					// The parsed packages are also handed to RenewUtils before the UI update is
					// posted.
					renewUtils.setSetMealBean(setMealBean);
					handler.sendEmptyMessage(UPDATE_SET_MEAL);
				}
			}
		}
	};

	/**
	 * 更新套餐价格到界面
	 */
	private void updateSetMealToView() {
		// Amounts are divided by 100 before display. The original price of packages 2 and 3 is the
		// per-unit price times 2 and 3. Current prices come from meals indexes 0 to 2, so the list
		// needs at least three entries. For example, a price of 1500 shows 15, 30 and 45 as the
		// three original prices.
		originalPrice1.setText("￥" + (setMealBean.getT().getPrice()) / 100);
		currentPrice1.setText("￥" + (setMealBean.getT().getMeals().get(0).getMoney()) / 100);
		originalPrice2.setText("￥" + (setMealBean.getT().getPrice()) / 100 * 2);
		currentPrice2.setText("￥" + (setMealBean.getT().getMeals().get(1).getMoney()) / 100);
		originalPrice3.setText("￥" + (setMealBean.getT().getPrice()) / 100 * 3);
		currentPrice3.setText("￥" + (setMealBean.getT().getMeals().get(2).getMoney()) / 100);
	}

}
