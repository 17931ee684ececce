/*
 * Plain holder for a stored login. SaveData.getLoginInfo fills all three fields or returns null.
 */
package com.cyratra.hotelpad.entry;

public class LoginTable {

    public String userId;
    public String token;
    public int type;
}
