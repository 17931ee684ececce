/*
 * Reply of the calendar server's news-detail call for one uniquekey: the article's HTML and its title and date.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

public class TidingContent {
    private String reason;
    private ResultDTO result;
    @SerializedName("error_code")
    private int errorCode;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private String uniquekey;
        private DetailDTO detail;
        private String content;

        public DetailDTO getDetail() {
            return detail;
        }

        public String getContent() {
            return content;
        }

        public static class DetailDTO {
            private String title;
            private String date;
            private String category;
            private String author_name;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
