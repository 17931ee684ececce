package com.cyratra.settings.newSetting.fragment;

import android.app.Fragment;

/**
 * 设置菜单里占位的页面：NewSettingActivity 只把它加进 setting_fragment 容器，
 * WLAN/蓝牙两项直接打开系统设置，这个页面从不显示。
 */
public class NetWorkFragment extends Fragment {
}
