/*
 * Hotel cloud login reply: the user id, token and share type that SaveData keeps.
 */
package com.cyratra.hotelpad.entry;

public class LoginSuccess {
    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private String useId;
        private String token;
        private int shareType;

        public String getUseId() { return useId; }
        public String getToken() { return token; }
        public int getShareType() { return shareType; }
    }
}
