/*
 * Shows an animated AirPlay screen. The view is inflated and the frame animation on the icon's
 * background is started at once; there is no other state or logic.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratra.music.R;

public class AirplayFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_airplay,container,false);
        ImageView iv = (ImageView)view.findViewById(R.id.airplay_icon);
        // The icon's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
        return view;
    }

}
