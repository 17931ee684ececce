/*
 * Reports how many singers and songs a detailed search found.
 */
package com.cyratra.music.search.interfaces;

public interface OnDetailSearchResult {
    void onFindResultCount(int singerCount, int songCount);
}
