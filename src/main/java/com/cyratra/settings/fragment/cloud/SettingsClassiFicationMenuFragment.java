/*
 * Shows a vertical list of music category names loaded from a string array resource and, when a
 * row is tapped, opens the matching category screen titled with that row's text. The base class
 * drives the calls in order: initView inflates and caches the layout, initWidget looks up the list
 * and title widgets, then initDate fills the title and attaches the adapter and click listener.
 * The click handler picks a target by list position and sends it down one of three display paths,
 * chosen by the type of the hosting activity.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.adapter.SettingsTypeMusicMenuAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * Each of the six category screens has a fixed numeric id, 51 to 56, which is passed both to the
 * factory that builds the screen and to whatever call displays it.
 */
public class SettingsClassiFicationMenuFragment extends SettingsBackBaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * Kept between calls so initView returns the same view hierarchy whenever the base class asks
     * again.
     */
    private View rootView = null;
    /**
     * Gives the adapter its row texts and gives each opened screen its title, so its order must
     * match the position constants below.
     */
    private String[] itemArray = null;
    private SettingsTypeMusicMenuAdapter menuAdapter = null;

    private TextView tv_music_title;

    /**
     * Each field holds the screen most recently opened for its category; it is reassigned on every
     * tap and is only used to set the title before the screen is shown.
     */
    private SettingsFeelingFragment feelingFragment;
    private SettingsStyleFragment styleFragment;
    private SettingsThemeFragment themeFragment;
    private SettingsChildrenFragment childrenFragment;
    private SettingsMusicalInstrumentsFragment musicalInstrumentsFragment;
    private SettingsTraditionaloperaFragment traditionaloperaFragment;

    /**
     * List positions handled by the click switch. Tapping the first row gives position 0, which is
     * FEELING; any position above 5 falls to the default case and does nothing.
     */
    private static final int FEELING = 0;
    private static final int STYLE = 1;
    private static final int THEME = 2;
    private static final int CHILDREN = 3;
    private static final int MUSICAL_INSTRUMENTS = 4;
    private static final int THEATRE = 5;

    @Override
    public View initView(LayoutInflater inflater) {
        if (rootView == null) {
            // Inflated with a null parent, so the view is not attached to a container here.
            rootView = inflater.inflate(R.layout.classification_meun_fragment, null);
        }
        return rootView;
    }

    @Override
    public void initWidget(View view) {
        // Must run before initDate, which reads both mRecyclerView and tv_music_title.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.classificatin_list);

        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
    }

    @Override
    public void initDate() {
        super.initDate();
        // Reloaded on every initDate call, while the adapter below is built only once with the
        // array loaded first; the click listener reads this field at tap time.
        itemArray = UITools.getStringArray(R.array.classiFication_item);
        tv_music_title.setText(R.string.type_music);
        // Only the first initDate call sets up the layout manager, adapter and listener; later
        // calls leave them in place.
        if (menuAdapter == null) {
            menuAdapter = new SettingsTypeMusicMenuAdapter(mActivity, itemArray);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Position selects the category. Every case follows the same pattern: build or
                    // fetch the screen, set its title from itemArray[position], then show it.
                    switch (position) {
                        case FEELING:
                            // In a ClockHomeActivity host, the screen comes from FragmentFactory
                            // and the activity is asked to show id 51. In a SceneActvity host, it
                            // comes from SceneFragFactory and is shown through showBackFragment.
                            // In any other host, it is shown through the base class's
                            // mFragmentUtils.
                            if (mActivity instanceof ClockHomeActivity) {
                                feelingFragment = (SettingsFeelingFragment) FragmentFactory.CreateFragment(51);
                                // The title is set before the screen is shown, so tapping row 0
                                // gives the screen the text itemArray[0].
                                feelingFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(51);
                            } else if (mActivity instanceof SceneActvity) {
                                // The cast requires SceneFragFactory to return a
                                // SettingsFeelingFragment for id 51; any other type would throw
                                // ClassCastException here.
                                feelingFragment = (SettingsFeelingFragment) SceneFragFactory.getFragment(51);
                                feelingFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 51);
                            } else {
                                feelingFragment = (SettingsFeelingFragment) FragmentFactory.CreateFragment(51);
                                feelingFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(feelingFragment);
                            }
                            break;
                        // Same three-way routing as FEELING, using id 52 and the
                        // SettingsStyleFragment type.
                        case STYLE:
                            if (mActivity instanceof ClockHomeActivity) {
                                styleFragment = (SettingsStyleFragment) FragmentFactory.CreateFragment(52);
                                styleFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(52);
                            } else if (mActivity instanceof SceneActvity) {
                                styleFragment = (SettingsStyleFragment) SceneFragFactory.getFragment(52);
                                styleFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 52);
                            } else {
                                styleFragment = (SettingsStyleFragment) FragmentFactory.CreateFragment(52);
                                styleFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(styleFragment);
                            }
                            break;
                        // Same routing with id 53 and SettingsThemeFragment.
                        case THEME:
                            if (mActivity instanceof ClockHomeActivity) {
                                themeFragment = (SettingsThemeFragment) FragmentFactory.CreateFragment(53);
                                themeFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(53);
                            } else if (mActivity instanceof SceneActvity) {
                                themeFragment = (SettingsThemeFragment) SceneFragFactory.getFragment(53);
                                themeFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 53);
                            } else {
                                themeFragment = (SettingsThemeFragment) FragmentFactory.CreateFragment(53);
                                themeFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(themeFragment);
                            }
                            break;
                        // Same routing with id 54 and SettingsChildrenFragment.
                        case CHILDREN:
                            if (mActivity instanceof ClockHomeActivity) {
                                childrenFragment = (SettingsChildrenFragment) FragmentFactory.CreateFragment(54);
                                childrenFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(54);
                            } else if (mActivity instanceof SceneActvity) {
                                childrenFragment = (SettingsChildrenFragment) SceneFragFactory.getFragment(54);
                                childrenFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 54);
                            } else {
                                childrenFragment = (SettingsChildrenFragment) FragmentFactory.CreateFragment(54);
                                childrenFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(childrenFragment);
                            }
                            break;
                        // Same routing with id 55 and SettingsMusicalInstrumentsFragment.
                        case MUSICAL_INSTRUMENTS:
                            if (mActivity instanceof ClockHomeActivity) {
                                musicalInstrumentsFragment = (SettingsMusicalInstrumentsFragment) FragmentFactory.CreateFragment(55);
                                musicalInstrumentsFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(55);
                            } else if (mActivity instanceof SceneActvity) {
                                musicalInstrumentsFragment = (SettingsMusicalInstrumentsFragment) SceneFragFactory.getFragment(55);
                                musicalInstrumentsFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 55);
                            } else {
                                musicalInstrumentsFragment = (SettingsMusicalInstrumentsFragment) FragmentFactory.CreateFragment(55);
                                musicalInstrumentsFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(musicalInstrumentsFragment);
                            }
                            break;
                        // Same routing with id 56 and SettingsTraditionaloperaFragment, the last
                        // row handled.
                        case THEATRE:
                            if (mActivity instanceof ClockHomeActivity) {
                                traditionaloperaFragment = (SettingsTraditionaloperaFragment) FragmentFactory.CreateFragment(56);
                                traditionaloperaFragment.setTitle(itemArray[position]);
                                ((ClockHomeActivity) mActivity).showFragment(56);
                            } else if (mActivity instanceof SceneActvity) {
                                traditionaloperaFragment = (SettingsTraditionaloperaFragment) SceneFragFactory.getFragment(56);
                                traditionaloperaFragment.setTitle(itemArray[position]);
                                SceneFragFactory.showBackFragment(mActivity, 56);
                            } else {
                                traditionaloperaFragment = (SettingsTraditionaloperaFragment) FragmentFactory.CreateFragment(56);
                                traditionaloperaFragment.setTitle(itemArray[position]);
                                mFragmentUtils.showFragment(traditionaloperaFragment);
                            }
                            break;
                        // Rows beyond the six known categories are ignored.
                        default:
                            break;
                    }
                }
            });
        }
    }


}
