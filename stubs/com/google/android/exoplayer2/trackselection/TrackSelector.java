/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelector): the track selector handed to the player. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
