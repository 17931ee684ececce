/*
 * Stand-in for the Ximalaya open SDK's old-layer live Radio (missing from the partial copy; no
 * registry serves the SDK): a radio station read from the live/radios reply, which
 * constructRadioList turns into a RadioList with its paging totals.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.radios;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.PlayableModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Radio extends PlayableModel {
    private String radioName;
    private String programName;
    private long scheduleId;
    private int radioPlayCount;
    private String coverUrlSmall;
    private String coverUrlLarge;
    private String rate24AacUrl;
    private String rate64AacUrl;

    public Radio(JSONObject json) throws XimalayaException {
        init(json);
        radioName = json.optString("radio_name", null);
        programName = json.optString("program_name", null);
        scheduleId = json.optLong("schedule_id");
        radioPlayCount = json.optInt("radio_play_count");
        coverUrlSmall = json.optString("cover_url_small", null);
        coverUrlLarge = json.optString("cover_url_large", null);
        rate24AacUrl = json.optString("rate24_aac_url", null);
        rate64AacUrl = json.optString("rate64_aac_url", null);
    }

    public String getRadioName() {
        return radioName;
    }

    public String getProgramName() {
        return programName;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public int getRadioPlayCount() {
        return radioPlayCount;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getRate24AacUrl() {
        return rate24AacUrl;
    }

    public String getRate64AacUrl() {
        return rate64AacUrl;
    }

    public static RadioList constructRadioList(JSONObject data) throws XimalayaException {
        RadioList radioList = new RadioList();
        List<Radio> radios = new ArrayList<Radio>();
        try {
            radioList.setmTotalCount(data.optInt("total_count"));
            radioList.setmTotalPage(data.optInt("total_page"));
            JSONArray array = data.getJSONArray("radios");
            for (int i = 0; i < array.length(); i++) {
                radios.add(new Radio(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        radioList.setmRadios(radios);
        return radioList;
    }
}
