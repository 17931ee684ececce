package com.cyratra.weather.Interface;

import com.cyratra.weather.bean.CurrentWeatherBean;

/**
 * 获取当前天气的回调接口
 */
public interface CurrentWeatherDataListener {

    //成功请求后的回调
    void onCurrentWeatherDataRequestSuccess(CurrentWeatherBean currentWeatherBeans);
    //失败请求后的回调
    void onCurrentWeatherDataRequestFailure();

}
