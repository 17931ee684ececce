/*
 * Reply of the current-weather service: under "t", the live weather of the city asked for.
 */
package com.cyratra.weather.bean;

import java.util.List;

public class CurrentWeatherBean {
    private TBean t;

    public TBean getT() {
        return t;
    }

    public static class TBean {
        private String status;
        private List<LivesBean> lives;

        public List<LivesBean> getLives() {
            return lives;
        }

        public static class LivesBean {
            private String province;
            private String city;
            private String weather;
            private String temperature;
            private String reporttime;

            public String getCity() {
                return city;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
