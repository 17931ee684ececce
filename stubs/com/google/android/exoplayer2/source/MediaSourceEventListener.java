/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.MediaSourceEventListener): listener of media source loading events (the project passes none). */
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
