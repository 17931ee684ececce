/*
 * The alarm module's copy of music.bean.YZAlarm (the alarm screens, YZAlarmManager and the alarm
 * DaoSession use this package).
 *
 * Describes one alarm: when it fires (hour, minute, repeat days, time), whether it is enabled or
 * shuts down, the volume, and which audio it plays (audiosrc, path, album, track position, radio
 * id, network song id, URL, page and search key). The nested DaysOfWeek class wraps the int
 * bitmask kept in daysOfWeek. It decodes the mask into flags, changes it with set, and finds the
 * next day the alarm repeats on. Callers wrap getDaysOfWeek() in DaysOfWeek, change it, and store
 * getCoded() back with setDaysOfWeek.
 */
package com.cyratra.music.module.alarm;

import java.util.Calendar;

public class YZAlarm {
    private Long id;
    /**
     * New alarms start enabled at volume 15 unless the full constructor supplies other values.
     */
    private boolean enabled=true;
    private boolean isShutDown;
    private int hour;
    private int minute;
    /**
     * Bitmask in the DaysOfWeek layout: bits 0 to 6 are Monday to Sunday and bit 7 marks a
     * one-time alarm.
     */
    public int daysOfWeek;
    public long time;
    public int volume=15;
    public int audiosrc;   //1/收音机   2/本地音乐    3/网络音乐
    
    public String name;
    public String path;

    public boolean radioOrTrack;

    public String album;//专辑名
    public int trackPos; //音乐位置
    public String radio; // 收音机id
    public String song_id; // 网络音乐id
    public String url;
    public int page_id; //音乐所在网络音乐请求条目
    public String searchKey;//搜索关键字

    public String area;

    public YZAlarm() {
    }

    public  boolean getIsShutDown() {
        return this.isShutDown;
    }

    
    public void setIsShutDown(boolean isShutDown) {

        this.isShutDown = isShutDown;
    }

    public int getHour() {
        return this.hour;
    }

    
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    
    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public long getTime() {
        return this.time;
    }

    
    public void setTime(long time) {
        this.time = time;
    }

    public int getVolume() {
        return this.volume;
    }

    
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getAudiosrc() {
        return this.audiosrc;
    }

    
    public void setAudiosrc(int audiosrc) {
        this.audiosrc = audiosrc;
    }

    public String getName() {
        return this.name;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Copies all twenty arguments straight into the fields in declaration order, with no checks,
     * so the defaults for enabled and volume do not apply here.
     */
    public YZAlarm(Long id, boolean enabled,boolean isShutDown, int hour, int minute, int daysOfWeek, long time, int volume, int audiosrc, String name, String path,boolean radioOrTrack, String album,int trackPos,String radio,String song_id,String url,int page_id,String searchKey,String area) {
        this.id = id;
        this.enabled = enabled;
        this.isShutDown = isShutDown;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.time = time;
        this.volume = volume;
        this.audiosrc = audiosrc;
        this.name = name;
        this.path = path;
        this.radioOrTrack = radioOrTrack;
        this.album = album;
        this.trackPos = trackPos;
        this.radio = radio;
        this.song_id = song_id;
        this.url = url;
        this.page_id=page_id;
        this.searchKey=searchKey;
        this.area=area;

    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getRadioOrTrack() {
        return this.radioOrTrack;
    }

    public void setRadioOrTrack(boolean radioOrTrack) {
        this.radioOrTrack = radioOrTrack;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getTrackPos() {
        return this.trackPos;
    }

    public void setTrackPos(int trackPos) {
        this.trackPos = trackPos;
    }

    public String getRadio() {
        return this.radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public String getSong_id() {
        return this.song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPage_id() {
        return this.page_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public String toString() {
        // Lists every field, quoting the string ones, for logging.
        return "YZAlarm{" +
                "id=" + id +
                ", enabled=" + enabled +
                ", isShutDown=" + isShutDown +
                ", hour=" + hour +
                ", minute=" + minute +
                ", daysOfWeek=" + daysOfWeek +
                ", time=" + time +
                ", volume=" + volume +
                ", audiosrc=" + audiosrc +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", radioOrTrack=" + radioOrTrack +
                ", album='" + album + '\'' +
                ", trackPos=" + trackPos +
                ", radio='" + radio + '\'' +
                ", song_id='" + song_id + '\'' +
                ", url='" + url + '\'' +
                ", page_id=" + page_id +
                ", searchKey='" + searchKey + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

    /**
     * Mutable view of a day mask. It holds its own int copy, so changes reach the alarm only after
     * getCoded() is stored back with setDaysOfWeek.
     */
    public static final class DaysOfWeek {

        public DaysOfWeek(int days) {
            mDays = days;
        }

        private int mDays;

        /**
         * single run
         */
        public static final int POSITION_ONCE  = 7;
        public static final int POSITION_MONDAY  = 0;
        public static final int POSITION_TUESDAY = 1;
        public static final int POSITION_WEDNESDAY = 2;
        public static final int POSITION_THURSDAY = 3;
        public static final int POSITION_FRIDAY = 4;
        public static final int POSITION_SATURDAY = 5;
        public static final int POSITION_SUNDAY = 6;

        /**
         * ONCE is 1 << 7 = 128, one bit above the seven weekday bits, so it never overlaps a
         * weekday.
         */
        public static final int ONCE = 1 << POSITION_ONCE;

        private static int[] DAY_MAP = new int[] {
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY,
        };

        public boolean isSet(int day) {
            // Tests one bit. For a mask of 17 (Monday bit 1 plus Friday bit 16), isSet(0) and
            // isSet(4) are true and isSet(2) is false.
            return ((1 << day) & mDays) > 0;
        }

        public void set(int day, boolean set) {
            if (set) {
                // Selecting ONCE replaces the whole mask with 128, which drops any weekdays
                // already chosen. A weekday set afterwards is ORed in beside the ONCE bit.
                if(day == POSITION_ONCE) {
                    mDays = ONCE;
                } else {
                    mDays |= (1 << day);
                }
            } else {
                // Clearing a bit touches only that bit; clearing ONCE leaves any weekday bits in
                // place.
                mDays &= ~(1 << day);
            }
        }

        public int getCoded() {
            return mDays;
        }

        // Returns days of week encoded in an array of booleans.
        public boolean[] getBooleanArray() {
            // Covers only positions 0 to 6, so the ONCE bit never appears in the array.
            boolean[] ret = new boolean[7];
            for (int i = 0; i < 7; i++) {
                ret[i] = isSet(i);
            }
            return ret;
        }

        public boolean isRepeatSet() {
            // True for any non-zero mask, including a mask that holds only the ONCE bit.
            return mDays != 0;
        }

        /**
         * returns the position (0 = Monday) of the next set day starting from today,
         * or -1 for a single run or no days set
         * @param c must be set to today
         */
        public int getNextDay(Calendar c) {
            // A one-time alarm or an empty mask has no repeat day, so the search is skipped.
            if(mDays == ONCE || mDays == 0) {
                return -1;
            }

            // Calendar numbers Sunday as 1 through Saturday as 7; adding 5 and taking mod 7 turns
            // that into Monday = 0 through Sunday = 6. For example Monday gives (2 + 5) % 7 = 0
            // and Sunday gives (1 + 5) % 7 = 6.
            int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;

            int day = 0;
            int dayCount = 0;
            // Scans forward from today for up to seven days, wrapping with mod 7. Today counts if
            // its bit is set, so an alarm due later today returns today's position. With mask 17
            // (Monday and Friday) and today Wednesday (2), positions 2 and 3 fail, and 4 (Friday)
            // is returned.
            for (; dayCount < 7; dayCount++) {
                day = (today + dayCount) % 7;
                if (isSet(day)) {
                    break;
                }
            }
            return day;
        }
    }
}
