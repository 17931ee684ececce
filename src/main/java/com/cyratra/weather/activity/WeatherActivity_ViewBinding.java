/*
 * Links WeatherActivity's annotated fields to views found by id in a source view, and sends clicks
 * on the back button and the city-switch layout to the activity's onClick. Each view is looked up
 * and cast to its field's type; the description string names the field so that a missing or
 * wrong-typed view produces a clear error. unbind reverses every step and can run only once.
 */
package com.cyratra.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.weather.view.WeatherView;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the matching
   * target fields have been set to null.
   */
  private View btnBackView;

  private View citySwitchoverView;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // By default it binds against the window's decor view, meaning the whole content set by
    // setContentView, so it has to run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the raw View is kept before casting, so the listener can be attached and
    // later removed.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // passes the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts them in one
    // step.
    target.mWeatherView = Utils.findRequiredViewAsType(source, R.id.weatherview, "field 'mWeatherView'", WeatherView.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_current_city'", TextView.class);
    target.btn_city_changed = Utils.findRequiredViewAsType(source, R.id.btn_city_changed, "field 'btn_city_changed'", ImageButton.class);
    target.currentWeather_image = Utils.findRequiredViewAsType(source, R.id.weather_image, "field 'currentWeather_image'", ImageView.class);
    target.tv_current_week = Utils.findRequiredViewAsType(source, R.id.week, "field 'tv_current_week'", TextView.class);
    target.tv_current_weather_text = Utils.findRequiredViewAsType(source, R.id.tv_weather_text, "field 'tv_current_weather_text'", TextView.class);
    target.tv_air_quality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tv_air_quality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_switchover, "field 'city_switchover' and method 'onClick'");
    target.city_switchover = Utils.castView(view, R.id.city_switchover, "field 'city_switchover'", RelativeLayout.class);
    citySwitchoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // Setting target to null marks the binding as cleared, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.mWeatherView = null;
    target.tv_current_city = null;
    target.btn_city_changed = null;
    target.currentWeather_image = null;
    target.tv_current_week = null;
    target.tv_current_weather_text = null;
    target.tv_air_quality = null;
    target.city_switchover = null;

    // Listeners are removed through the kept references, which leaves no click path back into the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    citySwitchoverView.setOnClickListener(null);
    citySwitchoverView = null;
  }
}
