/*
 * The page shown while the AUX input is the source of the main area. It only shows the page; the
 * source itself is switched by MusicOptionDefault, and a remote "close AUX" (music_option 8) goes
 * back to the previous source when this page is on top of the page stack.
 */
package com.cyratra.music.auxmusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class AuxFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_local_aux, container, false);
    }
}
