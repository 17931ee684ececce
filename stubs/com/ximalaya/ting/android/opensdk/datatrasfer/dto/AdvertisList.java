/*
 * Stand-in for the Ximalaya open SDK's old-layer AdvertisList (no registry serves the SDK), built
 * by Advertis.constructAdvertisList.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto;

import java.util.List;

public class AdvertisList {
    private int ret;
    private String msg;
    private int source;
    private int responseId;
    private List<Advertis> advertisList;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getResponseId() {
        return responseId;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    public List<Advertis> getAdvertisList() {
        return advertisList;
    }

    public void setAdvertisList(List<Advertis> advertisList) {
        this.advertisList = advertisList;
    }
}
