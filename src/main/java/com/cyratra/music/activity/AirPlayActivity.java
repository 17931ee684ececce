/*
 * Screen shown while an AirPlay sender plays to this device (MusicOption.onAirStart on A33,
 * ActivityHelper source 16). It shows the AirPlay icon of activity_airplay and registers with
 * ExitUtil, whose killAirPlayActitivity finishes it.
 */
package com.cyratra.music.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyratra.music.R;
import com.cyratra.music.util.ExitUtil;

public class AirPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airplay);
        ExitUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitUtil.getInstance().remove(this);
    }
}
