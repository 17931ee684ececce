/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.DefaultLoadControl): the default buffering control over an allocator (the platform player buffers by itself). */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl implements LoadControl {
    private final DefaultAllocator allocator;

    public DefaultLoadControl(DefaultAllocator allocator) {
        this.allocator = allocator;
    }

    public DefaultAllocator getAllocator() {
        return allocator;
    }
}
