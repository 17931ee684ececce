/*
 * Reply of the calendar server's calendar call for today: the day's date with its lunar data.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

public class YZCnCalender {
    private String reason;
    private ResultDTO result;
    @SerializedName("error_code")
    private int errorCode;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private DataDTO data;

        public DataDTO getData() {
            return data;
        }

        public static class DataDTO {
            private String date;
            private String weekday;
            private String lunarYear;
            private String lunar;
            private String suit;
            private String avoid;

            public String getDate() {
                return date;
            }
        }
    }
}
