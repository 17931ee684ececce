/*
 * Shows a weather screen for one city. It registers itself with the WeatherManager from
 * getInstance as the listener for forecast, current-weather and air-quality results, then requests
 * data for the saved location, or uses the no-argument URL builders when no location is saved.
 * Each result callback writes into the header views or the three forecast rows. Tapping the city
 * area opens CityChangedActivity, and the city name it returns is saved under "current_location"
 * and requested at once. The listeners added in initData are removed again in onDestroy.
 */
package com.cyratra.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.util.SPUtil;
import com.cyratra.weather.Interface.AirQualityDataListener;
import com.cyratra.weather.Interface.CurrentWeatherDataListener;
import com.cyratra.weather.Interface.WeatherDataListener;
import com.cyratra.weather.bean.AirQualityBean;
import com.cyratra.weather.bean.CurrentWeatherBean;
import com.cyratra.weather.bean.WeatherBean;
import com.cyratra.weather.data.Constants;
import com.cyratra.weather.data.WeatherManager;
import com.cyratra.weather.utils.WeatherIconUtils;
import com.cyratra.weather.utils.WeekUtils;
import com.cyratra.weather.view.WeatherView;

import java.util.List;

/**
 * Implements the three listener interfaces so that WeatherManager results go straight to the
 * update methods below. The failure callbacks and updateView are empty, so a failed request leaves
 * whatever is already on screen.
 */
public class WeatherActivity extends BaseActivity implements WeatherDataListener, AirQualityDataListener, CurrentWeatherDataListener {
    /**
     * The bound fields are package-private, not private, because WeatherActivity_ViewBinding
     * assigns them directly when ButterKnife.bind runs.
     */
    @BindView(R.id.btn_back)
    ImageButton btn_back;

    @BindView(R.id.weatherview)
    WeatherView mWeatherView;

    @BindView(R.id.tv_city)
    TextView tv_current_city;

    @BindView(R.id.week)
    TextView tv_current_week;

    @BindView(R.id.btn_city_changed)
    ImageButton btn_city_changed;

    // 当前天气图标
    @BindView(R.id.weather_image)
    ImageView currentWeather_image;

    // 当前天气描述
    @BindView(R.id.tv_weather_text)
    TextView tv_current_weather_text;

    // 第一天的布局
    private View firstDayView;

    // 第二天的布局
    private View twoDayView;

    // 第三天的布局
    private View threeDayView;

    // 第一天的星期
    private TextView tv_firday_week;
    // 第二天的星期
    private TextView tv_twoday_week;
    // 第三天的星期
    private TextView tv_threeday_week;

    // 第一天的温度
    private TextView tv_firday_tem;
    // 第二天的温度
    private TextView tv_twoday_tem;
    // 第三天的温度
    private TextView tv_threeday_tem;

    // 第一天的天气描述
    private TextView tv_firday_weather_text;
    // 第二天的天气描述
    private TextView tv_twoday_weather_text;
    // 第三天的天气描述
    private TextView tv_threeday_weather_text;

    // 第一天的天气图标
    private ImageView im_firday;
    // 第二天的天气图标
    private ImageView im_twoday;
    // 第三天的天气图标
    private ImageView im_threeday;

    @BindView(R.id.tv_air_quality)
    TextView tv_air_quality;

    @BindView(R.id.city_switchover)
    RelativeLayout city_switchover;

    /**
     * Set in initData and used both to issue requests and to register and unregister this activity
     * as a listener.
     */
    private WeatherManager mWeatherManager;

    /**
     * Compared with the status of the first air-quality entry; on a match the label shows only
     * "空气:" with no quality value.
     */
    private String NOT_API_DATA = "no data for this location";
    /**
     * These three are filled from the extras that CityChangedActivity returns; city_Name is the
     * one that is saved and used to build request URLs.
     */
    private String city_Name;
    private String country_Name;
    private String province_Name;

    /**
     * Null until initData runs; updateWeather and onActivityResult read and write the saved
     * location through it.
     */
    private SPUtil spUtil = null;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_weather;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
        initWidget();
        initData();
    }

    /**
     * Every forecast row holds children with the same ids, so each lookup is scoped to that row's
     * container; a lookup on the activity would return only the first match.
     */
    private void initWidget(){
        firstDayView = findViewById(R.id.first_day);
        twoDayView   = findViewById(R.id.two_day);
        threeDayView = findViewById(R.id.three_day);

        //第一天控件
        tv_firday_weather_text = (TextView) firstDayView.findViewById(R.id.tv_coming_weather_text);
        tv_firday_tem          = (TextView) firstDayView.findViewById(R.id.tv_coming_temperature);
        tv_firday_week         = (TextView) firstDayView.findViewById(R.id.tv_coming_week);
        im_firday              = (ImageView) firstDayView.findViewById(R.id.coming_weather_icon);

        //第二天控件
        tv_twoday_weather_text = (TextView) twoDayView.findViewById(R.id.tv_coming_weather_text);
        tv_twoday_week         = (TextView) twoDayView.findViewById(R.id.tv_coming_week);
        tv_twoday_tem          = (TextView) twoDayView.findViewById(R.id.tv_coming_temperature);
        im_twoday              = (ImageView) twoDayView.findViewById(R.id.coming_weather_icon);

        // 第三天控件
        tv_threeday_weather_text = (TextView) threeDayView.findViewById(R.id.tv_coming_weather_text);
        tv_threeday_tem          = (TextView) threeDayView.findViewById(R.id.tv_coming_temperature);
        tv_threeday_week         = (TextView) threeDayView.findViewById(R.id.tv_coming_week);
        im_threeday              = (ImageView) threeDayView.findViewById(R.id.coming_weather_icon);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        spUtil = SPUtil.getIntance(this);
        mWeatherManager = WeatherManager.getInstance();
        // Listeners are registered before updateWeather issues requests, so results for those
        // requests have somewhere to go.
        mWeatherManager.addAirQualityListener(this);
        mWeatherManager.addWeatherListener(this);
        mWeatherManager.addCurrentWeatherListener(this);
        updateWeather();
    }

    /**
     * 更新天气
     */
    private void updateWeather(){

        // An empty value means no city has been chosen yet, and the else branch falls back to the
        // no-argument URL builders.
        String location = spUtil.getString("current_location","");
        if (!TextUtils.isEmpty(location)){
            String weatherUrl = Constants.getWeatherUrl(location);
            String currentWeatherUrl = Constants.getCurrentWeatherUrl(location);
            mWeatherManager.release_list();
            mWeatherManager.getWeatherData(weatherUrl);
            mWeatherManager.getCurrentWeatherData(currentWeatherUrl);
        }else {
            String weatherUrl = Constants.getWeatherUrl();
            String currentWeatherUrl = Constants.getCurrentWeatherUrl();
            mWeatherManager.release_list();
            mWeatherManager.getWeatherData(weatherUrl);
            mWeatherManager.getCurrentWeatherData(currentWeatherUrl);
        }

    }

    /**
     * 更新天气
     */
    private void updateWeather(String cityName)
    {
        // Called after a city is picked. Unlike updateWeather(), it requests current weather
        // before the forecast and does not call release_list first.
        String currentWeatherUrl = Constants.getCurrentWeatherUrl(cityName);
        String weatherUrl = Constants.getWeatherUrl(cityName);
        mWeatherManager.getCurrentWeatherData(currentWeatherUrl);
        mWeatherManager.getWeatherData(weatherUrl);
    }



    /**
     * 更新天气数据
     */
    private void updateWeatherData(WeatherBean weatherBean){
        // Cast 0 of the first forecast fills the header (today), and casts 1, 2 and 3 fill the
        // first, second and third forecast rows in that order.
        if (weatherBean != null && weatherBean.getForecasts().size()>0 && weatherBean.getForecasts().get(0).getCasts().size()>0){

            String maxCTemperature = weatherBean.getForecasts().get(0).getCasts().get(0).getDaytemp();
            String minTemperature = weatherBean.getForecasts().get(0).getCasts().get(0).getNighttemp();
            // Both the day and night temperatures must be non-empty whole-number strings for
            // Integer.parseInt. For example, "28" and "19" become setMaxTemAndMinTem(28, 19) on
            // the WeatherView.
            if (!TextUtils.isEmpty(maxCTemperature) && !TextUtils.isEmpty(minTemperature)){

                int maxTem = Integer.parseInt(maxCTemperature);
                int minTem = Integer.parseInt(minTemperature);
                mWeatherView.setMaxTemAndMinTem(maxTem,minTem);
                String week = WeekUtils.getDateToWeek(weatherBean.getForecasts().get(0).getCasts().get(0).getWeek());

                tv_current_week.setText(week);
                tv_current_weather_text.setText(weatherBean.getForecasts().get(0).getCasts().get(0).getDayweather());
                // The day-weather description also picks the icon: getCode turns the text into a
                // code, and getWeatherImageId turns that code into the drawable id passed to
                // setImageResource.
                int imageId = WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode(weatherBean.getForecasts().get(0).getCasts().get(0).getDayweather()));
                currentWeather_image.setImageResource(imageId);
            }

            //第一天天气
            if (weatherBean.getForecasts().get(0).getCasts().size() < 2) return;
            maxCTemperature = weatherBean.getForecasts().get(0).getCasts().get(1).getDaytemp();
            minTemperature  = weatherBean.getForecasts().get(0).getCasts().get(1).getNighttemp();

            if (!TextUtils.isEmpty(maxCTemperature) && !TextUtils.isEmpty(minTemperature)){
                int maxTem = Integer.parseInt(maxCTemperature);
                int minTem = Integer.parseInt(minTemperature);
                String week = WeekUtils.getDateToWeek(weatherBean.getForecasts().get(0).getCasts().get(1).getWeek());
                tv_firday_week.setText(week);
                tv_firday_tem.setText(minTem + "°" + "/" + maxTem + "°");
                tv_firday_weather_text.setText(weatherBean.getForecasts().get(0).getCasts().get(1).getDayweather());
                int weatherId = WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode(weatherBean.getForecasts().get(0).getCasts().get(1).getDayweather()));
                im_firday.setImageResource(weatherId);
            }

            //第二天天气
            if (weatherBean.getForecasts().get(0).getCasts().size() < 3) return;
            maxCTemperature = weatherBean.getForecasts().get(0).getCasts().get(2).getDaytemp();
            minTemperature  = weatherBean.getForecasts().get(0).getCasts().get(2).getNighttemp();
            if (!TextUtils.isEmpty(maxCTemperature) && !TextUtils.isEmpty(minTemperature)){

                int maxTem = Integer.parseInt(maxCTemperature);
                int minTem = Integer.parseInt(minTemperature);
                String week = WeekUtils.getDateToWeek(weatherBean.getForecasts().get(0).getCasts().get(2).getWeek());
                tv_twoday_week.setText(week);
                tv_twoday_tem.setText(minTem + "°" + "/" + maxTem + "°");
                tv_twoday_weather_text.setText(weatherBean.getForecasts().get(0).getCasts().get(2).getDayweather());
                int weatherId = WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode(weatherBean.getForecasts().get(0).getCasts().get(2).getDayweather()));
                im_twoday.setImageResource(weatherId);
            }

            //第三天天气
            if (weatherBean.getForecasts().get(0).getCasts().size() < 4) return;
            maxCTemperature = weatherBean.getForecasts().get(0).getCasts().get(3).getDaytemp();
            minTemperature  = weatherBean.getForecasts().get(0).getCasts().get(3).getNighttemp();
            if (!TextUtils.isEmpty(maxCTemperature) && !TextUtils.isEmpty(minTemperature)){
                int maxTem = Integer.parseInt(maxCTemperature);
                int minTem = Integer.parseInt(minTemperature);
                String week = WeekUtils.getDateToWeek(weatherBean.getForecasts().get(0).getCasts().get(3).getWeek());
                tv_threeday_week.setText(week);
                tv_threeday_tem.setText(minTem + "°" + "/" + maxTem + "°");
                String weatherText = weatherBean.getForecasts().get(0).getCasts().get(3).getDayweather();
                tv_threeday_weather_text.setText(weatherText);
                int weatherId = WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode(weatherText));
                im_threeday.setImageResource(weatherId);
            }

        }
    }

    /**
     * 更新当前温度
     */
    private void updateCurrentWeatherData(CurrentWeatherBean currentWeatherBean){
        // Returns without touching the UI when any level of the response is missing or the lives
        // list is empty.
        if (currentWeatherBean == null || currentWeatherBean.getT() == null || currentWeatherBean.getT().getLives() == null || currentWeatherBean.getT().getLives().size() <= 0){
            return;
        }
        String temperature = currentWeatherBean.getT().getLives().get(0).getTemperature();
        // This also sets the header description and icon, just as updateWeatherData does, so
        // whichever of the two callbacks arrives last decides what the header shows.
        if (!TextUtils.isEmpty(temperature)){
            int tem = Integer.parseInt(temperature);
            mWeatherView.setCurrentTem(tem);
            tv_current_weather_text.setText(currentWeatherBean.getT().getLives().get(0).getWeather());
            int drawId = WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode(currentWeatherBean.getT().getLives().get(0).getWeather()));
            currentWeather_image.setImageResource(drawId);
            // The city label is set only here, so it keeps its layout value until a
            // current-weather result arrives.
            tv_current_city.setText(currentWeatherBean.getT().getLives().get(0).getCity());
        }


    }

    /**
     * 更新当前空气质量
     */
    private void updateCurrentAirQuality(List<AirQualityBean> airQualityBean){
        // A null or empty result leaves the air-quality label as it was.
        if (airQualityBean == null || airQualityBean.isEmpty() || airQualityBean.get(0) == null
                || airQualityBean.get(0).getHeWeather6() == null || airQualityBean.get(0).getHeWeather6().isEmpty()
                || airQualityBean.get(0).getHeWeather6().get(0) == null){
            return;
        }
        if (NOT_API_DATA.equals(airQualityBean.get(0).getHeWeather6().get(0).getStatus())){
            tv_air_quality.setText("空气:");
        }else if (airQualityBean.get(0) != null && airQualityBean.get(0).getHeWeather6() != null &&
                airQualityBean.get(0).getHeWeather6().get(0) != null && airQualityBean.get(0).getHeWeather6().get(0).getAir_now_city() != null){
            // Shows the prefix "空气:" followed by the quality text from air_now_city.
            tv_air_quality.setText("空气:" + airQualityBean.get(0).getHeWeather6().get(0).getAir_now_city().getQlty());
        }
    }

    /**
     * Both ids get their clicks through the view binding. Request code 0 marks the city picker so
     * that onActivityResult can recognise its reply.
     */
    @OnClick({R.id.btn_back, R.id.city_switchover})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.city_switchover:
                Intent intent = new Intent();
                intent.setClass(this, CityChangedActivity.class);
                startActivityForResult(intent, 0);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null reply to request 0 counts as a city choice.
        // getStringExtra gives null for an extra that is absent.
        if (requestCode == 0 && data != null)
        {
            city_Name = data.getStringExtra("city_Name");
            country_Name = data.getStringExtra("country_Name");
            province_Name = data.getStringExtra("province_Name");
            spUtil.put("current_location",city_Name);
            updateWeather(city_Name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same three listeners that initData added, so the manager stops calling this
        // activity once it is destroyed.
        if (mWeatherManager != null){

            mWeatherManager.removeAirQualityListener(this);
            mWeatherManager.removeWeatherListener(this);
            mWeatherManager.removeCurrentWeatherListener(this);
        }
    }

    /**
     * Each success callback only forwards its data to the matching update method.
     */
    @Override
    public void onWeatherDataRequestSuccess(WeatherBean weatherBean) {

        updateWeatherData(weatherBean);
    }

    @Override
    public void onWeatherDataRequestFailure() {

    }

    @Override
    public void onAirQualityDataRequestSuccess(List<AirQualityBean> airQualityBeen) {
        updateCurrentAirQuality(airQualityBeen);
    }

    @Override
    public void onAirQualityDataRequestFailure()
    {

    }

    @Override
    public void onCurrentWeatherDataRequestSuccess(CurrentWeatherBean currentWeatherBean) {
        updateCurrentWeatherData(currentWeatherBean);
    }

    @Override
    public void onCurrentWeatherDataRequestFailure() {

    }

    /**
     * Required by the listener interface; it does nothing here.
     */
    @Override
    public void updateView(String value) {

    }
}
