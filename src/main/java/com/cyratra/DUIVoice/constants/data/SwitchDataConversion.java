/*
 * Maps spoken switch verbs to request names for the local IoT on-off path.
 */
package com.cyratra.DUIVoice.constants.data;

import java.util.HashMap;
import java.util.Map;

public class SwitchDataConversion {

    public static final String ON_SWITCH = "打开";
    public static final String OFF_SWITCH = "关闭";
    public static final String CHANGE_SWITCH = "切换";
    public static final String ADJUST_SWITCH = "调节";
    public static final String SETTING_SWITCH = "设置";
    public static final String EXECUTE ="执行";

    /**
     * Only 关闭 (turn off) yields TurnOffRequest. Every other listed verb yields TurnOnRequest, and
     * an unlisted verb gets null from the exact-key lookup.
     */
    private static Map<String,String> switchMap = new HashMap<String,String>();

    static {
        switchMap.put(ON_SWITCH, "TurnOnRequest");
        switchMap.put(CHANGE_SWITCH, "TurnOnRequest");
        switchMap.put(ADJUST_SWITCH, "TurnOnRequest");
        switchMap.put(SETTING_SWITCH, "TurnOnRequest");
        switchMap.put(OFF_SWITCH, "TurnOffRequest");
        switchMap.put(EXECUTE,"TurnOnRequest");
    }

    /**
     * Hands back the live static map itself.
     */
    public static Map<String, String> getSwitchMap() {
        return switchMap;
    }
}
