/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.LoadControl): buffering control handed to the player. */
package com.google.android.exoplayer2;

public interface LoadControl {
}
