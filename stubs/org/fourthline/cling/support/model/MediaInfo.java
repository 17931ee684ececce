/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.MediaInfo): the media an AVTransport instance holds; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public class MediaInfo {
    private final String currentURI;
    private final String currentURIMetaData;
    private final UnsignedIntegerFourBytes numberOfTracks;
    private final String mediaDuration;
    private final StorageMedium playMedium;

    public MediaInfo(String currentURI, String currentURIMetaData, UnsignedIntegerFourBytes numberOfTracks, String mediaDuration, StorageMedium playMedium) {
        this.currentURI = currentURI;
        this.currentURIMetaData = currentURIMetaData;
        this.numberOfTracks = numberOfTracks;
        this.mediaDuration = mediaDuration;
        this.playMedium = playMedium;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public org.jupnp.support.model.MediaInfo toJupnp() {
        return new org.jupnp.support.model.MediaInfo(currentURI, currentURIMetaData,
                numberOfTracks == null ? null : numberOfTracks.toJupnp(), mediaDuration, playMedium == null ? null : playMedium.toJupnp());
    }
}
