/*
 * Renewal screen for the device that shows its serial number, its current service start and end
 * time, and three renewal tiers with prices, and opens a payment QR dialog for the chosen tier. On
 * view creation it starts two requests: an SDK time query and an HTTP GET for the tier prices.
 * Their callbacks store results in RenewUtils or setMealBean and post a message to a main-thread
 * Handler, which is the only place the time and price views are filled in. A successful payment
 * reruns the time query so the new end time shows. Views come from ButterKnife and are nulled in
 * onDestroyView, which the callbacks check before posting.
 */
package com.cyratra.yz_migumusic.view.renew;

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
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.view.renew.bean.SetMealBean;
import com.cyratra.yz_migumusic.view.renew.dialog.ShowPaymentQRDialog;

import okhttp3.Call;

public class MiguRenewFragment extends BaseFragment {
    private static final String TAG = "MiguRenewFragment";
    /**
     * Message codes for the handler: time failed, time loading, time ready, prices ready.
     */
    private static final int UPDATE_TIME_ERR = 1;
    private static final int UPDATE_TIME_START = 2;
    private static final int UPDATE_TIME = 3;
    private static final int UPDATE_SET_MEAL= 4;
    @BindView(R.id.renew_1_bt)
    Button renew1Bt;
    @BindView(R.id.renew_2_bt)
    Button renew2Bt;
    @BindView(R.id.renew_3_bt)
    Button renew3Bt;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.time_2)
    TextView time2;
    @BindView(R.id.time_3)
    TextView time3;
    @BindView(R.id.original_price_1)
    TextView originalPrice1;
    @BindView(R.id.current_price_1)
    TextView currentPrice1;
    @BindView(R.id.original_price_2)
    TextView originalPrice2;
    @BindView(R.id.current_price_2)
    TextView currentPrice2;
    @BindView(R.id.original_price_3)
    TextView originalPrice3;
    @BindView(R.id.current_price_3)
    TextView currentPrice3;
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
    @BindView(R.id.renew_time_1)
    LinearLayout renewTime1;
    @BindView(R.id.renew_time_2)
    LinearLayout renewTime2;
    @BindView(R.id.renew_time_3)
    LinearLayout renewTime3;
    @BindView(R.id.migu_renew_time_1)
    LinearLayout miguRenewTime1;
    @BindView(R.id.migu_renew_time_2)
    LinearLayout miguRenewTime2;
    @BindView(R.id.migu_renew_time_3)
    LinearLayout miguRenewTime3;
    Unbinder unbinder;
    private RenewUtils renewUtils;
    private ReadConfigFile readConfigFile;
    private MusicRequest musicRequest;
    private ShowPaymentQRDialog showPaymentQRDialog;
    /**
     * Null until the price request succeeds; both the price display and the renew buttons read
     * meals 0, 1 and 2 from it.
     */
    private SetMealBean setMealBean;
    /**
     * Bound to the main looper so the view updates below run on the UI thread, whichever thread
     * the request callbacks use.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currDeviceStartTime == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_TIME_ERR:
                    currDeviceStartTime.setText(getString(R.string.failed_to_load));
                    currDeviceEndTime.setText(getString(R.string.failed_to_load));
                    break;
                case UPDATE_TIME_START:
                    currDeviceStartTime.setText(getString(R.string.wifi_loading));
                    currDeviceEndTime.setText(getString(R.string.wifi_loading));
                    break;
                // Start and end come from renewUtils, filled by queryForSDKResukt.onSuccess just
                // before this message is sent.
                case UPDATE_TIME:
                    currDeviceStartTime.setText(renewUtils.formatTimeToShow(renewUtils.getStartTime()));
                    currDeviceEndTime.setText(renewUtils.formatTimeToShow(renewUtils.getEndTime()));
                    break;
                // Amounts are divided by 100 with integer division, so 1990 shows as ￥19. The
                // original price of tier n is the single base price times n, so a price of 1500
                // gives ￥15, ￥30 and ￥45. Each current price comes from its own meal entry, meals
                // 0 to 2 for tiers 1 to 3.
                case UPDATE_SET_MEAL:
                    originalPrice1.setText("￥" + ((setMealBean.getT().getPrice().intValue() / 100)));
                    currentPrice1.setText("￥" + (setMealBean.getT().getMeals().get(0).getMoney().intValue() / 100));
                    originalPrice2.setText("￥" + ((setMealBean.getT().getPrice().intValue() / 100)*2));
                    currentPrice2.setText("￥" + (setMealBean.getT().getMeals().get(1).getMoney().intValue() / 100));
                    originalPrice3.setText("￥" + ((setMealBean.getT().getPrice().intValue() / 100)*3));
                    currentPrice3.setText("￥" + (setMealBean.getT().getMeals().get(2).getMoney().intValue() / 100));
                    break;
            }
        }
    };
    //获取魔方机器时间
    private MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> queryForSDKResukt = new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
        @Override
        public void onStart() {
            // Shows the loading text while the query runs.
            handler.sendEmptyMessage(UPDATE_TIME_START);
        }

        @Override
        public void onSuccess(QueryForSDKResult content) {
            // Skips the update once the views have been unbound, so no message is posted for views
            // that no longer exist.
            if (currDeviceStartTime == null || currDeviceStartTime == null) {
                return;
            }
            // Times are stored in renewUtils first, because the handler reads them from there
            // rather than from the message.
            renewUtils.setStartTime(content.getStartTime());
            renewUtils.setEndTime(content.getEndTime());
            handler.sendEmptyMessage(UPDATE_TIME);
        }

        @Override
        public void onFailed(String errorCode, String desc) {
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
     * Receives the tier-price JSON; empty bodies, a null parse result and unbound views all leave
     * the prices unchanged.
     */
    CallBackUtil.CallBackString setMealListener = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            // Only logged, so the price fields keep the text the layout gave them and setMealBean
            // stays as it was.
            Log.d(TAG, "onFailure: 请求出错");
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 请求成功 = " + response);
            if (originalPrice1 == null || currentPrice1 == null ||
                    originalPrice2 == null || currentPrice2 == null ||
                    originalPrice3 == null || currentPrice3 == null) {
                return;
            }
            if (TextUtils.isEmpty(response)) {
                return;
            }
            // Parsed into the field that onClick later reads for the payment amount.
            setMealBean = GsonUtil.fromJson(response,SetMealBean.class);
            Log.d(TAG, "onResponse: setMealBean = " + setMealBean);
            if(setMealBean == null){
                return;
            }
            // Also stored in renewUtils alongside the times.
            renewUtils.setSetMealBean(setMealBean);
            handler.sendEmptyMessage(UPDATE_SET_MEAL);
        }
    };


    @Override
    public void onViewCreateFinish(View view) {
        //初始化butterknife
        unbinder = ButterKnife.bind(this, view);
        updateRenewView(1);
        renewUtils = RenewUtils.getInstance();
        readConfigFile = ReadConfigFile.getInstance();
        musicRequest = MusicRequest.getInstance();
        // Initial text until the query's onStart replaces it with the loading text.
        currDeviceStartTime.setText(getString(R.string.sealed_wifi));
        currDeviceEndTime.setText(getString(R.string.sealed_wifi));

        musicRequest.queryForSDK(readConfigFile.getYZ150S_SN(), queryForSDKResukt);
        // Price request, whose URL comes from renewUtils.
        OkhttpUtil.okHttpGet(renewUtils.getREQUEST_RENEW_SET_MEAL(), setMealListener);
        // Created once per view; the listener decides from the reported type whether to close the
        // dialog.
        showPaymentQRDialog = new ShowPaymentQRDialog(getActivity(), 0, new ShowPaymentQRDialog.PaymentDialogListener() {
            @Override
            public void onPaymentClickListener(String type) {
                Log.d(TAG, "onPaymentClickListener: type = " + type);
                // SUCCES and ENDPAY both count as paid: the time query is rerun so the new end
                // time appears, then the dialog closes. ERR closes the dialog with an error toast,
                // and any other type keeps it open and asks the user to pay first.
                if (type.equals("SUCCES") || type.equals("ENDPAY")) {
                    ToastUtils.showToast(getActivity(), "支付成功");
                    musicRequest.queryForSDK(readConfigFile.getYZ150S_SN(), queryForSDKResukt);
                    showPaymentQRDialog.dismiss();
                } else if (type.equals("ERR")) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The serial number is refreshed on every resume from readConfigFile, which
        // onViewCreateFinish must already have assigned.
        currDeviceSn.setText(readConfigFile.getYZ150S_SN());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued view updates, then nulls the bound views so late request callbacks return
        // early instead of touching them.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Highlights exactly one tier. The tier matching i gets the off background, gold text and the
     * renew_on button, while the other two get the on background, the select colour and
     * btn_renew_select. Any i outside 1 to 3 resets all three, so 0 leaves no tier highlighted.
     */
    private void updateRenewView(int i) {
        if (i == 1) {
            renewTime1.setBackgroundResource(R.mipmap.renew_select_background_off);
            time1.setTextColor(getResources().getColor(R.color.theme_gold_color));
            currentPrice1.setTextColor(getResources().getColor(R.color.theme_gold_color));
            renew1Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
        } else {
            renewTime1.setBackgroundResource(R.mipmap.renew_select_background_on);
            time1.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            currentPrice1.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            renew1Bt.setBackgroundResource(R.drawable.btn_renew_select);
        }
        if (i == 2) {
            renewTime2.setBackgroundResource(R.mipmap.renew_select_background_off);
            time2.setTextColor(getResources().getColor(R.color.theme_gold_color));
            currentPrice2.setTextColor(getResources().getColor(R.color.theme_gold_color));
            renew2Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
        } else {
            renewTime2.setBackgroundResource(R.mipmap.renew_select_background_on);
            time2.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            currentPrice2.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            renew2Bt.setBackgroundResource(R.drawable.btn_renew_select);
        }
        if (i == 3) {
            renewTime3.setBackgroundResource(R.mipmap.renew_select_background_off);
            time3.setTextColor(getResources().getColor(R.color.theme_gold_color));
            currentPrice3.setTextColor(getResources().getColor(R.color.theme_gold_color));
            renew3Bt.setBackgroundResource(R.mipmap.btn_member_renew_on);
        } else {
            renewTime3.setBackgroundResource(R.mipmap.renew_select_background_on);
            time3.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            currentPrice3.setTextColor(getResources().getColor(R.color.radio_text_color_select));
            renew3Bt.setBackgroundResource(R.drawable.btn_renew_select);
        }
    }

    /**
     * The three buttons highlight their tier and open the payment dialog with the tier id as a
     * string and that tier's current amount divided by 100. The tiles only change the highlight.
     * Buttons 1 to 3 map to meals 0 to 2 of setMealBean, the same entries shown as current prices.
     */
    @OnClick({R.id.renew_1_bt, R.id.renew_2_bt, R.id.renew_3_bt,
            R.id.renew_time_1, R.id.renew_time_2, R.id.renew_time_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.renew_1_bt:
                updateRenewView(1);
                if (setMealBean == null) break;
                showPaymentQRDialog.show("1",(setMealBean.getT().getMeals().get(0).getMoney().intValue() / 100));
                break;
            case R.id.renew_2_bt:
                updateRenewView(2);
                if (setMealBean == null) break;
                showPaymentQRDialog.show("2",(setMealBean.getT().getMeals().get(1).getMoney().intValue() / 100));
                break;
            case R.id.renew_3_bt:
                updateRenewView(3);
                if (setMealBean == null) break;
                showPaymentQRDialog.show("3",(setMealBean.getT().getMeals().get(2).getMoney().intValue() / 100));
                break;
            case R.id.renew_time_1:
                updateRenewView(1);
                break;
            case R.id.renew_time_2:
                updateRenewView(2);
                break;
            case R.id.renew_time_3:
                updateRenewView(3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView, so this cleanup happens with the views already unbound.
        musicRequest.removeCallbackMap(10220);
    }
}
