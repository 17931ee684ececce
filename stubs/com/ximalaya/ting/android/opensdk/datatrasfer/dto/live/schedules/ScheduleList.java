/*
 * Stand-in for the Ximalaya open SDK's old-layer ScheduleList (no registry serves the SDK), built
 * by Schedule.constructSchedules.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.schedules;

import java.util.List;

public class ScheduleList {
    private List<Schedule> mScheduleList;

    public List<Schedule> getmScheduleList() {
        return mScheduleList;
    }

    public void setmScheduleList(List<Schedule> mScheduleList) {
        this.mScheduleList = mScheduleList;
    }
}
