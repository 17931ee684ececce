/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.util.Util): the user agent string and the stream type of a file name. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.6";
    }

    /** DASH for .mpd, SmoothStreaming for .ism/.isml (or its /Manifest), HLS for .m3u8, else other. */
    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
