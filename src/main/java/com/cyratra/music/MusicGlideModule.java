/*
 * The app's Glide module: its @GlideModule annotation makes Glide's annotation processor generate
 * GlideApp (and GlideRequests/GlideRequest/GlideOptions) in this package, which the screens use to
 * load covers and pictures.
 */
package com.cyratra.music;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MusicGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
