/*
 * Stand-in for the Migu SDK's ContextUtils (com.rich.czlylibary; no registry serves the SDK): the
 * application context the SDK was initialised with (CzlyInit.init).
 */
package com.rich.czlylibary.utils;

import android.content.Context;

public class ContextUtils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
