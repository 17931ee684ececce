/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DataSource): where media bytes come from; its factory carries the request settings. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
