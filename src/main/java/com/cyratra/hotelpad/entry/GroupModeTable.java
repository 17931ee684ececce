/*
 * Plain serializable record of one mode within a group, with public fields and no logic. Its
 * modeName is what HotelPadRepo matches against pad names.
 */
package com.cyratra.hotelpad.entry;

import java.io.Serializable;

public class GroupModeTable implements Serializable {

    public String groupModeId;

    public String resId;

    public String groupId;

    public String groupName;

    public String modeName;

    public int updateDate;

    public int modeType;

    public int executeStatus;

    public String modeDesc;

    public int seqNo;

    public int createDate;

    public boolean isActived;
}
