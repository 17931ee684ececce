/*
 * Reply of the calendar server's today-in-history detail call for one event id: its text and pictures.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayHistoryItem {
    private String reason;
    private List<ResultDTO> result;
    @SerializedName("error_code")
    private int errorCode;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String e_id;
        private String title;
        private String content;
        private String picNo;
        private List<PicUrlDTO> picUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<PicUrlDTO> getPicUrl() {
            return picUrl;
        }

        public static class PicUrlDTO {
            private String pic_title;
            private int id;
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
