/*
 * Vendor list reply of the IoT cloud: the vendors the user can log in to.
 */
package com.cyratra.smartui.bean;

import com.cyratra.music.bean.AccessToken;

import java.util.List;

public class VendorApi {
    private List<AccessToken> vendor;

    public List<AccessToken> getVendor() { return vendor; }
}
