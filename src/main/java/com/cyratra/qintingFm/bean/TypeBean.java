/*
 * The Qingting open API's category list reply: an error number and message, and the categories
 * (id and name).
 */
package com.cyratra.qintingFm.bean;

import java.util.List;

public class TypeBean {
    private int errorno;
    private String errormsg;
    private List<DataBean> data;

    public int getErrorno() {
        return errorno;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
