/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.Timeline): the media timeline passed to EventListener.onTimelineChanged; this player has no timeline details. */
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
