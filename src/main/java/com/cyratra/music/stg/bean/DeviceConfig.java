/*
 * One menu group of the STG panel's device table (a JSON array read by StgConfigManager with Gson):
 * the menu name and id and its devices. DeviceStatus is one device of the group with its live state
 * (switch, air-conditioner mode, fan speed, set and room temperature and their limits); changed marks
 * a state the frame handlers have just updated.
 */
package com.cyratra.music.stg.bean;

import java.util.List;

public class DeviceConfig {
    private String menu;
    private String menuid;
    private List<DeviceStatus> devices;

    public String getMenu() {
        return menu;
    }

    public String getMenuid() {
        return menuid;
    }

    public List<DeviceStatus> getDevices() {
        return devices;
    }

    public static class DeviceStatus {
        private String id;
        private String name;
        private String menuid;
        private String state;
        private String mode;
        private String fan;
        private int temp;
        private int roomTemp;
        private int min;
        private int max;
        private boolean changed;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMenuid() {
            return menuid;
        }

        public void setMenuid(String menuid) {
            this.menuid = menuid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getFan() {
            return fan;
        }

        public void setFan(String fan) {
            this.fan = fan;
        }

        public int getTemp() {
            return temp;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        public int getRoomTemp() {
            return roomTemp;
        }

        public void setRoomTemp(int roomTemp) {
            this.roomTemp = roomTemp;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }
    }
}
