/*
 * Hotel cloud reply to a single-group share (shareType 2): the share's area, status, end time
 * (seconds) and its groups.
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class InitPadEntry {
    private int code;
    private HeaderData data;

    public int getCode() { return code; }
    public HeaderData getData() { return data; }

    public static class HeaderData {
        private String areaId;
        private String name;
        private int status;
        private long endTime;
        private List<Data> data;

        public String getAreaId() { return areaId; }
        public String getName() { return name; }
        public int getStatus() { return status; }
        public long getEndTime() { return endTime; }
        public List<Data> getData() { return data; }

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
}
