/*
 * Stand-in for the Ximalaya open SDK's old-layer live Program (missing from the partial copy; no
 * registry serves the SDK): a programme read from a schedule's related_program or from the
 * live/get_playing_program reply, parceled as id, name, picture and the two stream addresses.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Program implements Parcelable {
    private long programId;
    private String programName;
    private String backPicUrl;
    private String rate24AacUrl;
    private String rate64AacUrl;

    public Program() {
    }

    public Program(JSONObject json) throws XimalayaException {
        if (json == null) {
            throw new XimalayaException("program is null");
        }
        programId = json.optLong("id");
        programName = json.optString("program_name", null);
        backPicUrl = json.optString("back_pic_url", null);
        rate24AacUrl = json.optString("rate24_aac_url", null);
        rate64AacUrl = json.optString("rate64_aac_url", null);
    }

    public long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getRate24AacUrl() {
        return rate24AacUrl;
    }

    public String getRate64AacUrl() {
        return rate64AacUrl;
    }

    /** The reply is the programme now playing; the list holds it alone. */
    public static ProgramList constructProgram(JSONObject data) throws XimalayaException {
        List<Program> list = new ArrayList<Program>();
        list.add(new Program(data));
        ProgramList programList = new ProgramList();
        programList.setmProgramList(list);
        return programList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(programId);
        dest.writeString(programName);
        dest.writeString(backPicUrl);
        dest.writeString(rate24AacUrl);
        dest.writeString(rate64AacUrl);
    }

    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            Program p = new Program();
            p.programId = source.readLong();
            p.programName = source.readString();
            p.backPicUrl = source.readString();
            p.rate24AacUrl = source.readString();
            p.rate64AacUrl = source.readString();
            return p;
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };
}
