/*
 * Shows a vertical list of music styles and, when a row is tapped, opens a music-list screen for
 * that style. initView inflates and caches the layout, initWidget binds the list and the heading
 * using the text stored earlier by setTitle, and initDate fills the list from a string array and
 * installs the click handler. The handler maps the tapped position to a fixed search keyword and
 * uses the row's own text as the title. It pushes both, with the cached source value, into a list
 * fragment. It then shows that fragment in one of three ways, chosen by the type of the hosting
 * activity.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneTypeMusicListFragment;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * 风格列表
 */

public class SettingsStyleFragment extends SettingsBackBaseFragment {
    /**
     * Row positions of the style list, from 0 to 18. The switch compares the adapter's click
     * position against them, so their order must follow the order of entries in
     * R.array.style_item. Inserting an array entry without renumbering here gives every later row
     * the wrong keyword. Adding a style needs three things at the same index: a constant, an array
     * entry and a case. Missing any one leaves the new row inert or mislabelled.
     */
    public static final int Popular = 0;//流行
    public static final int Rock = 1;//摇滚
    public static final int Classic = 2;//经典
    public static final int Rural = 3;//乡村音乐
    /**
     * classical (4) and Classic (2) differ only in letter case, but they are separate rows with
     * separate keywords.
     */
    public static final int classical = 4;//古典音乐
    public static final int Grassland = 5;//草原歌曲
    public static final int Nation = 6;//民族歌曲
    public static final int Antiquity = 7;//古风
    public static final int Dance = 8;//舞曲
    public static final int Sir = 9;//爵士
    public static final int Ballad = 10;//民谣
    public static final int Metal = 11;//金属
    public static final int World_Music = 12;//世界音乐
    public static final int Electronics = 13;//电子
    public static final int Post = 14;//后摇
    public static final int blues = 15;//蓝调
    public static final int The_Divine_Comedy = 16;//神曲
    public static final int Latin = 17;//拉丁
    /**
     * Rap is the last handled position; a row at position 19 or beyond matches no case, so a tap
     * on it does nothing.
     */
    public static final int Rap = 18;//说唱

    /**
     * Row labels loaded in initDate and shared with the adapter. The click handler reads them
     * again as the title for the next screen, so this stays null until initDate has run.
     */
    private String[] arrayItem = null;
    private RecyclerView mRecyclerView;
    /**
     * Inflated once and kept, so later calls to initView return the same view tree instead of
     * inflating a new one.
     */
    private View rootView = null;
    private FeelingMenuAdapter styleAdapter;
    /**
     * Holds the list fragment configured by the most recent tap in the ClockHomeActivity or
     * fallback branch. Each such tap overwrites it, and the SceneActvity branch never writes it.
     */
    private SettingsTypeMusicListFragment typeMusicListFragment;
    private TextView tv_music_title;
    /**
     * Heading text; it starts empty, so the heading stays blank if setTitle is not called before
     * initWidget.
     */
    private String title = "";

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflation happens only on the first call. With a null parent, the root element's layout
        // attributes are not resolved against any container at this point.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.style_music_list_fragment, null);
        }
        return rootView;
    }

    @Override
    public void setTitle(String title) {
        // Only stores the value; the TextView is written in initWidget, so a title set after
        // initWidget has run does not reach the screen unless initWidget runs again.
        this.title = title;
    }

    @Override
    public void initWidget(View view) {
        // Both views are looked up in the view passed in, so it must be the tree from initView
        // that contains style_list and tv_music_title.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.style_list);
        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
        // The heading is filled from the stored title at bind time, which is why setTitle must
        // come first.
        tv_music_title.setText(title);
    }

    @Override
    public void initDate() {
        // The base class setup runs before the list is wired, keeping its work ahead of the
        // adapter and click listener set up below.
        super.initDate();
        // Loads the row labels; their count decides how many rows appear, and their order must
        // match the position constants above.
        arrayItem = UITools.getStringArray(R.array.style_item);
        // Vertical and not reversed, so position 0 (Popular) is drawn at the top and positions
        // grow downward.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        // The same array instance backs the adapter and the click handler, so arrayItem[i] is the
        // label of the row that was tapped.
        styleAdapter = new FeelingMenuAdapter(mActivity, arrayItem);
        mRecyclerView.setLayoutManager(manager);
        // The layout manager is attached before the adapter, so the list has a layout when it
        // receives its data.
        mRecyclerView.setAdapter(styleAdapter);
        // Each tap delivers the row position i, which serves both as the switch key and as the
        // index into arrayItem.
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int i) {
                // Every case runs the same three-way branch and differs only in its keyword. For
                // example, tapping position 3 matches Rural and sends the keyword 乡村音乐 with
                // arrayItem[3] as the title. All three branches make the same two calls,
                // setSearchKeyandTitle(keyword, label) then setSourceAndType(source, 7), on
                // different fragment classes. There is no default case.
                switch (i) {
                    case Popular:
                        // Branch order matters: ClockHomeActivity is tested first, then
                        // SceneActvity. A null mActivity fails both instanceof tests and lands in
                        // the last branch.
                        if (mActivity instanceof ClockHomeActivity) {
                            // The factory result is cast to SettingsTypeMusicListFragment; if id
                            // 57 yields another type, the cast throws ClassCastException before
                            // any setup happens.
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            // The keyword is the fixed word for this position, while the title is
                            // the row's displayed text. Both are set before the fragment is shown.
                            typeMusicListFragment.setSearchKeyandTitle("流行", arrayItem[i]);
                            // The source is read from mcCacheUtils at tap time, so a change to the
                            // cached type applies on the next tap. The second argument is 7 in
                            // every branch of every case. After this call, the activity is told to
                            // show id 57 and is not handed this instance.
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            // A scene host uses its own factory and fragment class. The configured
                            // fragment lives only in this local variable, and the screen is opened
                            // through showBackFragment with the same id 57.
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("流行", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // showBackFragment receives the activity and the id, not the fragment
                            // object configured just above.
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            // Fallback for any other host, including a null mActivity; it obtains
                            // the fragment the same way as the ClockHomeActivity branch.
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("流行", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // Here the configured instance itself is passed to
                            // mFragmentUtils.showFragment. Showing comes last in every branch, so
                            // the fragment already holds its keyword and source when displayed.
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        // break stops the tap from falling through into the next style's case and
                        // opening a second screen.
                        break;

                    // Position 1 sends the keyword 摇滚, following the same steps as Popular.
                    case Rock:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            // The title is arrayItem[1], read from the array rather than written
                            // in code. Changing the row label changes the heading but never the
                            // search keyword.
                            typeMusicListFragment.setSearchKeyandTitle("摇滚", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            // The scene fragment is obtained through SceneFragFactory.getFragment,
                            // and the cast carries the same type precondition as in the settings
                            // branches.
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("摇滚", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("摇滚", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // In the fallback branch, the typeMusicListFragment field keeps
                            // pointing at this instance after the tap.
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 2 sends 经典; do not confuse it with classical at position 4, which
                    // sends 古典音乐.
                    case Classic:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            // The title here is arrayItem[2], so the heading and the keyword can
                            // differ whenever the array text is not 经典.
                            typeMusicListFragment.setSearchKeyandTitle("经典", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("经典", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("经典", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 3 sends 乡村音乐; keywords are passed as whole literal strings, with no
                    // trimming or conversion here.
                    case Rural:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("乡村音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("乡村音乐", arrayItem[i]);
                            // Even in the scene branch, the source comes from the same
                            // mcCacheUtils value, so all three hosts search the same source for a
                            // given tap.
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("乡村音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 4, the lowercase classical constant, sends 古典音乐.
                    case classical:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("古典音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("古典音乐", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("古典音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 5 sends 草原歌曲.
                    case Grassland:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("草原歌曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("草原歌曲", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("草原歌曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            // After a fallback tap, the field holds this instance until another
                            // tap in a ClockHomeActivity or fallback host replaces it.
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }

                        break;
                    // Position 6 sends 民族歌曲.
                    case Nation:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("民族歌曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("民族歌曲", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("民族歌曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 7 sends 古风. The row position 7 and the fixed second argument 7 to
                    // setSourceAndType are separate values that merely coincide here.
                    case Antiquity:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("古风", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("古风", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("古风", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }

                        break;
                    // Position 8 sends 舞曲.
                    case Dance:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("舞曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("舞曲", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("舞曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 9, named Sir, sends 爵士.
                    case Sir:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("爵士", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("爵士", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("爵士", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 10 sends 民谣.
                    case Ballad:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("民谣", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("民谣", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("民谣", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 11 sends 金属.
                    case Metal:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("金属", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("金属", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("金属", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 12 sends 世界音乐.
                    case World_Music:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("世界音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("世界音乐", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("世界音乐", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 13 sends 电子.
                    case Electronics:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("电子", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("电子", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("电子", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 14, named Post, sends 后摇.
                    case Post:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("后摇", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("后摇", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("后摇", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 15, the lowercase blues constant, sends 蓝调.
                    case blues:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("蓝调", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("蓝调", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("蓝调", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 16, named The_Divine_Comedy, sends 神曲.
                    case The_Divine_Comedy:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("神曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("神曲", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("神曲", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 17 sends 拉丁.
                    case Latin:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("拉丁", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("拉丁", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("拉丁", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        break;
                    // Position 18 is the highest handled position and sends 说唱. This case is
                    // reachable only if the array holds at least 19 entries.
                    case Rap:
                        if (mActivity instanceof ClockHomeActivity) {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("说唱", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            ((ClockHomeActivity) mActivity).showFragment(57);
                        } else if (mActivity instanceof SceneActvity) {
                            SceneTypeMusicListFragment sceneTypeMusicListFragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
                            sceneTypeMusicListFragment.setSearchKeyandTitle("说唱", arrayItem[i]);
                            sceneTypeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            SceneFragFactory.showBackFragment(mActivity, 57);
                        } else {
                            typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
                            typeMusicListFragment.setSearchKeyandTitle("说唱", arrayItem[i]);
                            typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
                            mFragmentUtils.showFragment(typeMusicListFragment);
                        }
                        // Last case. A position outside 0 to 18 leaves the switch without opening
                        // anything or changing typeMusicListFragment.
                        break;
                }
            }
        });
    }
}
