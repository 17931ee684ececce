/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelectionArray): the selected tracks (not itemised by this player). */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
