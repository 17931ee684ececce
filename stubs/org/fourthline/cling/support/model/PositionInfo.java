/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.PositionInfo): the playing position of an AVTransport instance; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final long track;
    private final String trackDuration;
    private final String trackURI;
    private final String relTime;
    private final String absTime;

    public PositionInfo(long track, String trackDuration, String trackURI, String relTime, String absTime) {
        this.track = track;
        this.trackDuration = trackDuration;
        this.trackURI = trackURI;
        this.relTime = relTime;
        this.absTime = absTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public org.jupnp.support.model.PositionInfo toJupnp() {
        return new org.jupnp.support.model.PositionInfo(track, trackDuration, trackURI, relTime, absTime);
    }
}
