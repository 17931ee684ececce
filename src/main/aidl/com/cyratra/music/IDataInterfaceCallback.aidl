package com.cyratra.music;

interface IDataInterfaceCallback {
    void onDataCallback(String json, int totalTimes, String fileUrl);
}
