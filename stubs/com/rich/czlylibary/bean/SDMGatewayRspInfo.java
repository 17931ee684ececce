/*
 * Stand-in for the Migu SDK's SDMGatewayRspInfo (com.rich.czlylibary; no registry serves the SDK):
 * a gateway recommendation reply.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class SDMGatewayRspInfo extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
