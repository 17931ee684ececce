/*
 * Maps Chinese weather condition names to mipmap icon resource ids through one shared instance.
 * The lookup table is filled on the first call, and later calls only read it. A name with no exact
 * match, null included, returns the fallback negative icon.
 */
package com.cyratra.utils;

import com.cyratra.music.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 天气帮助类
 */

public class WeatherUtils {
    private static WeatherUtils instance = null;

    private WeatherUtils(){}

    /**
     * The instance is created lazily, with a second null check inside the lock so that two threads
     * racing past the first check still build only one instance.
     */
    public static WeatherUtils getInstance(){
        if (instance == null){
            synchronized (WeatherUtils.class){
                if (instance == null){
                    instance = new WeatherUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Filled once on the first getJhWeatherIcon call and then reused for every lookup.
     */
    private Map<String, Integer> jhWeatherIcon;

    /**
     * 获取聚合天气图标
     */
    public int getJhWeatherIcon(String weatherName) {
        if (jhWeatherIcon == null) {
            jhWeatherIcon = new HashMap<>();
            jhWeatherIcon.put("晴", R.mipmap.weather_qing_icon);
            jhWeatherIcon.put("多云", R.mipmap.weather_duoyun_icon);
            jhWeatherIcon.put("阴", R.mipmap.weather_ying_icon);
            jhWeatherIcon.put("阵雨", R.mipmap.weather_zhenyu_icon);
            jhWeatherIcon.put("雷阵雨", R.mipmap.weather_lzy_icon);
            // Several conditions share one icon: hail thunderstorms reuse the thunderstorm icon,
            // and light snow reuses the snow-shower icon.
            jhWeatherIcon.put("雷阵雨伴有冰雹", R.mipmap.weather_lzy_icon);
            jhWeatherIcon.put("雨夹雪", R.mipmap.weather_yjx_icon);
            jhWeatherIcon.put("小雨", R.mipmap.weather_xiaoyu_icon);
            jhWeatherIcon.put("中雨", R.mipmap.weather_zhongyu_icon);
            jhWeatherIcon.put("大雨", R.mipmap.weather_dayu_icon);
            jhWeatherIcon.put("暴雨", R.mipmap.weather_baoyu_icon);
            jhWeatherIcon.put("大暴雨", R.mipmap.weather_dabaoyu_icon);
            jhWeatherIcon.put("特大暴雨", R.mipmap.weather_tedabaoyu_icon);
            jhWeatherIcon.put("阵雪", R.mipmap.weather_zhenxue_icon);
            jhWeatherIcon.put("小雪", R.mipmap.weather_zhenxue_icon);
            jhWeatherIcon.put("中雪", R.mipmap.weather_zhongxue_icon);
            jhWeatherIcon.put("大雪", R.mipmap.weather_daxue_icon);
            jhWeatherIcon.put("暴雪", R.mipmap.weather_baoxue_icon);
            jhWeatherIcon.put("雾", R.mipmap.weather_wu_icon);
            jhWeatherIcon.put("冻雨", R.mipmap.weather_dongyu_icon);
            jhWeatherIcon.put("沙尘暴", R.mipmap.weather_shachenbao_icon);
            // For a range condition, the icon of the heavier end is used: small-to-moderate rain
            // shows the moderate-rain icon, and moderate-to-heavy snow shows the heavy-snow icon.
            jhWeatherIcon.put("小到中雨", R.mipmap.weather_zhongyu_icon);
            jhWeatherIcon.put("中到大雨", R.mipmap.weather_zddy_icon);
            jhWeatherIcon.put("大到暴雨", R.mipmap.weather_ddby_icon);
            jhWeatherIcon.put("暴雨到大暴雨", R.mipmap.weather_byddby_icon);
            jhWeatherIcon.put("大暴雨到特大暴雨", R.mipmap.weather_dbydtdby_icon);
            jhWeatherIcon.put("小到中雪", R.mipmap.weather_zhongxue_icon);
            jhWeatherIcon.put("中到大雪", R.mipmap.weather_daxue_icon);
            jhWeatherIcon.put("大到暴雪", R.mipmap.weather_baoxue_icon);
            jhWeatherIcon.put("浮尘", R.mipmap.weather_fuchen_icon);
            jhWeatherIcon.put("扬沙", R.mipmap.weather_yanchen_icon);
            jhWeatherIcon.put("强沙尘暴", R.mipmap.weather_qscb_icon);
            jhWeatherIcon.put("霾", R.mipmap.weather_mai_icon);
        }
        // Matching is exact, so a compound name such as "小雨转晴" has no entry and falls through to
        // the fallback icon, and a null name fails containsKey the same way.
        if (jhWeatherIcon.containsKey(weatherName)) {
            return jhWeatherIcon.get(weatherName);
        }
        return R.mipmap.weather_negative_icon;
    }
}
