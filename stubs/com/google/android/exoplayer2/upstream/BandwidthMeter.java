/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.BandwidthMeter): bandwidth estimate. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
