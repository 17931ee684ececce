/*
 * Reply of the calendar server's news-list call: one page of headlines of one news type.
 */
package com.cyratra.launcher.apputils.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TidingListBean {
    private String reason;
    private ResultDTO result;
    @SerializedName("error_code")
    private int errorCode;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private String stat;
        private String page;
        private String pageSize;
        private List<DataDTO> data;

        public String getPage() {
            return page;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public static class DataDTO {
            private String uniquekey;
            private String title;
            private String date;
            private String category;
            private String author_name;
            private String url;

            public String getUniquekey() {
                return uniquekey;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getAuthor_name() {
                return author_name;
            }
        }
    }
}
