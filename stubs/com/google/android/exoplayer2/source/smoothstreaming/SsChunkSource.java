/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource): the chunk source factory type of a SmoothStreaming stream. */
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {
    interface Factory {
    }
}
