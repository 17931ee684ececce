/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelection): track selection (the platform player picks the tracks). */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
