/*
 * Holds login request values as public fields, with clientType fixed at "2" for every instance and
 * a toString that prints all five fields.
 */
package com.cyratra.hotelpad.entry;

public class login_req {
    public String clientType = "2";
    public int loginType;
    public String clientId;
    public String account;
    public String password;

    /**
     * The imei argument is stored as clientId; there is no separate imei field.
     */
    public login_req(int loginType, String account, String password, String imei) {
        this.loginType = loginType;
        this.account = account;
        this.password = password;
        this.clientId = imei;
    }

    @Override
    public String toString() {
        return " clientType[" + clientType +
                "] loginType[" + loginType +
                "] clientId[" + clientId +
                "] account[" + account +
                "] password[" + password + "]";
    }
}
