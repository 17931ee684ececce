/*
 * Hosts the renewal screen: inflates a layout holding a container and puts a fresh
 * MiguRenewFragment into it through the framework fragment manager on every creation.
 */
package com.cyratra.yz_migumusic.view.renew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyratra.music.R;

public class MiguRenewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_renew);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.show_fragment, new MiguRenewFragment())
                .commit();
    }
}
