/*
 * Declares the HDMI control contract together with the property keys, defaults, resolution codes
 * and message strings that HdmiControl uses.
 */
package com.cyratra.settings.hdmi;

public interface IHdmi {

    //分辨率
    public static final int HDMI_720_576p = 2;
    /**
     * Resolution codes are the integers stored under HDMI_RESOLUTION_PROPERTY and matched by
     * resolutionToString.
     */
    public static final int HDMI_720_480P = 19;
    public static final int HDMI_1280_720P = 8;
    public static final int HDMI_1920_1080P = 18;


    public static final String HDMI_RESOLUTION_PROPERTY = "persist.hwc.resolution";

    public static final String HDMI_VIDEO_SWITCH_KEY = "persist.sntron.video";
    public static final String HDMI_AUDIO_SWITCH_KEY = "persist.sntron.audio";
    public static final String HDMI_AUDIO_SWITCH_OPEN = "1";
    public static final String HDMI_AUDIO_SWITCH_CLOSE = "0";

    /**
     * getResolution parses this when the property is unset; its value equals HDMI_1280_720P.
     */
    public static final String DEFALUT_RESONLUTION = "8";

    public static final String DEFAULT_MODE = "secondary";
    public static final String HDMI_MODE_PROPERTY = "hwc.hdmimode";

    public static final String OPEN_HDMI_AUDIO_VALUE = "YZ_HDMI_1";
    public static final String CLOSE_HDMI_AUDIO_VALUE = "YZ_HDMI_0";

    /**
     * Kernel file written by hdmiVideoSwitch, which writes to it only if it already exists.
     */
    static final String path = "/proc/hdmi-onoff";

    /**
     * The annotation is kept in source only, so it adds no runtime check on the value.
     */
    void setResolution(@Resonlution int resolution);

    int getResolution();

    String getHDMIMode();

    void hdmiVideoSwitch(boolean isOpen);
    void hdmiAudioSwitch(boolean isOpen);

    String resolutionToString();

    boolean videoIsOpen();
    boolean audioIsOpen();
    void init();
}
