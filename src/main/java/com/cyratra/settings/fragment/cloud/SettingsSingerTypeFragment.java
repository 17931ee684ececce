/*
 * Shows a vertical list of singer categories read from a string array and, when a row is tapped,
 * opens a singer search-index fragment set to that category. The root view and the adapter are
 * kept across calls. initView inflates once, initWidget finds the RecyclerView in that view, and
 * initDate must then run to fill the list and attach the click handler. A tap stores the target
 * fragment in mFragment and hands it the category number and the whole category array. It then
 * shows that fragment in one of three ways, chosen by the class of the hosting activity.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.SingerMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * mActivity, fm, ft and setTitle are not declared here, so they are inherited; this class only
 * fills in the view, widget and data hooks.
 */
public class SettingsSingerTypeFragment extends SettingsBackBaseFragment {
    /**
     * Null until initWidget runs, so initDate depends on initWidget having been called first,
     * because it dereferences this list when building the adapter.
     */
    private RecyclerView singer_list;
    /**
     * Reloaded from resources on every initDate call and passed both to the adapter and to
     * whichever search-index fragment a tap opens.
     */
    private String[] singeritem;
    /**
     * Created once, on the first initDate; being non-null tells later calls that the layout
     * manager, spacing decoration and adapter are already attached to the list.
     */
    private SingerMenuAdapter adapter;
    /**
     * Reassigned on every tap and only used within the same tap that assigned it.
     */
    private SettingsSingerSearchIndexFragment mFragment = null;
    /**
     * Inflated once and then reused, so returning to this fragment keeps the same RecyclerView
     * instance with its adapter still attached.
     */
    private View SingerView;

    /**
     * Inflating with a null parent means the root layout parameters of singer_menu_fragment are
     * not resolved against any container at inflate time.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        // The null check keeps one view for the life of this fragment object. If a fresh view were
        // built on each call, initWidget would pick up a new RecyclerView, but initDate would
        // still see a non-null adapter and only call setSingeritem, leaving the new list with no
        // adapter at all.
        if (SingerView == null) {
            SingerView = inflater.inflate(R.layout.singer_menu_fragment, null);
        }
        return SingerView;
    }

    /**
     * 更换歌手界面歌手类型的索引
     */
    public static final int CHINESE_MAN_SINGER = 0;
    /**
     * The click switch compares the tapped row position with these values, so row 0 maps to
     * CHINESE_MAN_SINGER and row 12 to OTHER_SINGER; the values run from 0 to 12 without gaps.
     */
    public static final int CHINESE_GIRL_SINGER = 1;
    public static final int CHINESE_GROUP_SINGER = 2;
    public static final int EUROPE_AND_AMERICA_MAN_SINGER = 3;
    public static final int EUROPE_AND_AMERICA_GIRL_SINGER = 4;
    public static final int EUROPE_AND_AMERICA_GROUP_SINGER = 5;
    public static final int KOREA_MAN_SINGER = 6;
    public static final int KOREA_GIRL_SINGER = 7;
    public static final int KOREA_GROUP_SINGER = 8;
    public static final int JAPAN_MAN_SINGER = 9;
    public static final int JAPAN_GIRL_SINGER = 10;
    public static final int JAPAN_GROUP_SINGER = 11;
    public static final int OTHER_SINGER = 12;

    @Override
    public void initWidget(View parentView) {
        // Must run before initDate, which uses singer_list when the adapter is first built.
        singer_list = (RecyclerView) parentView.findViewById(R.id.singer_list);
    }

    @Override
    public void initDate() {
        // Read again on every call, so a fresh array replaces the previous one each time the page
        // is set up, both here and, through setSingeritem, in a reused adapter.
        singeritem = UITools.getStringArray(R.array.singer_item);
        setTitle(Utils.getString(R.string.singer));
        // The first call builds the list setup; later calls only swap in the new labels. This
        // prevents a second Distance decoration being added, since RecyclerView keeps every
        // decoration passed to addItemDecoration, so spacing would pile up on repeated calls.
        if (adapter == null) {
            // Vertical and not reversed, so the item at index 0 of singeritem is drawn at the top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            singer_list.setLayoutManager(layoutManager);
            singer_list.addItemDecoration(new Distance(10));
            // The adapter gets the same array that a tap later passes to the search-index
            // fragment, so the labels shown and the labels handed on stay in step.
            adapter = new SingerMenuAdapter(mActivity, singeritem);
            singer_list.setAdapter(adapter);
        } else {
            // The reused adapter receives the array just loaded; the RecyclerView still holds this
            // adapter because the root view is cached.
            adapter.setSingeritem(singeritem);
        }
        // Set on every initDate call, after either branch. The anonymous listener captures this
        // fragment instance and reads the singeritem and mActivity fields when a tap happens, not
        // when the listener is created.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // FragmentFactory id 7 and SceneFragFactory id 15 give the singer search index fragment
                switch (position) {
                    // Every case follows the same three-way pattern and differs only in the
                    // constant passed to setType. For example, a tap on row 4 matches
                    // EUROPE_AND_AMERICA_GIRL_SINGER and calls setType(4, singeritem) on whichever
                    // fragment its branch obtains.
                    case CHINESE_MAN_SINGER:
                        // The first matching host check wins. An activity that is neither a
                        // ClockHomeActivity nor a SceneActvity falls through to a plain fragment
                        // transaction.
                        if (mActivity instanceof ClockHomeActivity) {
                            // The cast requires factory id 7 to return a
                            // SettingsSingerSearchIndexFragment; any other type would throw
                            // ClassCastException during the tap.
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            // setType is called before the fragment is shown, so the category and
                            // labels are already set when it appears.
                            mFragment.setType(CHINESE_MAN_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            // SceneActvity hosts take their fragment from the scene factory and
                            // navigate with its back helper instead of
                            // ClockHomeActivity.showFragment.
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(CHINESE_MAN_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            // The fallback branch drives the fragment manager directly, replacing
                            // whatever currently occupies music_select_frag_container.
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(CHINESE_MAN_SINGER, singeritem);
                            // A new transaction is begun on each tap and stored in the inherited
                            // ft field, because a FragmentTransaction can only be committed once.
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            // Adding to the back stack lets the back key pop the search-index
                            // fragment and bring back this list, whose cached root view still has
                            // its adapter.
                            ft.addToBackStack(null);
                            // commit schedules the change instead of applying it at once, and it
                            // throws IllegalStateException if called after the host activity has
                            // saved its state.
                            ft.commit();
                        }
                        // Without the break, control would fall into the next case and run a
                        // second setType and a second navigation with the wrong category.
                        break;
                    case CHINESE_GIRL_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(CHINESE_GIRL_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(CHINESE_GIRL_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(CHINESE_GIRL_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    // The group categories take the same path; for row 2 the fragment receives
                    // type 2, CHINESE_GROUP_SINGER.
                    case CHINESE_GROUP_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(CHINESE_GROUP_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(CHINESE_GROUP_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(CHINESE_GROUP_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    // Row 3 starts the Europe and America block, which maps rows 3, 4 and 5 to the
                    // man, girl and group types.
                    case EUROPE_AND_AMERICA_MAN_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_MAN_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(EUROPE_AND_AMERICA_MAN_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_MAN_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case EUROPE_AND_AMERICA_GIRL_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_GIRL_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(EUROPE_AND_AMERICA_GIRL_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_GIRL_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case EUROPE_AND_AMERICA_GROUP_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_GROUP_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(EUROPE_AND_AMERICA_GROUP_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(EUROPE_AND_AMERICA_GROUP_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    // Row 6 starts the Korea block, covering rows 6 to 8 in the same man, girl,
                    // group order.
                    case KOREA_MAN_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_MAN_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(KOREA_MAN_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_MAN_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case KOREA_GIRL_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_GIRL_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(KOREA_GIRL_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_GIRL_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case KOREA_GROUP_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_GROUP_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(KOREA_GROUP_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(KOREA_GROUP_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    // Row 9 starts the Japan block, covering rows 9 to 11 in the same order as the
                    // other regions.
                    case JAPAN_MAN_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_MAN_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(JAPAN_MAN_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_MAN_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case JAPAN_GIRL_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_GIRL_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(JAPAN_GIRL_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_GIRL_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    case JAPAN_GROUP_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_GROUP_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(JAPAN_GROUP_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(JAPAN_GROUP_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                    // The last category, row 12, uses the same three-branch handling as the named
                    // regions.
                    case OTHER_SINGER:
                        if (mActivity instanceof ClockHomeActivity) {
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(OTHER_SINGER, singeritem);
                            (((ClockHomeActivity) mActivity)).showFragment(7);
                        } else if (mActivity instanceof SceneActvity) {
                            // As in the other cases, the scene factory fragment for id 15 is given
                            // type 12 and the current labels before showBackFragment is called.
                            mFragment = (SettingsSingerSearchIndexFragment) SceneFragFactory.getFragment(15);
                            mFragment.setType(OTHER_SINGER, singeritem);
                            SceneFragFactory.showBackFragment(mActivity, 15);
                        } else {
                            // Like every other case, the fallback for row 12 commits one replace
                            // transaction, so each tap adds exactly one back-stack entry.
                            mFragment = (SettingsSingerSearchIndexFragment) FragmentFactory.CreateFragment(7);
                            mFragment.setType(OTHER_SINGER, singeritem);
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, mFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        // There is no default branch after this final break, so a position outside
                        // 0 to 12 leaves the screen unchanged.
                        break;
                }
            }
        });
    }
}
