/*
 * Stand-in for the Ximalaya open SDK's old-layer CommonTrackList (no registry serves the SDK):
 * tracks plus the request parameters they were fetched with.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

import java.util.List;
import java.util.Map;

public class CommonTrackList {
    private List<Track> mTracks;
    private Map<String,Object> params;

    public List<Track> getmTracks() {
        return mTracks;
    }

    public void setmTracks(List<Track> mTracks) {
        this.mTracks = mTracks;
    }

    public Map<String,Object> getParams() {
        return params;
    }

    public void setParams(Map<String,Object> params) {
        this.params = params;
    }
}
