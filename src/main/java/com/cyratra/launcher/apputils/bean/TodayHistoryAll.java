/*
 * Reply of the calendar server's today-in-history list: the events of this day in past years.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayHistoryAll {
    private String reason;
    private List<ResultDTO> result;
    @SerializedName("error_code")
    private int errorCode;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String day;
        private String date;
        private String title;
        private String e_id;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getE_id() {
            return e_id;
        }
    }
}
