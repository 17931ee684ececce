/*
 * Reply of the calendar server's almanac call for one day: what the day suits (yi) and what to avoid (ji), with its other almanac entries.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

public class AlmanacDayBean {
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
        private String id;
        private String yangli;
        private String yinli;
        private String wuxing;
        private String chongsha;
        private String baiji;
        private String jishen;
        private String yi;
        private String xiongshen;
        private String ji;

        public String getYangli() {
            return yangli;
        }

        public String getYinli() {
            return yinli;
        }

        public String getWuxing() {
            return wuxing;
        }

        public String getChongsha() {
            return chongsha;
        }

        public String getBaiji() {
            return baiji;
        }

        public String getJishen() {
            return jishen;
        }

        public String getYi() {
            return yi;
        }

        public String getXiongshen() {
            return xiongshen;
        }

        public String getJi() {
            return ji;
        }
    }
}
