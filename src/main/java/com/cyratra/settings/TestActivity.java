/*
 * Shows the search_poup_layout screen on creation and does nothing else; it keeps no state and
 * handles no input.
 */
package com.cyratra.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyratra.music.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_poup_layout);
    }
}
