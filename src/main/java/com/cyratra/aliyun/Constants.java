/*
 * Groups product and device identifiers and secrets as public static string constants, readable
 * anywhere without an instance.
 */
package com.cyratra.aliyun;

public class Constants {
    public static final String ProductKey="YOUR_PRODUCT_KEY";
    public static final String ProductSecret="YOUR_PRODUCT_SECRET";
    public static final String ProductId="YOUR_PRODUCT_ID";
    public static final String DeviceName="YOUR_DEVICE_NAME";
    public static final String DeviceSecret="YOUR_DEVICE_SECRET";
}
