/*
 * OAuth2 token endpoint reply.
 */
package com.cyratra.smartui.oauth;

public class TokenResponse {
    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccess_token() { return access_token; }
    public String getRefresh_token() { return refresh_token; }
    public long getExpires_in() { return expires_in; }
}
