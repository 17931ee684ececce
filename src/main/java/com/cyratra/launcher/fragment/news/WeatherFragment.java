/*
 * Shows current weather and a four-slot forecast for the city found from the device's IP location.
 * createView inflates the layout and binds the view fields through ButterKnife, and onDestroyView
 * releases them. Every onResume calls update, which chains two requests through NewsDateUtils:
 * first the city, then the weather for that city, with this fragment as the final listener. The
 * reply lands in onNewsDateSuccess, which fills the views, while any failure in either step only
 * shows a toast. update depends on newsDateUtils having been set in onViewCreateFinish beforehand.
 * A tap on the tile opens WeatherActivity.
 */
package com.cyratra.launcher.fragment.news;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.CityWeather;
import com.cyratra.launcher.apputils.bean.IPLocation;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.utils.WeatherUtils;
import com.cyratra.weather.activity.WeatherActivity;

import java.util.List;

public class WeatherFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<CityWeather> {
    private static final String TAG = "WeatherFragment";

    // Bound by WeatherFragment_ViewBinding
    TextView weatherCurrTemp;
    ImageView weatherIcon;
    TextView weatherHint;
    TextView weatherTemp;
    TextView location;
    ImageView locationIcon;
    TextView week1;
    ImageView weekWeatherIcon1;
    TextView weekWeatherTemp1;
    TextView week2;
    ImageView weekWeatherIcon2;
    TextView weekWeatherTemp2;
    TextView week3;
    ImageView weekWeatherIcon3;
    TextView weekWeatherTemp3;
    TextView week4;
    ImageView weekWeatherIcon4;
    TextView weekWeatherTemp4;

    /**
     * Set in onViewCreateFinish; update dereferences it, so calling update before that point would
     * throw a NullPointerException.
     */
    private NewsDateUtils newsDateUtils;
    /**
     * Returned by ButterKnife.bind in createView and used once in onDestroyView; a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    @Override
    public void onViewCreateFinish(View v) {
        Log.d(TAG, "onViewCreateFinish: ");
        newsDateUtils = NewsDateUtils.getInstance();
        // A tap opens the full weather screen, as the calendar and news tiles open their pages.
        v.setOnClickListener(view -> startActivity(new Intent(getActivity(), WeatherActivity.class)));
    }



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // Fills the view fields above from the inflated layout; if a required id is missing or has
        // the wrong type, the bind throws here.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which is why onNewsDateSuccess checks weatherIcon
        // before touching any view when a reply arrives late.
        unbinder.unbind();
    }

    public void update(){
        newsDateUtils.getCity(new NewsDateUtils.NewsDateListener<IPLocation>() {
            @Override
            public void onNewsDateErr(Exception e) {
                ToastUtils.showToast(getActivity(),"weather request err");
            }

            @Override
            public void onNewsDateSuccess(IPLocation ipLocation) {
                // A null location or an empty city takes the error path, so the toast is shown and
                // no weather request is made.
                if(ipLocation == null || TextUtils.isEmpty(ipLocation.getResult().getCity())){
                    onNewsDateErr(new NullPointerException());
                    return;
                }
                // Passing the fragment itself routes the weather reply to the onNewsDateSuccess
                // and onNewsDateErr methods below.
                newsDateUtils.getWeather(ipLocation.getResult().getCity(),WeatherFragment.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is requested again on every resume, so returning to the fragment refreshes the
        // display.
        update();
    }

    @Override
    public void onNewsDateErr(Exception e) {
        ToastUtils.showToast(getActivity(),"weather request err");
    }

    @Override
    public void onNewsDateSuccess(CityWeather cityWeather) {

        // weatherIcon serves as the test that views are still bound, since unbind nulls all the
        // fields together.
        if(cityWeather != null && weatherIcon != null) {
            weatherIcon.setImageResource(WeatherUtils.getInstance().getJhWeatherIcon(""+(TextUtils.isEmpty(cityWeather.getResult().getRealtime().getInfo()) ? "" : cityWeather.getResult().getRealtime().getInfo())));

            location.setText(TextUtils.isEmpty(cityWeather.getResult().getCity()) ? "" : cityWeather.getResult().getCity());

            // An empty temperature shows "0°"; otherwise the degree sign is appended, so "23"
            // shows as "23°".
            weatherCurrTemp.setText(TextUtils.isEmpty(cityWeather.getResult().getRealtime().getTemperature()) ? "0°" : cityWeather.getResult().getRealtime().getTemperature() +"°");
            weatherHint.setText(TextUtils.isEmpty(cityWeather.getResult().getRealtime().getInfo()) ? "" : (""+cityWeather.getResult().getRealtime().getInfo()));
            // The first future entry supplies the range shown beside the current reading; the
            // later entries fill the forecast slots.
            weatherTemp.setText(TextUtils.isEmpty(cityWeather.getResult().getFuture().get(0).getTemperature()) ? "" : cityWeather.getResult().getFuture().get(0).getTemperature());

            List<CityWeather.ResultDTO.FutureDTO> futureDTOList = cityWeather.getResult().getFuture();
            // Only a list of exactly five entries fills slots 1 to 4 from indices 1 to 4; any
            // other size leaves those slots showing their earlier content.
            if(futureDTOList.size() == 5) {
                // substring(5) drops the year of a "yyyy-MM-dd" date, so "2026-12-17" shows as
                // "12-17".
                week1.setText(TextUtils.isEmpty(futureDTOList.get(1).getDate()) ? "" : futureDTOList.get(1).getDate().substring(5));
                week2.setText(TextUtils.isEmpty(futureDTOList.get(2).getDate()) ? "" : futureDTOList.get(2).getDate().substring(5));
                week3.setText(TextUtils.isEmpty(futureDTOList.get(3).getDate()) ? "" : futureDTOList.get(3).getDate().substring(5));
                week4.setText(TextUtils.isEmpty(futureDTOList.get(4).getDate()) ? "" : futureDTOList.get(4).getDate().substring(5));

                weekWeatherIcon1.setImageResource(WeatherUtils.getInstance().getJhWeatherIcon(TextUtils.isEmpty(futureDTOList.get(1).getWeather()) ? "" : futureDTOList.get(1).getWeather()));
                weekWeatherIcon2.setImageResource(WeatherUtils.getInstance().getJhWeatherIcon(TextUtils.isEmpty(futureDTOList.get(2).getWeather()) ? "" : futureDTOList.get(2).getWeather()));
                weekWeatherIcon3.setImageResource(WeatherUtils.getInstance().getJhWeatherIcon(TextUtils.isEmpty(futureDTOList.get(3).getWeather()) ? "" : futureDTOList.get(3).getWeather()));
                weekWeatherIcon4.setImageResource(WeatherUtils.getInstance().getJhWeatherIcon(TextUtils.isEmpty(futureDTOList.get(4).getWeather()) ? "" : futureDTOList.get(4).getWeather()));

                // Forecast temperatures are shown as received, with no degree sign added, unlike
                // the current and first-day readings.
                weekWeatherTemp1.setText(TextUtils.isEmpty(futureDTOList.get(1).getTemperature()) ? "" : (futureDTOList.get(1).getTemperature()));
                weekWeatherTemp2.setText(TextUtils.isEmpty(futureDTOList.get(2).getTemperature()) ? "" : (futureDTOList.get(2).getTemperature()));
                weekWeatherTemp3.setText(TextUtils.isEmpty(futureDTOList.get(3).getTemperature()) ? "" : (futureDTOList.get(3).getTemperature()));
                weekWeatherTemp4.setText(TextUtils.isEmpty(futureDTOList.get(4).getTemperature()) ? "" : (futureDTOList.get(4).getTemperature()));
            }
        }
    }
}
