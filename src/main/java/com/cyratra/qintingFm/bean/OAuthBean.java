/*
 * The Qingting open API's access reply: the access token the other requests carry, and how many
 * seconds it lasts.
 */
package com.cyratra.qintingFm.bean;

public class OAuthBean {
    private String access_token;
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
