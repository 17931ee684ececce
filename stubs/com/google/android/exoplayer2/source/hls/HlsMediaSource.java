/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.hls.HlsMediaSource): an HLS stream (the platform player plays HLS). */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends MediaSource {
    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        super(uri, dataSourceFactory);
    }
}
