/*
 * Translates spoken Chinese mode phrases into the English mode tokens that SmartHomeLocalIot sets
 * on an IotValue.
 */
package com.cyratra.DUIVoice.constants.data;

import java.util.HashMap;
import java.util.Map;

public class ModeDataConversion {
    public static final String COOL_MODE = "制冷模式";
    public static final String HEAT_MODE = "制热模式";
    public static final String UP_DOWN_SWING_MODE = "上下扫风模式";
    public static final String LEFT_RIGHT_SWING_MODE = "左右扫风模式";
    public static final String UP_DOWN_SWING_MODE2 = "上下摆风模式";
    public static final String LEFT_RIGHT_SWING_MODE2 = "左右摆风模式";
    public static final String SWING_MODE = "扫风模式";
    public static final String DEHUMIDIFICATION_MODE = "除湿模式";
    public static final String AUTO_MODE = "自动模式";
    public static final String MANUAL_MODE = "手动模式";
    public static final String SLEEP_MODE = "睡眠模式";

    /**
     * Keys must match the phrase exactly, so "制冷" without "模式" gets null from get. Several phrases
     * share one token, and SWING_MODE maps to LEFT_RIGHT_SWING.
     */
    private static Map<String,String> modeMap = new HashMap<String,String>();

    static {
        modeMap.put(COOL_MODE, "COOL");
        modeMap.put(HEAT_MODE, "HEAT");
        modeMap.put(UP_DOWN_SWING_MODE, "UP_DOWN_SWING");
        modeMap.put(LEFT_RIGHT_SWING_MODE, "LEFT_RIGHT_SWING");
        modeMap.put(UP_DOWN_SWING_MODE2, "UP_DOWN_SWING");
        modeMap.put(LEFT_RIGHT_SWING_MODE2, "LEFT_RIGHT_SWING");
        modeMap.put(SWING_MODE, "LEFT_RIGHT_SWING");
        modeMap.put(DEHUMIDIFICATION_MODE, "DEHUMIDIFICATION");
        modeMap.put(AUTO_MODE, "AUTO");
        modeMap.put(MANUAL_MODE, "MANUAL");
        modeMap.put(SLEEP_MODE, "SLEEP");
    }

    /**
     * Returns the shared static map itself, so a caller that puts or removes entries changes the
     * lookup for every other user.
     */
    public static Map<String, String> getModeMap() {
        return modeMap;
    }
}
