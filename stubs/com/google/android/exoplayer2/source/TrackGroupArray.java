/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.TrackGroupArray): the tracks of the media (not itemised by this player). */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
