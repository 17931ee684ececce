/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter): the default bandwidth meter (no estimate: the platform player measures by itself). */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public static final long NO_ESTIMATE = -1;

    public DefaultBandwidthMeter() {
    }

    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}
