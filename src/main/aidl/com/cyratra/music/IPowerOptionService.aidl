package com.cyratra.music;

interface IPowerOptionService {
    void onPowerOffOption();
    void onRunScreensaver();
}
