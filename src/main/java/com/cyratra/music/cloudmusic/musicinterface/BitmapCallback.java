package com.cyratra.music.cloudmusic.musicinterface;

import android.graphics.Bitmap;

/** 专辑封面图片请求结果 */
public interface BitmapCallback {
    void OnBitmapRequestSuccess(Bitmap bitmap);

    void OnBitmapRequestFailure();
}
