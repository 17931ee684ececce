/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.TransferListener): listener of data transfers. */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
