/*
 * Keeps area names and a registry of power-control listeners for two audio areas. The eager
 * singleton initializes both channels through PT2314Option when the class loads, then calls
 * audioSwitch for area one. Area one's name lives in SPUtil preferences, while area two's name is
 * read from system properties; each has a default. Power control starts as area one in a static
 * field, which isArea1Control and getControlPowerType report.
 */
package com.cyratra.music.module;

import android.content.Context;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.settings.ReadConfigFile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * 区域管理类，管理区域名称以及电源控制监听等
 */
public class AreaManager {

    /*功放AREA1*/
    public static final int AREA1 = 11;
    /*功放AREA2*/
    public static final int AREA2 = 12;
    /**
     * This and AREA_NORMAL both equal -1, so a plain int comparison cannot tell them apart.
     */
    public static final int CONTROL_CHANGED = -1;
    public static final int AREA_NORMAL = -1;

    public static final int AREA_SYN = 13;

    /**
     * Source retention only marks parameters and fields; nothing of it remains at runtime.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Area {
    }


    //操作来源
    /*系统内部*/
    public static final String OPERATION_TYPE_SYSTEM = "system";
    /*有切歌需求的地方调用*/
    public static final String OPERATION_TYPE_FOR_MUSIC_SWITCH = "switch";
    /*其余都为other*/
    public static final String OPERATION_TPYE_OTHER = "other";


    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
    }


    /**
     * Created before the static fields declared below it are assigned. The constructor and init
     * must not read AREA1_DEFAULT_NAME, controlPowerType or TAG, because they are still null at
     * that point.
     */
    private static final AreaManager instance = new AreaManager();

    /*区域一的默认名字*/
    private static final String AREA1_DEFAULT_NAME = ReadConfigFile.getInstance().getModel();

    /*主区域电源控制*/
    private static ControlPowerType controlPowerType = ControlPowerType.CONTROL_POWER_TYPE_AREA1;

    private static final String TAG = AreaManager.class.getName();



    private Context mContext = null;
    private PT2314Option pt2314Option = null;
    /*区域二上次的状态*/
    private boolean mArea2LastMuteState = true;

    /**
     * Instance field initializers, including the null assignments of propertiesUtils and spUtil
     * further down, run before this body, so the values set here are not overwritten.
     */
    private AreaManager() {
        mContext = MusicApplication.getInstance();
        pt2314Option = PT2314Option.getInstance();
        spUtil = SPUtil.getIntance(mContext);
        propertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());
        init();
    }

    public static AreaManager getInstance() {
        return instance;
    }


    private void init() {
        //初始化区域一，二
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_1);
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_2);


        // Runs only after both channels are initialized, and is applied to area one only.
        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
    }


    private SystemPropertiesUtils propertiesUtils = null;
    private SPUtil spUtil = null;



    private static final String AREA2_DEFAULT_NAME = "区域二";

    /**
     * 获取区域一名字
     */
    public String getArea1Name() {
        // Example: when nothing is stored under the key, the model from ReadConfigFile is
        // returned.
        return spUtil.getString("persist.yz.room1.name", AREA1_DEFAULT_NAME);
    }

    /**
     * 获取区域二名字
     */
    public String getArea2Name() {

        // Read from system properties rather than from SPUtil, so setArea1Name has no area-two
        // counterpart here.
        return propertiesUtils.getString("persist.yz.room2.name", AREA2_DEFAULT_NAME);

    }

    /**
     * 设置区域一名字
     */
    public void setArea1Name(String area1Name) {
        spUtil.put("persist.yz.room1.name",area1Name);

    }


    /**
     * Returns false when preferences are unavailable.
     */
    public boolean getArea1LockState() {
        if (spUtil == null) {
            return false;
        }
        return spUtil.getBoolean("ROOM1_IS_LOCK");
    }

    public boolean getArea2LockState() {
        if (spUtil == null) {
            return false;
        }
        return spUtil.getBoolean("ROOM2_IS_LOCK");
    }



    /**
     * 电源控制监听
     */
    private List<OnControlPowerListener> controlPowerCallBack = new ArrayList<>();

    /**
     * Add is synchronized and skips duplicates: adding the same listener twice keeps one entry,
     * and null is ignored.
     */
    public synchronized void addControlPowerListener(OnControlPowerListener l) {
        if (l != null && controlPowerCallBack != null) {
            if (!controlPowerCallBack.contains(l)) {
                controlPowerCallBack.add(l);
            }
        }
    }


    /**
     * Unlike add and remove, this is not synchronized.
     */
    public void release() {
        if (controlPowerCallBack != null)
            controlPowerCallBack.clear();
    }


    public synchronized void removeControlPowerListener(OnControlPowerListener l) {
        if (l != null && controlPowerCallBack != null) {
            if (controlPowerCallBack.contains(l)) {
                controlPowerCallBack.remove(l);
            }
        }
    }


    /**
     * True while controlPowerType still holds its initial area-one value.
     */
    public boolean isArea1Control() {
        return controlPowerType == ControlPowerType.CONTROL_POWER_TYPE_AREA1;
    }


    public boolean isArea2Control() {
        return controlPowerType == ControlPowerType.CONTROL_POWER_TYPE_AREA2;
    }

    /**
     * 两个区域同步控制
     */
    public boolean isSynControl() {
        return controlPowerType == ControlPowerType.CONTROL_POWER_TYPE_SYN;
    }

    public ControlPowerType getControlPowerType() {
        return controlPowerType;
    }

    /**
     * 切换电源控制(区域一, 区域二, 同步), 并通知监听者
     */
    public synchronized void setControlPower(ControlPowerType type) {
        controlPowerType = type;
        for (OnControlPowerListener l : new ArrayList<>(controlPowerCallBack)) {
            l.OnControlPowerChange(type);
        }
    }

    public interface OnControlPowerListener {
        /**
         * 电源控制类型变化时的回调
         */
        void OnControlPowerChange(ControlPowerType type);


    }


}
