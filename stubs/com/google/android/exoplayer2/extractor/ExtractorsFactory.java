/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.extractor.ExtractorsFactory): container format extractors (the platform player extracts by itself). */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
