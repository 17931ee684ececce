/*
 * Stand-in for the Ximalaya open SDK's old-layer ProgramList (no registry serves the SDK), built by
 * Program.constructProgram.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program;

import java.util.List;

public class ProgramList {
    private List<Program> mProgramList;

    public List<Program> getmProgramList() {
        return mProgramList;
    }

    public void setmProgramList(List<Program> mProgramList) {
        this.mProgramList = mProgramList;
    }
}
