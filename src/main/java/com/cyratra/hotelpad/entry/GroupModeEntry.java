/*
 * Hotel cloud reply listing the modes of one group (data.records).
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class GroupModeEntry {
    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private List<Records> records;

        public List<Records> getRecords() { return records; }

        public static class Records {
            private String groupModeId;
            private String groupId;
            private int executeStatus;
            private String groupName;
            private String modeDesc;
            private String modeName;
            private int modeType;
            private int seqNo;
            private int createDate;
            private int updateDate;

            public String getGroupModeId() { return groupModeId; }
            public String getGroupId() { return groupId; }
            public int getExecuteStatus() { return executeStatus; }
            public String getGroupName() { return groupName; }
            public String getModeDesc() { return modeDesc; }
            public String getModeName() { return modeName; }
            public int getModeType() { return modeType; }
            public int getSeqNo() { return seqNo; }
            public int getCreateDate() { return createDate; }
            public int getUpdateDate() { return updateDate; }
        }
    }
}
