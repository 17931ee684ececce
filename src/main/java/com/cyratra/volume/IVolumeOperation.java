/*
 * Declares the volume operations for area 1, the voice/alarm stream, boot and maximum levels, and
 * the PT2314 hardware module, including fade-ins. Setters take levels that the docs give as 0 to
 * 100, and getters return levels in that range. VolumeOperationImp is the implementation, and its
 * behaviour below explains the contract.
 */
package com.cyratra.volume;

import com.cyratra.music.utils.VolumeControlType;

public interface IVolumeOperation {

    /**
     * In VolumeOperationImp the flag is only forwarded to MusicOptionDefault.setAtMusic.
     */
    void hideVolumeView(boolean state);

    /**
     * The main setter: caps at the stored maximum, updates mute state, the PT2314 channel, the
     * music stream and listeners.
     */
    void setArea1Volume(int value);

    /**
     * The double is a fraction of the area-1 maximum, e.g. 0.5 with maximum 80 sets 40, and the
     * result is truncated toward zero.
     */
    void setArea1Volume(double value);

    /**
     * 设置Android音量，可选择是否保存结果
     * */
    void setArea1Volume(int value,boolean save);
    /**
     * 静音
     * */
    void muteArea1Volume();
    /**
     * 取消静音
     * */
    void resumeArea1Volume();
    /**
     * 导航声音
     * */
    void setVoiceVolume(int value);

    /**
     * Sets the notification stream directly, with no cap or mute handling.
     */
    void setNotificationVolume(int value);
    /**
     * 开机音量
     * */
    void setBootVolume(int value);
    /**
     * 最大音量
     * */
    void setMaxVolume(int value);
    /**
     * 设置硬解模块声音
     * */
    void setPt2314Volume(VolumeControlType type, int value);
    /***重置PT2314为当前区域1音量*/
    void resetPt2314Volume();
    /**
     * 设置Android音量
     * */
    void setAndroidVolume(int value);
    /**
     * 系统音量变化
     * */
    void onSystemVolumeChanged(int value);
    /**
     * 获取Android音量
     *@return 返回当前Android音量 范围[0-100]
     * */
    int getArea1Volume();

    /**
     * 获取语音音量
     *@return 返回当前语音音量 范围[0-100]
     * */
    int getVoiceVolume();
    /**
     * 获取语音最大音量
     *@return 返回当前语音最大音量 范围[0-100]
     * */
    int getVoiceMaxVolume();
    /**
     * 获取Android最大音量
     *@return 返回Android最大音量 范围[0-100]
     * */
    int getArea1MaxVolume();
    /**
     * getBootVolume
     *@return 返回开机音量 范围[0-100]
     * */
    int getBootVolume();
    /**
     * 获取PT2314上次保持的Android音量
     *@return 返回Android音量 范围[0-100]
     * */
    int getAndroidPt2314Volume();
    /**
     * 获取PT2314上次保持的BT音量
     *@return 返回BT音量 范围[0-100]
     * */
    int getBtPt2314Volume();

    /**
     * VolumeOperationImp always returns 0.
     */
    int getAuxPt2314Volume();


    /**
     * VolumeOperationImp ignores values above 100 and otherwise stores the value in both
     * preferences and a system property.
     */
    void setArea1MaxVolume(int value);
    /**
     * 是否静音区域1
     *@return 返回是否静音区域1
     * */
    boolean getMute();
    /**
     * 开机渐入
     * */
    void volumeArea1SlowlyIn();

    /**
     * A thread-based fade; calling it again stops the previous fade before starting a new one.
     */
    void volumeArea1SlowlyInSync();
    /**
     * 渐出
     * */
    void volumeArea1SlowlyOut();
    /**
     * 蓝牙切歌渐入
     * @param switchPlayer 是否切歌
     * */
    void volumeAuxSlowlyIn(boolean switchPlayer);
    /**蓝牙语音渐入*/
    void volumeAuxVoiceSlowlyIn();

    void setArea2Volume(int value);

    int getArea2Volume();

    int getArea2MaxVolume();
}
