/*
 * The power-on/off alarms the phone app sends (JSON, remote code 104): for each alarm the change
 * type ("add", "delete", "modify"), its id, whether it is a shut-down alarm, on/off, the days of week
 * mask, hour, minutes, audio source and volume.
 */
package com.cyratra.settings.routine.operation.bean;

import java.util.List;

public class PhoneSettingAlarm {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String type;
        private long id;
        private boolean isShutDown;
        private boolean enabled;
        private int daysOfWeek;
        private int hour;
        private int minutes;
        private int audiosrc;
        private int volume;

        public String getType() {
            return type;
        }

        public long getId() {
            return id;
        }

        public boolean isIsShutDown() {
            return isShutDown;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getDaysOfWeek() {
            return daysOfWeek;
        }

        public int getHour() {
            return hour;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getAudiosrc() {
            return audiosrc;
        }

        public int getVolume() {
            return volume;
        }
    }
}
