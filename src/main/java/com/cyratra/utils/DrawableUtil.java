/*
 * Maps a scene name to the drawable used for its button. English scene names get a
 * StateListDrawable built here from a clicked and a normal mipmap, which shows the clicked image
 * while focused or pressed. A few Chinese mode names instead return a ready-made drawable resource
 * directly, skipping the state list. Unknown names fall back to the home icons, so a result is
 * always produced for non-null input.
 */
package com.cyratra.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.cyratra.music.R;

public class DrawableUtil
{
    private static final String TAG = DrawableUtil.class.getName();

    /**
     * State sets for StateListDrawable; the empty normalState matches any view state and acts as
     * the catch-all entry.
     */
    private static int[] focusState = new int[]{android.R.attr.state_focused};
    private static int[] pressState = new int[]{android.R.attr.state_pressed};
    private static int[] normalState = new int[]{};

    /**
     * sceneType must not be null, since a switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive: "Bright" or " bright" reaches the default branch and
     * gets the home icons.
     */
    public static Drawable getDrawable(Resources res, String sceneType)
    {
        LogUtil.logd(TAG, "sceneType:" + sceneType);
        Drawable clickedDrawable = null;
        Drawable normalDrawable = null;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Each English case only picks the two images; they are combined after the switch, so a
        // new scene needs both a clicked and a normal mipmap.
        switch (sceneType)
        {
            case "bright":
                clickedDrawable = res.getDrawable(R.mipmap.ic_bright_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_bright_normal);
                break;
            case "warm":
                clickedDrawable = res.getDrawable(R.mipmap.ic_warm_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_warm_normal);
                break;
            case "ambiguous":
                clickedDrawable = res.getDrawable(R.mipmap.ic_ambiguous_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_ambiguous_normal);
                break;
            case "night":
                clickedDrawable = res.getDrawable(R.mipmap.ic_night_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_night_normal);
                break;
            case "summer":
                clickedDrawable = res.getDrawable(R.mipmap.ic_summer_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_summer_normal);
                break;
            case "autumn":
                clickedDrawable = res.getDrawable(R.mipmap.ic_autumn_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_autumn_normal);
                break;
            case "winter":
                clickedDrawable = res.getDrawable(R.mipmap.ic_winter_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_winter_normal);
                break;
            case "spring":
                clickedDrawable = res.getDrawable(R.mipmap.ic_spring_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_spring_normal);
                break;

            case "sweet":
                clickedDrawable = res.getDrawable(R.mipmap.ic_sweet_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_sweet_normal);
                break;
            case "sleep":
                clickedDrawable = res.getDrawable(R.mipmap.ic_sleep_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_sleep_normal);
                break;

            case "fading":
                clickedDrawable = res.getDrawable(R.mipmap.ic_fading_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_fading_normal);
                break;
            case "party":
                clickedDrawable = res.getDrawable(R.mipmap.ic_party_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_party_normal);
                break;
            case "romantic":
                clickedDrawable = res.getDrawable(R.mipmap.ic_romantic_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_romantic_normal);
                break;
            case "nostalgia":
                clickedDrawable = res.getDrawable(R.mipmap.ic_nostalgia_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_nostalgia_normal);
                break;
            case "sports":
                clickedDrawable = res.getDrawable(R.mipmap.ic_sports_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_sports_normal);
                break;
            case "dining":
                clickedDrawable = res.getDrawable(R.mipmap.ic_dining_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_dining_normal);
                break;
            case "home":
                clickedDrawable = res.getDrawable(R.mipmap.ic_home_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_home_normal);
                break;
            case "leave":
                clickedDrawable = res.getDrawable(R.mipmap.ic_leave_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_leave_normal);
                break;
            // These cases return early, so the focus and press states added below do not apply to
            // them; any state behaviour comes from the drawable resource itself.
            case "起床模式":
                return res.getDrawable(R.drawable.btn_scene_mode_gobed);

            case "K歌模式":
                return res.getDrawable(R.drawable.btn_scene_mode_karaoke);

            case "夜晚模式":
                return res.getDrawable(R.drawable.btn_scene_mode_night);

            case "影院模式":
                return res.getDrawable(R.drawable.btn_scene_mode_movie);
            case "聚会模式":
                return res.getDrawable(R.drawable.btn_scene_mode_party);

            // Any unmatched name uses the same images as "home".
            default:
                clickedDrawable = res.getDrawable(R.mipmap.ic_home_clicked);
                normalDrawable = res.getDrawable(R.mipmap.ic_home_normal);
                break;
        }


        // StateListDrawable uses the first entry whose states match, so the empty normal set must
        // be added last; added first, it would match every state and the clicked image would never
        // show.
        stateListDrawable.addState(focusState, clickedDrawable);
        // Focus and press share the same image, so keyboard focus highlights the button just like
        // a touch.
        stateListDrawable.addState(pressState, clickedDrawable);
        stateListDrawable.addState(normalState, normalDrawable);

        return stateListDrawable;
    }
}
