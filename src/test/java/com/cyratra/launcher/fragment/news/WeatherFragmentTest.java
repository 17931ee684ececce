package com.cyratra.launcher.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.music.util.SPUtil;
import com.cyratra.weather.activity.CityChangedActivity;
import com.cyratra.weather.activity.WeatherActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/**
 * J04: the weather tile of the home's news page opens the weather screen on the tile's city (the IP
 * city, not the weather server's default); a city chosen there from
 * the bundled city database shows that city's weather from the weather server (its stand-in's data);
 * a search there that matches no city lists none.
 * (In this package, the tile's, the test runs after the Ximalaya player's test: the home's players
 * outlive a test in the one JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    /** The chosen city is kept in the app's preferences singleton (one JVM). */
    @After
    public void noCityKept() {
        SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("current_location", "");
    }

    private static void await(TextView view, String text) throws Exception {
        for (int i = 0; i < 200 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aCityChosenInTheWeatherScreenShowsItsWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the tile: the range once with its unit, tomorrow's date as month-day
        await(home.findViewById(R.id.week_1), "12-17");
        assertEquals("12-17", ((TextView) home.findViewById(R.id.week_1)).getText().toString());
        assertEquals("16/23℃", ((TextView) home.findViewById(R.id.weather_temperature)).getText().toString());
        ((ViewGroup) home.findViewById(R.id.show_content5)).getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), open.getComponent().getClassName());

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
        TextView city = weather.findViewById(R.id.tv_city);
        await(city, "深圳市");
        assertEquals("深圳市", city.getText().toString());

        weather.findViewById(R.id.city_switchover).performClick();
        Intent pick = shadowOf(weather).getNextStartedActivityForResult().intent;
        CityChangedActivity cities = Robolectric.buildActivity(CityChangedActivity.class, pick).setup().get();
        // a search narrowed to no city lists none (the earlier match is not left to tap)
        EditText search = cities.findViewById(R.id.search_city);
        search.setText("北京");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.setText("北京x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("共找到0个城市", ((TextView) cities.findViewById(R.id.tv_search_total)).getText().toString());
        search.setText("");
        RecyclerView hot = cities.findViewById(R.id.city_list_hot_view);
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 1000);
        // the hot cities' second row (深圳) sits under the first, a thin divider between them
        assertTrue(hot.findViewHolderForAdapterPosition(3).itemView.getTop() - hot.findViewHolderForAdapterPosition(0).itemView.getBottom() <= 2);
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(weather).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        await(city, "北京市");
        assertEquals("北京市", city.getText().toString());
        assertEquals("晴", ((TextView) weather.findViewById(R.id.tv_weather_text)).getText().toString());
    }

    /** A city picker opened again while the first one is still there lists each hot city once. */
    @Test
    public void aCityPickerOpenedAgainListsEachHotCityOnce() {
        ActivityController<CityChangedActivity> first = Robolectric.buildActivity(CityChangedActivity.class).setup();
        int hotCities = ((RecyclerView) first.get().findViewById(R.id.city_list_hot_view)).getAdapter().getItemCount();
        assertTrue(hotCities > 0);
        ActivityController<CityChangedActivity> again = Robolectric.buildActivity(CityChangedActivity.class).setup();
        RecyclerView hot = again.get().findViewById(R.id.city_list_hot_view);
        assertEquals(hotCities, hot.getAdapter().getItemCount());
        again.destroy();
        first.destroy();
    }
}
