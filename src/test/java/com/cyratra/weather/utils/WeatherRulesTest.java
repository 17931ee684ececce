package com.cyratra.weather.utils;

import static org.junit.Assert.assertEquals;

import com.cyratra.music.R;

import org.junit.Test;

/**
 * The rules the weather screen (J04) draws its forecast with: the server's weather words pick an
 * icon through their code, and the forecast's weekday numbers (Monday 1 .. Sunday 7) and the
 * calendar's (Sunday 1 .. Saturday 7) become weekday labels.
 */
public class WeatherRulesTest {
    @Test
    public void weatherWordsPickTheirIcon() {
        assertEquals(305, WeatherIconUtils.getCode("小雨"));
        assertEquals(R.mipmap.icon_305, WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode("小雨")));
        // the wind words share the few wind icons
        assertEquals(WeatherIconUtils.getCode("烈风"), WeatherIconUtils.getCode("强风"));
    }

    @Test
    public void anUnknownWeatherWordGetsTheUnknownIcon() {
        assertEquals(R.mipmap.icon_999, WeatherIconUtils.getWeatherImageId(WeatherIconUtils.getCode("no such weather")));
    }

    @Test
    public void weekdayNumbersOfBothSchemesBecomeLabels() {
        assertEquals("周三", WeekUtils.getDateToWeek("3"));
        assertEquals("周日", WeekUtils.getDateToWeek("7"));
        assertEquals("", WeekUtils.getDateToWeek("8"));
        // 2026-12-16 is a Wednesday: Calendar's 4
        assertEquals(4, WeekUtils.DateToWeek("2026-12-16"));
        assertEquals("周三", WeekUtils.getDateToWeek(WeekUtils.DateToWeek("2026-12-16")));
        assertEquals(1, WeekUtils.getNextWeek(7));
        assertEquals(-1, WeekUtils.DateToWeek("not a date"));
    }
}
