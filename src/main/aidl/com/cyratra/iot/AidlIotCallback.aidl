package com.cyratra.iot;

interface AidlIotCallback {
    void onIotAidlCallBack(int action, String result);
}
