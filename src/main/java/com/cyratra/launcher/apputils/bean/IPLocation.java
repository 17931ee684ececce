/*
 * Reply of the calendar server's IP-location call: the city the device's address lies in.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

public class IPLocation {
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
        private String country;
        private String province;
        private String city;

        public String getCity() {
            return city;
        }
    }
}
