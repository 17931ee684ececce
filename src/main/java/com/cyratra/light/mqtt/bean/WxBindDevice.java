/*
 * The cloud's answer to "who is bound to this device": one entry per bound WeChat user.
 */
package com.cyratra.light.mqtt.bean;

import java.util.List;

public class WxBindDevice {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataDTO> getData() { return data; }
    public void setData(List<DataDTO> data) { this.data = data; }

    public static class DataDTO {
        private String userKey;
        private String userName;
        private String photoUrl;

        public String getUserKey() { return userKey; }
        public void setUserKey(String userKey) { this.userKey = userKey; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getPhotoUrl() { return photoUrl; }
        public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    }
}
