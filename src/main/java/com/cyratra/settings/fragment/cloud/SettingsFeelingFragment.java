/*
 * Shows a vertical list of mood labels and, when one is tapped, opens a music list fragment
 * searched by a keyword fixed for that mood. The lifecycle methods build the screen in three
 * steps: initView inflates and caches the layout, initWidget binds the views and writes the stored
 * title, and initDate loads the labels, attaches the adapter and registers the click listener. On
 * each tap the adapter position picks a keyword. The label at that position becomes the list
 * title. How the list is shown depends on the host activity: the clock screen, the scene screen or
 * any other host.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneTypeMusicListFragment;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * 心情
 */

public class SettingsFeelingFragment extends SettingsBackBaseFragment {

    /**
     * Cached inflated layout: initView inflates only while this is null, so later calls return the
     * same view tree instead of building a new one.
     */
    private View rootView = null;
    private RecyclerView mRecycler;
    /**
     * Created in initDate from arrayItem; it reports taps by adapter position, which the click
     * switch uses as a mood index.
     */
    private FeelingMenuAdapter feelingMenuAdapter;
    /**
     * Mood labels from the feeling_item array resource. A label's index must match the switch
     * constant for that mood, because arrayItem[position] becomes the title of the list that
     * opens.
     */
    private String[] arrayItem = null;
    /**
     * Header text view, found in initWidget and filled from title only at that moment.
     */
    private TextView tv_title_name;
    /**
     * Starts empty, so the header stays blank unless setTitle runs before initWidget.
     */
    private String title = "";
    // 怀旧
    private static final int Nostalgia = 0;
    // 浪漫
    private static final int Romantic = 1;
    //性感
    private static final int Sexy = 2;
    //缠绵
    private static final int Lingering = 3;
    //清新
    private static final int Fresh = 4;
    //快乐
    private static final int Happy = 5;
    //放松
    private static final int Relaxed = 6;
    //感动
    private static final int Bemoved = 7;
    //兴奋
    private static final int Excitement = 8;
    //安静
    private static final int Bequiet = 9;
    //自我提升
    private static final int SelfImprovement = 10;
    // 想念
    private static final int Miss = 11;
    // 激情
    private static final int Passion = 12;
    //伤感
    private static final int Sentimental = 13;
    // 孤独
    private static final int lonely = 14;
    //治愈
    private static final int Cure = 15;
    /**
     * Holds the most recently configured settings-style list fragment; each tap in the clock or
     * default branch replaces it, while the scene branch uses a local variable and leaves this
     * field untouched.
     */
    private SettingsTypeMusicListFragment typeMusicListFragment = null;
    /**
     * Shared instance fetched once in initWidget rather than on each tap.
     */
    private NetSceneMusicManager musicManager = null;


    /**
     * Returns the cached root when it exists, so repeated view creation reuses one layout and
     * keeps the widgets that initWidget found in it.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        if (rootView == null) {
            // Inflated with no parent, so the layout is not attached here; the caller is expected
            // to add the returned view itself.
            rootView = inflater.inflate(R.layout.feeling_menu_fragment, null);
        }
        return rootView;
    }

    /**
     * Only stores the text. The header is written in initWidget, so a call after that point does
     * not change what is shown.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initWidget(View view) {
        // The RecyclerView must exist before initDate runs, because initDate sets its layout
        // manager and adapter without a null check.
        mRecycler = (RecyclerView) view.findViewById(R.id.feeling_list);
        tv_title_name = (TextView) view.findViewById(R.id.tv_music_title);
        // Shows whatever title was stored before this call, or the empty default.
        tv_title_name.setText(title);
        // Taken from the singleton accessor, so every instance of this fragment shares one
        // manager.
        musicManager = NetSceneMusicManager.getInstance();
    }

    @Override
    public void initDate() {
        // The superclass setup runs first, before this fragment loads its labels and adapter.
        super.initDate();
        // Reloaded each time initDate runs, so the labels always follow the current resource
        // values; their order decides which keyword each row triggers.
        arrayItem = UITools.getStringArray(R.array.feeling_item);
        // mActivity is the host activity inherited from the base class; it also decides the branch
        // taken in the click handler.
        feelingMenuAdapter = new FeelingMenuAdapter(mActivity, arrayItem);

        // Vertical and not reversed, so array index 0 is drawn at the top and row order equals
        // array order.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        mRecycler.setLayoutManager(manager);

        // The adapter is attached before the listener is set, so it must forward taps through a
        // listener set later, not one captured when it is built.
        mRecycler.setAdapter(feelingMenuAdapter);

        // Each case of the switch differs only in its keyword. Every case configures the same list
        // fragment id, 57, with a keyword, a title and a source/type pair, then shows it in a way
        // that suits the host.
        feelingMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The position matches the constants 0 to 15. Any other position falls through
                // with no case and the tap does nothing. Example: tapping the sixth row gives
                // position 5, which equals Happy, so the key is "快乐音乐" and the title is
                // arrayItem[5].
                switch (position) {
                    // Position 0 uses the bare keyword "怀旧" without the "音乐" suffix that most
                    // other moods use. The keyword is fixed in code and does not come from the
                    // label.
                    case SettingsFeelingFragment.Nostalgia:
                        if (mActivity instanceof ClockHomeActivity) {
                            // The factory result is cast to SettingsTypeMusicListFragment, so the
                            // id 57 must map to that class there or the cast throws
                            // ClassCastException before anything is shown.
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            // The first argument is the search keyword and the second is the
                            // visible title. The title comes from the label at the same position,
                            // so a shorter array would throw ArrayIndexOutOfBoundsException here.
                            typeMusicListFragment.setSearchKeyandTitle("怀旧", arrayItem[position]);
                            // The source comes from the cache helper's current type, read at tap
                            // time, and is paired with the constant 7 used in every case. This
                            // must run before the fragment is shown so that it has both values
                            // when it appears.
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            // In the scene host the fragment comes from the scene factory and is
                            // cast to the scene list class. The same id 57 must therefore map to
                            // SceneTypeMusicListFragment in that factory.
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("怀旧", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // Only the id is passed to the scene factory, so showing depends on
                            // the factory returning the same object configured just above.
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            // Any host that is neither the clock screen nor the scene screen takes
                            // this branch, which creates and configures the fragment the same way
                            // as the clock branch.
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("怀旧", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // Here the configured object itself is handed to the fragment helper,
                            // unlike the clock branch, which passes only the id 57 to the
                            // activity.
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        // Each case ends with break. Without it, one tap would also run the next
                        // mood's setup and show a second list.
                        break;
                    // Position 1, keyword "浪漫音乐", with the same three host branches as position 0.
                    case SettingsFeelingFragment.Romantic:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("浪漫音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("浪漫音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("浪漫音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 2, keyword "性感音乐".
                    case SettingsFeelingFragment.Sexy:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("性感音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("性感音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("性感音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 3, keyword "缠绵音乐".
                    case SettingsFeelingFragment.Lingering:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("缠绵音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("缠绵音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("缠绵音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 4, keyword "清新音乐".
                    case SettingsFeelingFragment.Fresh:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("清新音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("清新音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("清新音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 5, keyword "快乐音乐".
                    case SettingsFeelingFragment.Happy:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("快乐音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("快乐音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("快乐音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 6, keyword "放松音乐".
                    case SettingsFeelingFragment.Relaxed:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("放松音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("放松音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("放松音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 7, keyword "感动音乐".
                    case SettingsFeelingFragment.Bemoved:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("感动音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("感动音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("感动音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 8, keyword "兴奋音乐".
                    case SettingsFeelingFragment.Excitement:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("兴奋音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("兴奋音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("兴奋音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 9, keyword "安静音乐".
                    case SettingsFeelingFragment.Bequiet:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("安静音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("安静音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("安静音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 10 searches with "励志音乐", which is not the wording of the constant's
                    // own comment, "自我提升". The title still comes from arrayItem[10], so the header
                    // and the search term can read differently.
                    case SettingsFeelingFragment.SelfImprovement:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("励志音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("励志音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("励志音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 11, keyword "想念音乐".
                    case SettingsFeelingFragment.Miss:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("想念音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("想念音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("想念音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 12, keyword "激情音乐".
                    case SettingsFeelingFragment.Passion:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("激情音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("激情音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("激情音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 13, like position 0, searches with the bare word "伤感" and no "音乐"
                    // suffix.
                    case SettingsFeelingFragment.Sentimental:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("伤感", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("伤感", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("伤感", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // The constant lonely is written in lower case, unlike the others, but it is
                    // used as it stands; its value 14 gives the keyword "孤独音乐".
                    case SettingsFeelingFragment.lonely:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("孤独音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("孤独音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("孤独音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 15 is the highest handled index. If the label array has more than
                    // 16 entries, rows after this one show a label but do nothing when tapped.
                    case SettingsFeelingFragment.Cure:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("治愈音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            fragment.setSearchKeyandTitle("治愈音乐", arrayItem[position]);
                            fragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("治愈音乐", arrayItem[position]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        // No default case follows, so an unmatched position silently leaves
                        // typeMusicListFragment holding its previous value.
                        break;
                }
            }
        });
    }
}
