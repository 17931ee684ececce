/*
 * Reply of the calendar server's almanac call by hour: one entry per two-hour period of the day.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlmanacHourBean {
    private String reason;
    private List<ResultDTO> result;
    @SerializedName("error_code")
    private int errorCode;

    public List<ResultDTO> getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static class ResultDTO {
        private String yangli;
        private String hours;
        private String des;
        private String yi;
        private String ji;

        public String getHours() {
            return hours;
        }

        public String getYi() {
            return yi;
        }

        public String getJi() {
            return ji;
        }
    }
}
