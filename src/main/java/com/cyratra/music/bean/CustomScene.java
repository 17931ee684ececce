/*
 * Models one custom scene. It holds the scene's id and display data, the light control values it
 * sends (target address, DALI address and control code, CT low and high codes), its role as an
 * entry in the scene list, the music to play, and an alarm schedule made of hour, minute, a
 * weekday mask and a time value. CustomScenePlayMusicManager reads musicSource and musicPath from
 * it. DaysOfWeek encodes weekday positions 0 to 6 plus a once flag in an int mask and computes the
 * next matching weekday.
 */
package com.cyratra.music.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Calendar;

/**
 * 自定义场景模型
 */
public class CustomScene {

    /**
     * String constants for list actions, address scope and itemType; only their values are defined
     * here, and nothing in the class checks fields against them.
     */
    public static final String add_item = "add_item";
    public static final String delete_item = "delete_item";
    public static final String single_address = "single";
    public static final String group_address = "group";
    public static final String all_address = "all";
    public static final String ITEM_TYPE_ADD = "add";
    public static final String ITEM_TYPE_DELETE = "delete";
    public static final String ITEM_TYPE_NORMAL = "normal";

    /**
     * fastjson skips Id in both directions, so serialized scenes carry no id.
     */
    @JSONField(serialize = false,deserialize = false)
    private Long Id;
    /**
     * 场景ID
     */
    private String sceneId;
    private String name;
    private String icon;
    //目标地址(即设备地址)
    private String srcAddress;
    //DALI地址
    private String daliAddress;
    //DALI控制码
    private String daliControlCode;
    //CT控制码低地址
    private String ctControlLow;
    //CT控制码高地址
    private String ctControlHeight;
    // 该字段为add 、 delete 、normal 代表自定义场景列表中的item 项
    private String itemType;
    //是否选中
    private boolean isCheck;
    //是否控制CT指令
    private boolean isControlCT;
    //场景类型
    private String sceneType;

    /**
     * Defaults to 14; CustomScenePlayMusicManager acts only on 0, so a scene that keeps this
     * default plays no music there.
     */
    private int musicSource = 14;
    private String musicName;
    private String musicPath;
    /**
     * hour and minute default to -1, outside any clock value, so a scene built with the
     * no-argument constructor can be told apart from one set to 00:00.
     */
    private int hour = -1;
    private int minute = -1;
    //0~6 周一~周日
    private int daysOfWeek;
    private long time;
    /**
     * Enabled by default for no-argument construction.
     */
    private boolean alarmEnabled = true;

    public CustomScene() {

    }

    /**
     * Copies all twenty-one arguments in order with no checks; hour and minute keep whatever is
     * passed, even -1.
     */
    public CustomScene(Long id, String sceneId, String name, String icon, String srcAddress, String daliAddress, String daliControlCode, String ctControlLow, String ctControlHeight, String itemType, boolean isCheck, boolean isControlCT, String sceneType, int musicSource, String musicName, String musicPath, int hour, int minute, int daysOfWeek, long time, boolean alarmEnabled) {
        Id = id;
        this.sceneId = sceneId;
        this.name = name;
        this.icon = icon;
        this.srcAddress = srcAddress;
        this.daliAddress = daliAddress;
        this.daliControlCode = daliControlCode;
        this.ctControlLow = ctControlLow;
        this.ctControlHeight = ctControlHeight;
        this.itemType = itemType;
        this.isCheck = isCheck;
        this.isControlCT = isControlCT;
        this.sceneType = sceneType;
        this.musicSource = musicSource;
        this.musicName = musicName;
        this.musicPath = musicPath;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.time = time;
        this.alarmEnabled = alarmEnabled;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public String getDaliAddress() {
        return daliAddress;
    }

    public void setDaliAddress(String daliAddress) {
        this.daliAddress = daliAddress;
    }

    public String getDaliControlCode() {
        return daliControlCode;
    }

    public void setDaliControlCode(String daliControlCode) {
        this.daliControlCode = daliControlCode;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public String toString() {
        return "CustomScene{" +
                "Id=" + Id +
                ", sceneId='" + sceneId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", daliAddress='" + daliAddress + '\'' +
                ", daliControlCode='" + daliControlCode + '\'' +
                ", itemType='" + itemType + '\'' +
                '}';
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public String getCtControlLow() {
        return ctControlLow;
    }

    public void setCtControlLow(String ctControlLow) {
        this.ctControlLow = ctControlLow;
    }

    public String getCtControlHeight() {
        return ctControlHeight;
    }

    public void setCtControlHeight(String ctControlHeight) {
        this.ctControlHeight = ctControlHeight;
    }

    public boolean getIsControlCT() {
        return isControlCT;
    }

    public void setIsControlCT(boolean controlCT) {
        isControlCT = controlCT;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public int getMusicSource() {
        return musicSource;
    }

    public void setMusicSource(int musicSource) {
        this.musicSource = musicSource;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }


    /**
     * Bits 0 to 6 stand for Monday to Sunday and bit 7 (value 128) for a one-time alarm; for
     * example, Monday plus Wednesday is 1 | 4 = 5.
     */
    public static final class DaysOfWeek {
        public DaysOfWeek(int days) {
            mDays = days;
        }

        /**
         * Equals 1 << POSITION_ONCE, so isSet(POSITION_ONCE) is true when this bit is on.
         */
        public static final int ONCE = 128;

        public static final int POSITION_MONDAY = 0;
        public static final int POSITION_TUESDAY = 1;
        public static final int POSITION_WEDNESDAY = 2;
        public static final int POSITION_THURSDAY = 3;
        public static final int POSITION_FRIDAY = 4;
        public static final int POSITION_SATURDAY = 5;
        public static final int POSITION_SUNDAY = 6;
        public static final int POSITION_ONCE = 7;

        /**
         * Indexed by position, giving the Calendar constant for that day; for example, DAY_MAP[6]
         * is Calendar.SUNDAY.
         */
        private static int[] DAY_MAP = new int[] {
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY,
        };

        private int mDays;

        public boolean isSet(int day) {
            // Tests one bit; with mDays 5, isSet(0) and isSet(2) are true and isSet(1) is false.
            return (mDays & (1 << day)) > 0;
        }

        public void set(int day, boolean set) {
            if (set) {
                // Turning on ONCE replaces the whole mask with 128 and drops all weekdays. Turning
                // on a weekday ORs its bit in and leaves any ONCE bit set. Turning anything off
                // clears just that bit.
                if (day == POSITION_ONCE) {
                    mDays = ONCE;
                } else {
                    mDays |= (1 << day);
                }
            } else {
                mDays &= ~(1 << day);
            }
        }
        /**
         * Returns the raw mask, with weekday bits and the ONCE bit together.
         */
        public int getCoded() {
            return mDays;
        }


        // Returns days of week encoded in an array of booleans.
        public boolean[] getBooleanArray() {
            // Holds only the seven weekdays; the ONCE bit is not included.
            boolean[] ret = new boolean[7];
            for (int i = 0; i < 7; i++) {
                ret[i] = isSet(i);
            }
            return ret;
        }

        /**
         * True for any non-zero mask, so a mask of ONCE alone also counts as repeating.
         */
        public boolean isRepeatSet() {
            return mDays != 0;
        }


        public int getNextDay(Calendar c) {
            // Returns -1 for a mask that is exactly ONCE or empty; a mask mixing ONCE with
            // weekdays, such as 129, goes on to the search.
            if (mDays == ONCE || mDays == 0) {
                return -1;
            }
            // Calendar counts Sunday as 1 through Saturday as 7; adding 5 mod 7 moves this to
            // position form, so Monday 2 becomes 0, Saturday 7 becomes 5 and Sunday 1 becomes 6.
            int today = (c.get(Calendar.DAY_OF_WEEK) + 5)%7;

            int day = 0;
            int dayCount = 0;
            // Scans forward from today, today included, and returns the first set position, not a
            // number of days. For example, today Wednesday (2) with only Monday set checks
            // positions 2 through 6, then reaches 0 at dayCount 5 and returns 0.
            for (; dayCount < 7; dayCount++) {
                day = (today + dayCount)%7;
                if (isSet(day)) {
                    break;
                }
            }
            return day;
        }
    }
}
