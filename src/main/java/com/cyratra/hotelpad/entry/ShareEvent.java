/*
 * Carries one state change through the app as an integer code plus an optional payload: a group, a
 * list of group modes, a group id and a group mode id. The code is fixed at construction and has
 * no setter, so an event's code never changes after it is created. The payload is attached
 * afterwards; the group and mode-list setters return the same event, so a call such as new
 * ShareEvent(GROUP_GET_SUCCESS).setGroup(g) builds and fills the event in one expression.
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class ShareEvent {
    /**
     * Most operations use a run of three codes in the order ING, SUCCESS, FAIL, so SUCCESS equals
     * ING + 1, for example 2 and 3; the screen saver run breaks this pattern, with FAIL at 17
     * coming before SUCCESS at 18.
     */
    public static final int INIT_ING = -1;
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAIL = 1;

    public static final int GROUP_GET_ING = 2;
    public static final int GROUP_GET_SUCCESS = 3;
    public static final int GROUP_GET_FAIL = 4;

    public static final int GROUP_STATUS_CHANGE_ING = 5;
    public static final int GROUP_STATUS_CHANGE_SUCCESS = 6;
    public static final int GROUP_STATUS_CHANGE_FAIL = 7;

    public static final int GROUP_CHANGE_MODE_ING = 8;
    public static final int GROUP_CHANGE_MODE_SUCCESS = 9;
    public static final int GROUP_CHANGE_MODE_FAIL = 10;

    public static final int GROUP_MODE_LIST_GET_ING = 11;
    public static final int GROUP_MODE_LIST_GET_SUCCESS = 12;
    public static final int GROUP_MODE_LIST_GET_FAIL = 13;

    public static final int GROUP_MODE_STATE_UPDATE = 14;

    public static final int GROUP_STATE_UPDATE = 15;

    public static final int SCREEN_SAVER_ING = 16;
    public static final int SCREEN_SAVER_FAIL = 17;
    public static final int SCREEN_SAVER_SUCCESS = 18;
    public static final int SCREEN_SAVER_UPDATE = 19;

    public static final int XPAD_SHARE_UPDATE = 20;
    public static final int SHARE_INVALID = 21;

    private int code = INIT_ING;
    private List<GroupModeTable> groupModeList;
    private GroupTable group;
    private String groupId;
    private String groupModeId;

    /**
     * Stores the argument as the code whatever its value, so any constant or any other int can be
     * passed despite the parameter's name, and the INIT_ING initializer is always overwritten
     * here.
     */
    public ShareEvent(int isSuccess) {
        code = isSuccess;
    }

    public int getCode() {
        return code;
    }

    public ShareEvent setGroupModeList(List<GroupModeTable> records) {
        groupModeList = records;
        return this;
    }

    public List<GroupModeTable> getGroupModeList() {
        return groupModeList;
    }

    public ShareEvent setGroup(GroupTable groupTable) {
        group = groupTable;
        return this;
    }

    public GroupTable getGroup() {
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns void, unlike setGroup and setGroupModeList, so it cannot be chained and must be
     * called as a separate statement; the same holds for setGroupModeId.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupModeId() {
        return groupModeId;
    }

    public void setGroupModeId(String groupModeId) {
        this.groupModeId = groupModeId;
    }

    @Override
    public String toString() {
        return "ShareEvent{" +
                "code=" + code +
                ", groupModeList=" + groupModeList +
                ", group=" + group +
                ", groupId='" + groupId + '\'' +
                ", groupModeId='" + groupModeId + '\'' +
                '}';
    }
}
