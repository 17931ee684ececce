/*
 * Integer codes that activities share to identify OAuth outcomes and the add-appliance request.
 */
package com.cyratra.smartui.common;

public class ActivityRequestCode {

    public static final int REQUEST_OAUTH_SUCCESS = 0;
    public static final int REQUEST_OAUTH_FAIL = 1;
    public static final int CANCEL_OAUTH = 2;
    public static final int ADD_APPLIANCE_ACTIVITY_REQUEST_CODE = 3;

}
