/*
 * Fetches forecast, current-weather and air-quality JSON with OkhttpUtil GET requests and parses
 * each body with one shared Gson. Each outcome goes to a separate list of registered listeners per
 * data kind. Callers register listeners first, then call a get*Data method with a URL. Each
 * outcome reaches whichever listeners are registered when the response arrives. Parsed beans are
 * kept in fields, and air-quality results pile up in a list until release_list clears it.
 */
package com.cyratra.weather.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.weather.Interface.AirQualityDataListener;
import com.cyratra.weather.Interface.CurrentWeatherDataListener;
import com.cyratra.weather.Interface.WeatherDataListener;
import com.cyratra.weather.bean.AirQualityBean;
import com.cyratra.weather.bean.CurrentWeatherBean;
import com.cyratra.weather.bean.WeatherBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WeatherManager {
    private Gson gson;
    /**
     * Created on the first getInstance call and reused afterwards; the check-and-create has no
     * synchronization.
     */
    private static WeatherManager instance;
    private WeatherManager(){
        gson = new Gson();
    }
    public static WeatherManager getInstance(){
        if(instance == null)instance = new WeatherManager();
        return instance;
    }
    /**
     * These hold the last parsed results. Each request overwrites its field whenever parsing
     * returns, even if that result is then reported as a failure.
     */
    private WeatherBean mWeatherBean = null;
    private AirQualityBean mAirQualityBean = null;
    private CurrentWeatherBean mCurrentWeatherBean = null;

    /**
     * There is one list per data kind, and each request type notifies only its own list.
     */
    private List<WeatherDataListener> weatherCallBack = new ArrayList<>();

    private List<AirQualityDataListener> airQualityCallBack = new ArrayList<>();
    private List<CurrentWeatherDataListener> currentWeatherCallBack = new ArrayList<>();

    /**
     * Grows by one bean per successful air-quality response and is emptied only by release_list.
     */
    private List<AirQualityBean> airQualityList = new ArrayList<>();

    public void addWeatherListener(WeatherDataListener listener){
        // A null listener is ignored: the exception is only constructed, so the call returns
        // quietly.
        if(listener == null){
            new NullPointerException("Unable to register an empty interface callback");
            return ;
        }
        // contains uses equals, so adding the same listener twice keeps one entry, and it is
        // called once per result.
        if(!weatherCallBack.contains(listener)){
            weatherCallBack.add(listener);
        }
    }

    public void removeWeatherListener(WeatherDataListener listener){
        if(listener == null){
            new NullPointerException("Unable to remove an empty interface callback");
            return;
        }
        // Removing a listener that was never added changes nothing.
        if(weatherCallBack.contains(listener)){
            weatherCallBack.remove(listener);
        }
    }

    /**
     * Same null and duplicate rules as the forecast listeners.
     */
    public void addAirQualityListener(AirQualityDataListener listener){
        if(listener == null){
            new NullPointerException("Unable to register an empty interface callback");
            return ;
        }
        if(!airQualityCallBack.contains(listener)){
            airQualityCallBack.add(listener);
        }
    }

    public void removeAirQualityListener(AirQualityDataListener listener){
        if(listener == null){
            new NullPointerException("Unable to register an empty interface callback");
            return;
        }
        if(airQualityCallBack.contains(listener)){
            airQualityCallBack.remove(listener);
        }
    }

    /**
     * Same rules as above, for the current-weather list.
     */
    public void addCurrentWeatherListener(CurrentWeatherDataListener listener){
        if(listener == null){
            new NullPointerException("Unable to register an empty interface callback");
            return ;
        }
        if(!currentWeatherCallBack.contains(listener)){
            currentWeatherCallBack.add(listener);
        }
    }

    public void removeCurrentWeatherListener(CurrentWeatherDataListener listener){
        if(listener == null){
            new NullPointerException("Unable to register an empty interface callback");
            return;
        }
        if(currentWeatherCallBack.contains(listener)){
            currentWeatherCallBack.remove(listener);
        }
    }

    /**
     * Sends a GET for forecast JSON; an empty URL returns at once and no listener is told. A
     * transport failure, or a body that fails to parse, gives onWeatherDataRequestFailure. An
     * empty body gives updateView with the not_city_weather text, and a parsed bean goes on to the
     * forecast check.
     */
    public void getWeatherData(String url){
        if(TextUtils.isEmpty(url))return;
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                for (WeatherDataListener listener:weatherCallBack) {
                    listener.onWeatherDataRequestFailure();
                }
            }
            @Override
            public void onResponse(String response) {
                if(TextUtils.isEmpty(response)){
                    for (WeatherDataListener listener:weatherCallBack) {
                        String msg = MusicApplication.getInstance().getResources().getString(R.string.not_city_weather);
                        listener.updateView(msg);
                    }
                    return;
                }
                try{
                    mWeatherBean = gson.fromJson(response,WeatherBean.class);
                    // Only a bean with at least one forecast counts as success; for example, a
                    // body of {"forecasts":[]} parses but is reported as a failure.
                    if(mWeatherBean != null && mWeatherBean.getForecasts()!= null && mWeatherBean.getForecasts().size()>0){
                        for (WeatherDataListener listener:weatherCallBack) {
                            listener.onWeatherDataRequestSuccess(mWeatherBean);
                        }
                    }else{
                        for (WeatherDataListener listener:weatherCallBack) {
                            listener.onWeatherDataRequestFailure();
                        }
                    }
                }catch (Exception e){
                    for (WeatherDataListener listener:weatherCallBack) {
                        listener.onWeatherDataRequestFailure();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fetches air-quality JSON. Unlike the forecast path, an empty body and a null parse both go
     * to updateView with the not_city_airquality text. A parse exception is printed and
     * reported through onAirQualityDataRequestFailure.
     */
    public void getAirQualityData(String url){
        if(TextUtils.isEmpty(url))return;
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                for (AirQualityDataListener listener:airQualityCallBack) {
                    listener.onAirQualityDataRequestFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                if(TextUtils.isEmpty(response)){
                    for (AirQualityDataListener listener:airQualityCallBack) {
                        String msg = MusicApplication.getInstance().getResources().getString(R.string.not_city_airquality);
                        listener.updateView(msg);
                    }
                    return;
                }
                try{
                    mAirQualityBean = gson.fromJson(response,AirQualityBean.class);
                    if(mAirQualityBean != null){
                        // Results accumulate: after two successful requests without release_list,
                        // listeners receive a list of two beans, oldest first.
                        airQualityList.add(mAirQualityBean);
                        for (AirQualityDataListener listener:airQualityCallBack) {
                            listener.onAirQualityDataRequestSuccess(airQualityList);
                        }
                    }else{
                        for (AirQualityDataListener listener:airQualityCallBack) {
                            String msg = MusicApplication.getInstance().getResources().getString(R.string.not_city_airquality);
                            listener.updateView(msg);
                        }
                    }
                }catch (Exception e){
                    for (AirQualityDataListener listener:airQualityCallBack) {
                        listener.onAirQualityDataRequestFailure();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fetches current weather. Here an empty body is reported through
     * onCurrentWeatherDataRequestFailure rather than updateView. A parse exception, as with air
     * quality, is printed and reported as a failure.
     */
    public void getCurrentWeatherData(String url){
        if(TextUtils.isEmpty(url))return;
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                for (CurrentWeatherDataListener listener:currentWeatherCallBack) {
                    listener.onCurrentWeatherDataRequestFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                if(TextUtils.isEmpty(response)){
                    for (CurrentWeatherDataListener listener:currentWeatherCallBack) {
                        listener.onCurrentWeatherDataRequestFailure();
                    }
                    return;
                }
                try {
                    mCurrentWeatherBean = gson.fromJson(response,CurrentWeatherBean.class);
                    if(mCurrentWeatherBean != null){
                        for (CurrentWeatherDataListener listener:currentWeatherCallBack) {
                            listener.onCurrentWeatherDataRequestSuccess(mCurrentWeatherBean);
                        }
                    }else{
                        for (CurrentWeatherDataListener listener:currentWeatherCallBack) {
                            listener.onCurrentWeatherDataRequestFailure();
                        }
                    }
                }catch (Exception e){
                    for (CurrentWeatherDataListener listener:currentWeatherCallBack) {
                        listener.onCurrentWeatherDataRequestFailure();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Empties the stored air-quality results, so the next success delivers a list that holds only
     * its own bean.
     */
    public void release_list(){
        airQualityList.clear();
    }
}
