/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.dash.DashChunkSource): the chunk source factory type of a DASH stream. */
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {
    }
}
