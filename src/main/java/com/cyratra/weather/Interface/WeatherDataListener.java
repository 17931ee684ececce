package com.cyratra.weather.Interface;

import com.cyratra.weather.bean.WeatherBean;

/**
 * 获取天气的回调接口
 */
public interface WeatherDataListener {

    //成功请求后的回调
    void onWeatherDataRequestSuccess(WeatherBean weatherBean);

    //失败请求后的回调
    void onWeatherDataRequestFailure();

    //更新界面
    void updateView(String city);
}
