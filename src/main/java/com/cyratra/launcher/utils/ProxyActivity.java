/*
 * Activity that only runs the base onCreate, setting no layout and adding no behavior.
 */
package com.cyratra.launcher.utils;

import android.app.Activity;
import android.os.Bundle;

public class ProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
