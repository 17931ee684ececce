/*
 * Provides the renewal endpoints as format templates, plus one process-wide record of the current
 * start time, end time and chosen meal, all shared through a single lazily created instance.
 * Callers fill the templates with a serial number, a duration or an order number and issue the
 * requests themselves. The stored time and meal values are only set and read through the accessors
 * here, so their meaning depends on whoever writes them.
 */
package com.cyratra.settings.newSetting.renew;

import com.cyratra.settings.ReadConfigFile;
import com.cyratra.yz_migumusic.view.renew.bean.SetMealBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.rich.czlylibary.bean.QueryForSDKResult;

public class RenewUtils {
  private static final String TAG = RenewUtils.class.getName();

  private static RenewUtils instance = null;
  private String startTime;
  private String endTime;
  private SetMealBean setMealBean;

  // 获取续费套餐
  private final String REQUEST_RENEW_SET_MEAL = "https://renew.example/pay/getMeal";

  private final String REQUEST_RENEW_WXPAY = "https://renew.example/pay/wxPay?sn=%s&duration=%s";

  private final String REQUEST_RENEW_WXPAY_OK = "https://renew.example/pay/payConfirm?out_trade_no=%s";

  private RenewUtils() {
  }

  /**
   * Creates the instance on the first call. The second null check inside the synchronized block
   * stops two threads that both saw null from each creating an instance.
   */
  public static RenewUtils getInstance() {
    if (instance == null) {
      synchronized (RenewUtils.class) {
        if (instance == null) {
          instance = new RenewUtils();
        }
      }
    }
    return instance;
  }

  /**
   * 时间格式化展示
   */
  public String formatTimeToShow(String time) {
    if (time.length() == 14) {
      String showCurrDeviceTime = time.substring(0, 4)
              + "-"
              + time.substring(4, 6)
              + "-"
              + time.substring(6, 8)
              + "\t"
              + time.substring(8, 10)
              + ":"
              + time.substring(10, 12)
              + ":"
              + time.substring(12, 14);
      return showCurrDeviceTime;
    }
    return time;
  }


  /**
   * 获取当前续费套餐
   */
  public String getREQUEST_RENEW_SET_MEAL() {
    return REQUEST_RENEW_SET_MEAL;
  }

  /**
   * 请求续费接口
   */
  public String getRequestRenewWxpay(String sn, String setMeal) {
    return String.format(REQUEST_RENEW_WXPAY, sn, setMeal);
  }

  /**
   * 在线支付完成，告知服务器接口
   */
  public String getREQUEST_RENEW_WXPAY_OK(String orderNumber) {
    return String.format(REQUEST_RENEW_WXPAY_OK, orderNumber);
  }

  /**
   * 向咪咕查询会员起止时间，查到后记录在这里（网络连上时 WifiHostManager 调用）
   */
  public void requestMiguTime() {
    MusicRequest.getInstance().queryForSDK(ReadConfigFile.getInstance().getYZ150S_SN(),
        new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
          @Override
          public void onStart() {
          }

          @Override
          public void onSuccess(QueryForSDKResult queryForSDKResult) {
            setStartTime(queryForSDKResult.getStartTime());
            setEndTime(queryForSDKResult.getEndTime());
          }

          @Override
          public void onFailed(String s, String s1) {
          }

          @Override
          public void onFinish() {
          }
        });
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public SetMealBean getSetMealBean() {
    return setMealBean;
  }

  public void setSetMealBean(SetMealBean setMealBean) {
    this.setMealBean = setMealBean;
  }
}
