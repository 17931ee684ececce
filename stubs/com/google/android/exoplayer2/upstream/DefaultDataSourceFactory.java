/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): the default data source factory: its user agent goes with each HTTP request. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
