/*
 * Shows a round cover image and a needle for the playing source, with animations that reflect
 * whether music is playing. onViewCreateFinish finds the views, loads the two animations and only
 * then gets the MusicPlayStatusDefault singleton. Because of that order, a non-null status means
 * the views and animations are ready, and updatePlayState relies on this. updateCover and
 * sourceChange choose a fixed icon for certain numeric codes, and updateCover otherwise falls back
 * to the current track's cover bitmap or a default image.
 */
package com.cyratra.music.activity.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.view.CircleImageView;

public class PlayUIFragment extends LauncherBaseFragment {

    private static final String TAG = "PlayUIFragment";
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private CircleImageView circleImageView;
    private ImageView needleIV;
    private Animation rotate_360;
    private Animation rotate_30;



    @Override
    public void onViewCreateFinish(View rootView) {
        Log.d(TAG, "onViewCreateFinish");
        circleImageView = (CircleImageView) rootView.findViewById(R.id.music_cover);
        // Sets a size of 160 by 160 and a default cover until updateCover or sourceChange picks
        // another image.
        circleImageView.setHeight(160);
        circleImageView.setWidth(160);
        circleImageView.setImageResource(R.mipmap.music_cover_normal);
        needleIV = (ImageView) rootView.findViewById(R.id.music_play_needle);
        rotate_360 = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_360);
        rotate_30 = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_30);
        Log.d(TAG, "onViewCreateFinish end");
        // Assigned last on purpose, because updatePlayState treats a non-null status as proof that
        // the views and animations above exist.
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.play_ui_fragment_layout, viewGroup, false);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayState();
    }

    /**
     * Only codes 5 and 3 change the image, to bt_icon and aux_icon; any other value leaves the
     * current image as it is.
     */
    public void sourceChange(int source) {
        switch (source) {
            case 5:
                circleImageView.setImageResource(R.mipmap.bt_icon);
                break;
            case 3:
                circleImageView.setImageResource(R.mipmap.aux_icon);
                break;
        }
    }


    /**
     * Checking the status for null doubles as a readiness check, because it is set only after the
     * views and animations.
     */
    public void updatePlayState() {
        if (musicPlayStatusDefault != null) {
            boolean playState = musicPlayStatusDefault.getPlayState();
            // Both animations are cancelled and reset first, so only one ever runs and the new one
            // restarts from its first frame.
            rotate_360.cancel();
            rotate_360.reset();
            rotate_30.cancel();
            rotate_30.reset();
            // When playing, the cover spins with rotate_360; otherwise only the needle runs
            // rotate_30, and the cover stays still.
            if (playState) {
                circleImageView.startAnimation(rotate_360);
            } else {
                needleIV.startAnimation(rotate_30);
            }
        }
    }

    /**
     * Codes 16, 3, 4 and 5 map to fixed icons; every other code shows the track's cover, for
     * example 0 shows the bitmap from getCover.
     */
    public void updateCover(int category) {
        switch (category) {
            case 16:
                if (circleImageView != null) {
                    circleImageView.setImageResource(R.mipmap.airplay_source_icon);
                }
                break;
            case 3:
                if (circleImageView != null) {
                    circleImageView.setImageResource(R.mipmap.aux_icon);
                }
                break;

            case 4:
                if (circleImageView != null) {
                    circleImageView.setImageResource(R.mipmap.dlna_source_icon);
                }
                break;
            case 5:
                if (circleImageView != null) {
                    circleImageView.setImageResource(R.mipmap.bt_icon);
                }
                break;
            default:
                // If the status has not been set yet, the default case changes nothing.
                if (musicPlayStatusDefault != null) {
                    Bitmap cover = musicPlayStatusDefault.getCover();
                    // A null bitmap falls back to music_cover_normal, so the cover from a previous
                    // track is not left on screen.
                    if (cover != null && circleImageView != null) {
                        circleImageView.setImageBitmap(cover);
                    } else if (circleImageView != null) {
                        circleImageView.setImageResource(R.mipmap.music_cover_normal);
                    }
                }
                break;
        }
    }

}
