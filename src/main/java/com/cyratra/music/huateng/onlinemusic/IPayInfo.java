/*
 * Declares a callback-based payment contract: request meal info, request payment info for a serial
 * number and duration, and query whether an order was paid. Every result comes through the
 * matching listener rather than a return value.
 */
package com.cyratra.music.huateng.onlinemusic;

import com.cyratra.music.huateng.onlinemusic.bean.MealInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayStatus;

public interface IPayInfo {
    void setOnMealInfoListener(OnMealInfoListener listener);
    void setOnPayInfoListener(OnPayInfoListener listener);
    void setOnPayStatusListener(OnPayStatusListener listener);

    //获取套餐信息
    void getMealInfo();
    //请求微信支付信息
    void getPayInfo(String sn, String duration);
    //查询是否支付
    void getPayStatus(String out_trade_no);

    //套餐数据监听器
    interface OnMealInfoListener {
        void onGetMealSuccess(MealInfo meal);
        void onGetMealFailure();
    }

    //支付信息监听器
    interface OnPayInfoListener {
        void onPayInfoSuccess(PayInfo payInfo);
        void onPayInfoFailure();
    }

    //支付是否成功监听器
    interface OnPayStatusListener {
        /**
         * onPayStatus receives any status that could be read, paid or not; onPayGetFailure means
         * no status was obtained at all.
         */
        void onPayStatus(PayStatus payStatus);
        void onPayGetFailure();
    }
}
