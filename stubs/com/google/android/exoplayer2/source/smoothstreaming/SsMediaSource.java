/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource): a SmoothStreaming stream, handed to the platform player as it is. */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends MediaSource {
    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, SsChunkSource.Factory chunkSourceFactory,
                         Handler eventHandler, MediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory);
    }
}
