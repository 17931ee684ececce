/*
 * Reply of the calendar server's weather call for one city: the current weather and the next days' forecast.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityWeather {
    private String reason;
    private ResultDTO result;
    @SerializedName("error_code")
    private int errorCode;

    public ResultDTO getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static class ResultDTO {
        private String city;
        private RealtimeDTO realtime;
        private List<FutureDTO> future;

        public String getCity() {
            return city;
        }

        public RealtimeDTO getRealtime() {
            return realtime;
        }

        public List<FutureDTO> getFuture() {
            return future;
        }

        public static class RealtimeDTO {
            private String temperature;
            private String humidity;
            private String info;
            private String wid;
            private String direct;
            private String power;
            private String aqi;

            public String getTemperature() {
                return temperature;
            }

            public String getInfo() {
                return info;
            }

            public String getAqi() {
                return aqi;
            }
        }

        public static class FutureDTO {
            private String date;
            private String temperature;
            private String weather;
            private String direct;

            public String getDate() {
                return date;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getWeather() {
                return weather;
            }
        }
    }
}
