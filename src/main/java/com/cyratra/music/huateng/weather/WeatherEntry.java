/*
 * The weather server's reply as Gson reads it: "t" holds the "lives" list, each live with the weather
 * text and the temperature.
 */
package com.cyratra.music.huateng.weather;

import java.util.List;

public class WeatherEntry {
    private TBean t;

    public TBean getT() {
        return t;
    }

    public void setT(TBean t) {
        this.t = t;
    }

    public static class TBean {
        private List<LivesBean> lives;

        public List<LivesBean> getLives() {
            return lives;
        }

        public void setLives(List<LivesBean> lives) {
            this.lives = lives;
        }
    }

    public static class LivesBean {
        private String weather;
        private String temperature;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
