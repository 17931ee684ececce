/*
 * Reply of the air-quality service: a "HeWeather6" list whose entries carry a status and the
 * city's current air quality.
 */
package com.cyratra.weather.bean;

import java.util.List;

public class AirQualityBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private String status;
        private AirNowCityBean air_now_city;

        public String getStatus() {
            return status;
        }

        public AirNowCityBean getAir_now_city() {
            return air_now_city;
        }

        public static class AirNowCityBean {
            private String aqi;
            private String qlty;

            public String getQlty() {
                return qlty;
            }
        }
    }
}
