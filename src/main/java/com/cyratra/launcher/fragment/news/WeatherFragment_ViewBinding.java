/*
 * Connects WeatherFragment's package-private view fields to the views of its inflated layout and
 * later clears them. The constructor runs when the fragment binds in createView and looks up each
 * field by its resource id. unbind, reached from the fragment's onDestroyView, nulls the same
 * fields. The fragment's own null check on weatherIcon depends on that clearing. Each instance
 * serves one bind and one unbind.
 */
package com.cyratra.launcher.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private WeatherFragment target;

  /**
   * Each lookup fails with an exception if its id is absent or the view is of another type, and
   * the quoted field description appears in that message.
   */
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    target.weatherCurrTemp = Utils.findRequiredViewAsType(source, R.id.weather_curr_temperature, "field 'weatherCurrTemp'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
    target.weatherHint = Utils.findRequiredViewAsType(source, R.id.weather_hint, "field 'weatherHint'", TextView.class);
    target.weatherTemp = Utils.findRequiredViewAsType(source, R.id.weather_temperature, "field 'weatherTemp'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week_1, "field 'week1'", TextView.class);
    target.weekWeatherIcon1 = Utils.findRequiredViewAsType(source, R.id.week_weather_icon_1, "field 'weekWeatherIcon1'", ImageView.class);
    target.weekWeatherTemp1 = Utils.findRequiredViewAsType(source, R.id.week_weather_temperature_1, "field 'weekWeatherTemp1'", TextView.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week_2, "field 'week2'", TextView.class);
    target.weekWeatherIcon2 = Utils.findRequiredViewAsType(source, R.id.week_weather_icon_2, "field 'weekWeatherIcon2'", ImageView.class);
    target.weekWeatherTemp2 = Utils.findRequiredViewAsType(source, R.id.week_weather_temperature_2, "field 'weekWeatherTemp2'", TextView.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week_3, "field 'week3'", TextView.class);
    target.weekWeatherIcon3 = Utils.findRequiredViewAsType(source, R.id.week_weather_icon_3, "field 'weekWeatherIcon3'", ImageView.class);
    target.weekWeatherTemp3 = Utils.findRequiredViewAsType(source, R.id.week_weather_temperature_3, "field 'weekWeatherTemp3'", TextView.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week_4, "field 'week4'", TextView.class);
    target.weekWeatherIcon4 = Utils.findRequiredViewAsType(source, R.id.week_weather_icon_4, "field 'weekWeatherIcon4'", ImageView.class);
    target.weekWeatherTemp4 = Utils.findRequiredViewAsType(source, R.id.week_weather_temperature_4, "field 'weekWeatherTemp4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    WeatherFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views and makes later
    // null checks in the fragment skip the update.
    target.weatherCurrTemp = null;
    target.weatherIcon = null;
    target.weatherHint = null;
    target.weatherTemp = null;
    target.location = null;
    target.locationIcon = null;
    target.week1 = null;
    target.weekWeatherIcon1 = null;
    target.weekWeatherTemp1 = null;
    target.week2 = null;
    target.weekWeatherIcon2 = null;
    target.weekWeatherTemp2 = null;
    target.week3 = null;
    target.weekWeatherIcon3 = null;
    target.weekWeatherTemp3 = null;
    target.week4 = null;
    target.weekWeatherIcon4 = null;
    target.weekWeatherTemp4 = null;
  }
}
