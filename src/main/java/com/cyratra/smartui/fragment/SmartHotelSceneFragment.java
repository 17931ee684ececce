/*
 * Support-library fragment whose onCreate only calls the superclass and adds nothing of its own.
 */
package com.cyratra.smartui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SmartHotelSceneFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
