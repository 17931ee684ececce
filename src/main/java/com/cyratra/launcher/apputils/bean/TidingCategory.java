/*
 * Reply of the calendar server's news-category call.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TidingCategory {
    private String reason;
    private List<ResultDTO> result;
    @SerializedName("error_code")
    private int errorCode;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String type;
        private String name;
    }
}
