/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection): adaptive track selection by bandwidth. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
