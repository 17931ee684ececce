/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.ExoPlaybackException): an error while preparing or playing media. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
