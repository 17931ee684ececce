package com.cyratra.settings.newSetting.fragment;

import android.app.Fragment;

/**
 * 设置菜单里占位的页面：NewSettingActivity 只把它加进 setting_fragment 容器，
 * 投屏设置，没有自己的视图。
 */
public class DLASettingFragment extends Fragment {
}
