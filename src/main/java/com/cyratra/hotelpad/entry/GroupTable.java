/*
 * Plain serializable record of a group with public fields only. created and updated are longs,
 * unlike the int dates in GroupModeTable.
 */
package com.cyratra.hotelpad.entry;

import java.io.Serializable;

public class GroupTable implements Serializable {

    public String groupId;
    public String areaId;
    public String name;
    public int seqNo;
    public int groupModeCount;
    public String lastRunGroupModeId;
    public long created;
    public long updated;
    public int status;
    public int switchStatus;
    public int deviceCount;
}
