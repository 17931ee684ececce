/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.ExtractorMediaSource): progressive media (MP3, AAC, MP4 ... streams and files). */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource extends MediaSource {
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, MediaSourceEventListener eventListener) {
        super(uri, dataSourceFactory);
    }
}
