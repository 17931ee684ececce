/*
 * Stand-in for the Migu SDK's QueryMusicSheetInfo (com.rich.czlylibary; no registry serves the
 * SDK): a page of music sheets.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class QueryMusicSheetInfo extends Result {
    private List<MiguAppPlayListItem> musicSheets;

    public List<MiguAppPlayListItem> getMusicSheets() {
        return musicSheets;
    }

    public void setMusicSheets(List<MiguAppPlayListItem> musicSheets) {
        this.musicSheets = musicSheets;
    }
}
