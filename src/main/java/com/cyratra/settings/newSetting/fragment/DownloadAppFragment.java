package com.cyratra.settings.newSetting.fragment;

import android.app.Fragment;
import android.widget.ImageView;

/**
 * 下载手机 App 的二维码页面（DownloadAppFragment_ViewBinding 绑定 download_app_qr）
 */
public class DownloadAppFragment extends Fragment {
    ImageView downloadAppQr;
}
