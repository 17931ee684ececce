/*
 * Stand-in for the Ximalaya open SDK's ScheduleList (no registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleList {
    @SerializedName("schedule_list")
    private List<Schedule> scheduleList;

    public List<Schedule> getmScheduleList() {
        return scheduleList;
    }

    public void setmScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
