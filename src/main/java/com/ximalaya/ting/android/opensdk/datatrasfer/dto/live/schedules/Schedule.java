/*
 * Models one live-broadcast schedule slot on top of PlayableModel. init first hands the JSON to
 * PlayableModel, then fills the start and end times, update stamp, listen-back URL, play type and
 * the nested Program. constructSchedules maps a JSONArray into a ScheduleList. The Parcelable
 * methods let instances travel between Android components: PlayableModel's fields are written
 * first and this class's after, and CREATOR rebuilds an instance through the no-arg constructor
 * plus readFromParcel.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.schedules;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.PlayableModel;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program.Program;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播排期表，含有播放回听链接和相关节目信息
 */
public class Schedule extends PlayableModel implements Parcelable {
    private String mStartTime;//开始时间

    private String mEndTime;//结束时间

    private long mUpdateAt;//排期更新时间标记位

    private String mListenBackUrl;//回听播放链接

    private int mPlayType;//回听播放格式

    private Program mRelatedProgram;//相关节目信息

    public int getmPlayType() {
        return mPlayType;
    }

    public void setmPlayType(int mPlayType) {
        this.mPlayType = mPlayType;
    }

    public String getmListenBackUrl() {
        return mListenBackUrl;
    }

    public void setmListenBackUrl(String mListenBackUrl) {
        this.mListenBackUrl = mListenBackUrl;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public Program getmRelatedProgram() {
        return mRelatedProgram;
    }

    public void setmRelatedProgram(Program mRelatedProgram) {
        this.mRelatedProgram = mRelatedProgram;
    }

    public long getmUpdateAt() {
        return mUpdateAt;
    }

    public void setmUpdateAt(long mUpdateAt) {
        this.mUpdateAt = mUpdateAt;
    }

    public Schedule(){}

    public Schedule(JSONObject data) throws XimalayaException {
        init(data);
    }

    @Override
    protected void init(JSONObject data) throws XimalayaException {
        // Null input leaves the object untouched, so new Schedule(null) gives an empty schedule
        // rather than throwing.
        if(data != null){
            try{
                // PlayableModel reads its share of the same object before the schedule keys, and a
                // JSONException from it is wrapped the same way as the ones below.
                super.init(data);
                if(data.has("start_time"))
                    mStartTime = data.getString("start_time");
                if(data.has("end_time"))
                    mEndTime = data.getString("end_time");
                // updated_at is read as a long, while play_type below is read as an int.
                if(data.has("updated_at"))
                    mUpdateAt = data.getLong("updated_at");
                if(data.has("listen_back_url"))
                    mListenBackUrl = data.getString("listen_back_url");
                if(data.has("play_type"))
                    mPlayType = data.getInt("play_type");
                // The nested object is parsed by Program's own JSON constructor; a related_program
                // value that is not an object makes getJSONObject throw.
                if(data.has("related_program"))
                    mRelatedProgram = new Program(data.getJSONObject("related_program"));
            }catch (JSONException e){
                throw new XimalayaException(e.getMessage()+":"+data.toString(),e);
            }
        }
    }

    /**
     * 从返回的json中构建排期表列表数据
     */
    public static ScheduleList constructSchedules(JSONArray data) throws XimalayaException {
        // The holder is built before parsing but is returned only when every element parses; any
        // failure throws instead.
        ScheduleList scheduleList = new ScheduleList();
        List<Schedule> scheduleData = new ArrayList<Schedule>();
        try {
            int size = data.length();
            for (int i = 0; i < size; i++) {
                scheduleData.add(new Schedule(data.getJSONObject(i)));
            }
            // The list is attached after the loop, so an empty array yields a ScheduleList holding
            // an empty list.
            scheduleList.setmScheduleList(scheduleData);
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage()+":"+e.toString(),e);
        }
        return scheduleList;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The read order must mirror writeToParcel exactly: superclass fields, then start time,
        // end time and the program, or every later value lands in the wrong field.
        super.readFromParcel(source);
        this.setmStartTime(source.readString());
        this.setmEndTime(source.readString());
        // Schedule's class loader is used to resolve the parcelled Program class.
        this.setmRelatedProgram((Program) source.readParcelable(Schedule.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(this.mStartTime);
        dest.writeString(this.mEndTime);
        dest.writeParcelable(this.mRelatedProgram,0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>(){

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }

        @Override
        public Schedule createFromParcel(Parcel source) {
            // Rebuilding goes through the no-arg constructor, so no JSON parsing runs;
            // readFromParcel fills the fields.
            Schedule schedule = new Schedule();
            schedule.readFromParcel(source);
            return schedule;
        }
    };
}
