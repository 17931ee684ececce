/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): the default extractors. */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public DefaultExtractorsFactory() {
    }
}
