/*
 * Puts a simple player and an editable relay-control fragment into two containers of the slide-up
 * page, using two separate transactions.
 */
package com.cyratra.launcher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class MainSlideUpFragment extends LauncherBaseFragment {
    private RelayControlFragment relayControlFragment;
    private SimplePlayFragment simplePlayFragment;

    @Override
    public void onViewCreateFinish(View view) {
        relayControlFragment = new RelayControlFragment();
        // Set before the fragment is committed, so the relay fragment starts in edit mode.
        relayControlFragment.setEditState(true);
        simplePlayFragment = new SimplePlayFragment();
        getActivity().getFragmentManager().beginTransaction().replace(R.id.show_simple_player, simplePlayFragment).commit();
        getActivity().getFragmentManager().beginTransaction().replace(R.id.show_relay, relayControlFragment).commit();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.main_slide_up_fragment, container, false);
    }
}
