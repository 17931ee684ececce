/*
 * Callbacks for an air quality request: a result list on success, a failure signal, and a per-city
 * view refresh.
 */
package com.cyratra.weather.Interface;

import com.cyratra.weather.bean.AirQualityBean;

import java.util.List;

public interface AirQualityDataListener {

    void onAirQualityDataRequestSuccess(List<AirQualityBean> airQualityBeans);

    void onAirQualityDataRequestFailure();

    void updateView(String city);
}
