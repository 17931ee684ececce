/*
 * Minimal fragment that logs its creation and inflates migu_frag_layout as its whole view.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class MiguFragment extends Fragment {
    private static final String TAG = "MiguFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: 咪咕音乐");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false keeps inflate from adding the view to container; the fragment manager
        // attaches it itself.
        return inflater.inflate(R.layout.migu_frag_layout,container,false);
    }
}
