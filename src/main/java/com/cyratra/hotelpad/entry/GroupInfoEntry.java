/*
 * Hotel cloud reply describing one device group.
 */
package com.cyratra.hotelpad.entry;

public class GroupInfoEntry {
    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private String groupId;
        private String areaId;
        private String name;
        private int seqNo;
        private int status;
        private int switchStatus;
        private int deviceCount;
        private int groupModeCount;
        private long created;
        private long updated;
        private String lastRunGroupModeId;

        public String getGroupId() { return groupId; }
        public String getAreaId() { return areaId; }
        public String getName() { return name; }
        public int getSeqNo() { return seqNo; }
        public int getStatus() { return status; }
        public int getSwitchStatus() { return switchStatus; }
        public int getDeviceCount() { return deviceCount; }
        public int getGroupModeCount() { return groupModeCount; }
        public long getCreated() { return created; }
        public long getUpdated() { return updated; }
        public String getLastRunGroupModeId() { return lastRunGroupModeId; }
    }
}
