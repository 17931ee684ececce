/*
 * The Qingting open API's channel page reply for a category filtered by one attribute value: the
 * channels (id, title, description, thumbnails, stream address) and the total count.
 */
package com.cyratra.qintingFm.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeFilterAllRadioBean {
    private int errorno;
    private String errormsg;
    private int total;
    private List<DataBean> data;

    public int getErrorno() {
        return errorno;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String description;
        private ThumbsBean thumbs;
        /** The channel's stream address. */
        private String stream;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public ThumbsBean getThumbs() {
            return thumbs;
        }

        public String getStream() {
            return stream;
        }

        public static class ThumbsBean {
            @SerializedName("200_thumb")
            private String _$200_thumb;
            @SerializedName("400_thumb")
            private String _$400_thumb;

            public String get_$200_thumb() {
                return _$200_thumb;
            }

            public String get_$400_thumb() {
                return _$400_thumb;
            }
        }
    }
}
