/*
 * Builds request URLs for the forecast, current-weather and air-quality services by appending the
 * arguments to fixed bases, with no URL encoding. The settings cyratra.weather.api.base and
 * cyratra.air.api.base point a run at other servers.
 */
package com.cyratra.weather.data;

import android.text.TextUtils;

public class Constants {
    public static String getAirQualityUrl(String location,String date){
        // An empty argument gives an empty string, and the WeatherManager request methods then
        // send no request.
        if(TextUtils.isEmpty(location)||TextUtils.isEmpty(date))return "";
        return System.getProperty("cyratra.air.api.base", "http://air-api.example") + "/air/now/?location="+location+"&date="+date;
    }

    public static String getWeatherUrl(String location){
        return System.getProperty("cyratra.weather.api.base", "https://weather-api.example") + "/svc/weather/forecastWeather?city="+location;
    }
    public static String getCurrentWeatherUrl(String location){
        return System.getProperty("cyratra.weather.api.base", "https://weather-api.example") + "/svc/weather/newWeather/"+location;
    }

    public static String getCurrentWeatherUrl(){
        return System.getProperty("cyratra.weather.api.base", "https://weather-api.example") + "/svc/weather/newWeather";
    }

    public static String getWeatherUrl(){
        return System.getProperty("cyratra.weather.api.base", "https://weather-api.example") + "/svc/weather/forecastWeather";
    }
}
