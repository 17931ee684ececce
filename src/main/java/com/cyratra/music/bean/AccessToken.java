/*
 * The access token of an IoT vendor cloud account (OAuth): vendor id, name, address and picture, whether it is authorised and added, and the tokens with their creation and expiry times; kept by AccessTokenDao.
 */
package com.cyratra.music.bean;

public class AccessToken {
    private String vendorId;
    private String vendorName;
    private String vendorUrl;
    private String vendorPic;
    private boolean isAuth;
    private String accessToken;
    private String refreshToken;
    private long expires_time;
    private long create_time;
    private boolean isAdded;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccessTokenDao myDao;

    public AccessToken(String vendorId, String vendorName, String vendorUrl, String vendorPic, boolean isAuth, String accessToken, String refreshToken, long expires_time, long create_time, boolean isAdded) {
        this.vendorId = vendorId;
        this.vendorName = vendorName;
        this.vendorUrl = vendorUrl;
        this.vendorPic = vendorPic;
        this.isAuth = isAuth;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expires_time = expires_time;
        this.create_time = create_time;
        this.isAdded = isAdded;
    }

    public AccessToken() {
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorUrl() {
        return this.vendorUrl;
    }

    public void setVendorUrl(String vendorUrl) {
        this.vendorUrl = vendorUrl;
    }

    public String getVendorPic() {
        return this.vendorPic;
    }

    public void setVendorPic(String vendorPic) {
        this.vendorPic = vendorPic;
    }

    public boolean getIsAuth() {
        return this.isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpires_time() {
        return this.expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean getIsAdded() {
        return this.isAdded;
    }

    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAccessTokenDao() : null;
    }
}
