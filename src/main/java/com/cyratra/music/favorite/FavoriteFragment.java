/*
 * Fragment whose onCreateView only defers to the base Fragment, which returns null, so the
 * fragment supplies no view of its own.
 */
package com.cyratra.music.favorite;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：我喜欢的Fragment
 */
public class FavoriteFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
