/*
 * Declares home-control operations an implementer carries out, grouped as curtains, air
 * conditioning, lights, scene modes, TV and a lantern. Only the light methods take data: an on/off
 * flag, a colour list string and four brightness strings.
 */
package com.cyratra.music.voice;

/**
 * 语音控制接口
 */
public interface VoiceParseControl {

    /**
     * 窗帘
     */
    void curtainOpon();//打开窗帘

    void curtainClose();//关闭窗帘

    void curtainAutoOpen();//开启窗帘自动模式

    void curtainAutoClose();//关闭窗帘自动模式

    /**
     * 空调
     */

    void acOpen();

    void acClose();

    /**
     * 灯光
     */

    void lampOpen(boolean isOpen);

    void lampColor(String lampListStr);

    void lampBrightness(String brightness1, String brightness2, String brightness3, String brightness4);


    /**
     * 模式
     */

    void inHome();//进入回家模式

    void outHome();//退出回家模式

    void readingModel();//进入阅读模式

    void partyModel();//进入派对模式

    void sleepModel();//进入睡眠模式

    /**
     * 电视
     */

    void openTV();


    /**
     * 红灯笼
     */

    void redLantern();


}
