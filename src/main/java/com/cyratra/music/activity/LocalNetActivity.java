/*
 * Activity that only sets the activity_localnet layout, with no behaviour of its own.
 */
package com.cyratra.music.activity;

import android.os.Bundle;

import com.cyratra.music.R;

public class LocalNetActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_localnet);
    }
}
