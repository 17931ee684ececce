package com.cyratra.music;

interface OnLineMusicCallback {
    void OnDataResult(String code, String data);
}
