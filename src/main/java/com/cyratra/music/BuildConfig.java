package com.cyratra.music;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cyratra.music";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "YZ64_HuiDanSmart";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "YZ64_HuiDan_Player_2022-12-09-10-37";
  // Field from product flavor: YZ64_HuiDan
  public static final String FLAVOR_versionCode = "YZ64_HuiDan";
  // Field from product flavor: smart
  public static final String FLAVOR_function = "smart";
}
