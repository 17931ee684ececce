/*
 * Implements the payment contract as one shared instance that sends HTTP GET requests through
 * OkhttpUtil and turns each reply into a listener callback. Every request takes the same path. It
 * builds the URL and sends it. A transport failure or an empty body calls the failure method;
 * otherwise GsonUtil parses the JSON into MealInfo, PayInfo or PayStatus, and a non-null result
 * goes to the success method. Each flow has its own listener field, read when the reply arrives
 * rather than when the request is sent. A listener must therefore be set first, and replacing it
 * redirects replies still in flight.
 */
package com.cyratra.music.huateng.onlinemusic;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.huateng.onlinemusic.bean.MealInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayStatus;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;

import okhttp3.Call;

public class PayInfoManager implements IPayInfo {
    private static final String TAG = "PayInfoManager";
    //请求续费套餐
    /** The pay service's address: the setting "migu.renew.base" (the same service as the Migu renew screens). */
    private static final String PAY_BASE = System.getProperty("migu.renew.base", "https://pay.vendor.example");
    private final String REQUEST_RENEW_SET_MEAL = PAY_BASE + "/api/pay/getMeal";
    /**
     * getPayStatus fills the single placeholder with the order number, so order 123 gives a query
     * of out_trade_no=123.
     */
    private final String REQUEST_RENEW_WXPAY_OK = PAY_BASE + "/api/pay/payConfirm?out_trade_no=%s";
    //请求微信支付
    private final String REQUEST_RENEW_WXPAY = PAY_BASE + "/api/pay/wxPay?sn=%s&duration=%s";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same three listener slots.
     */
    private static final IPayInfo instance = new PayInfoManager();
    /**
     * Each slot holds one listener. A later setter call replaces the earlier one, and null
     * silences that flow because every callback site checks for it first.
     */
    private OnMealInfoListener mealInfoListener = null;
    private OnPayInfoListener payInfoListener = null;
    private OnPayStatusListener payStatusListener;

    /**
     * Private, so the only instance is the one held in instance.
     */
    private PayInfoManager(){}

    public static IPayInfo getInstance(){
        return instance;
    }

    @Override
    public void setOnMealInfoListener(OnMealInfoListener listener) {
        mealInfoListener = listener;
    }

    @Override
    public void setOnPayInfoListener(OnPayInfoListener listener) {
        payInfoListener = listener;
    }

    @Override
    public void setOnPayStatusListener(OnPayStatusListener listener) {
        payStatusListener = listener;
    }

    @Override
    public void getMealInfo() {
        OkhttpUtil.okHttpGet(REQUEST_RENEW_SET_MEAL, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The listener gets no detail about transport errors; the exception is only
                // logged.
                Log.d(TAG, "请求套餐失败："+e.toString());
                if(null != mealInfoListener)
                    mealInfoListener.onGetMealFailure();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "套餐获取成功："+response);
                // An empty body counts as a failure without any attempt to parse it.
                if(!TextUtils.isEmpty(response)) {
                    handleMeal(response);
                }else {
                    if(null != mealInfoListener)
                        mealInfoListener.onGetMealFailure();
                }
            }
        });
    }

    @Override
    public void getPayStatus(String out_trade_no) {
        String url = String.format(REQUEST_RENEW_WXPAY_OK, out_trade_no);
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "查询是否付费失败："+e.toString());
                if(null != payStatusListener)
                    payStatusListener.onPayGetFailure();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "查询是否付费成功："+response);
                if(!TextUtils.isEmpty(response)) {
                    handlePayStatus(response);
                }else{
                    if(null !=payStatusListener)
                        payStatusListener.onPayGetFailure();
                }
            }
        });
    }

    /**
     * 处理是否支付成功参数
     * @param response
     */
    private void handlePayStatus(String response) {
        try{
            // A parse that returns null and a parse that throws both end in onPayGetFailure, so a
            // reply that cannot be read always reaches the listener as a failure.
            PayStatus payStatus = GsonUtil.fromJson(response, PayStatus.class);
            if(null != payStatus){
                if(null != payStatusListener)
                    payStatusListener.onPayStatus(payStatus);
            }else{
                if(null != payStatusListener)
                    payStatusListener.onPayGetFailure();
            }
        }catch (Exception e){
            if(null != payStatusListener)
                payStatusListener.onPayGetFailure();
            e.printStackTrace();
        }
    }

    /**
     * 获取支付信息
     * @param sn
     * @param duration
     */
    @Override
    public void getPayInfo(String sn, String duration) {
        // Both values go in as given, sn first, then duration. For example, sn A1 and duration 12
        // give a query of sn=A1&duration=12.
        String payUrl = String.format(REQUEST_RENEW_WXPAY, sn, duration);
        OkhttpUtil.okHttpGet(payUrl, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "获取付款信息失败："+e.toString());
                if(null != payInfoListener)
                    payInfoListener.onPayInfoFailure();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "获取付款信息成功："+response);
                if(!TextUtils.isEmpty(response)) {
                    handlePay(response);
                }else{
                    if(null !=payInfoListener)
                        payInfoListener.onPayInfoFailure();
                }
            }
        });
    }

    /**
     * 处理获取到的支付信息
     * @param response 返回的信息字符串
     */
    private void handlePay(String response) {
        try{
            // Same outcome rule as handlePayStatus: only a non-null parsed PayInfo reaches
            // onPayInfoSuccess.
            PayInfo payInfo = GsonUtil.fromJson(response, PayInfo.class);
            if(null != payInfo){
                if(null != payInfoListener)
                    payInfoListener.onPayInfoSuccess(payInfo);
            }else{
                if(null != payInfoListener)
                    payInfoListener.onPayInfoFailure();
            }
        }catch (Exception e){
            if(null != payInfoListener)
                payInfoListener.onPayInfoFailure();
            e.printStackTrace();
        }
    }

    /**
     * 处理获取到的套餐信息
     * @param response
     */
    private void handleMeal(String response) {
        try{
            // Same rule for meal info: a null or unparsable result goes to onGetMealFailure.
            MealInfo mealInfo = GsonUtil.fromJson(response, MealInfo.class);
            if(null != mealInfo){
                if(null != mealInfoListener)
                    mealInfoListener.onGetMealSuccess(mealInfo);
            }else{
                if(null != mealInfoListener)
                    mealInfoListener.onGetMealFailure();
            }
        }catch (Exception e){
            if(null != mealInfoListener)
                mealInfoListener.onGetMealFailure();
            e.printStackTrace();
        }



    }
}
