/*
 * Stand-in for the Ximalaya open SDK's ProgramList (no registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.program;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramList {
    @SerializedName("program_list")
    private List<Program> programList;

    public List<Program> getmProgramList() {
        return programList;
    }

    public void setmProgramList(List<Program> programList) {
        this.programList = programList;
    }
}
