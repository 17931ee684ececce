/*
 * Shows the top-level category menu and opens one of six submenu fragments for the tapped row. The
 * adapter and its click listener are built only the first time initData runs; later calls only
 * reload the string array and reset the header text. Each tap creates a fresh submenu through
 * FragmentFactory, passes the row's label as its title, and shows it in the shared content
 * container.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.TypeMusicMenuAdapter;
import com.cyratra.music.util.UITools;

/**
 *@类名：分类音乐
 */

public class ClassiFicationMenuFragment extends CloudMusicBaseFragment {

    /**
     * These are row positions in R.array.classiFication_item, and the switch relies on this order.
     */
    private static final int FEELING = 0;
    private static final int STYLE = 1;
    private static final int THEME = 2;
    private static final int CHILDREN = 3;
    private static final int MUSICAL_INSTRUMENTS = 4;
    private static final int THEATRE = 5;

    private RecyclerView mRecyclerView;
    private TextView tv_music_title;
    private View rootView = null;
    private String[] itemArray = null;
    /**
     * Stays non-null for the life of the instance, which stops initData from adding a second
     * adapter and listener when the fragment is shown again.
     */
    private TypeMusicMenuAdapter menuAdapter = null;
    private FeelingFragment feelingFragment;
    private StyleFragment styleFragment;
    private ThemeFragment themeFragment;
    private ChildrenFragment childrenFragment;
    private MusicalInstrumentsFragment musicalInstrumentsFragment;
    private TraditionaloperaFragment traditionaloperaFragment;

    @Override
    public View initViews(LayoutInflater inflater) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.classification_meun_fragment,null);
        }
        return rootView;
    }

    @Override
    public void initWidget(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.classificatin_list);
        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
    }

    @Override
    public void initData() {
        super.initData();
        // Reloaded on every call. The listener reads this field rather than a copy, so titles
        // always come from the latest array.
        itemArray = UITools.getStringArray(R.array.classiFication_item);
        // The header is set from a fixed resource on every initData, overwriting any text written
        // to it earlier.
        tv_music_title.setText(R.string.type_music);
        if (menuAdapter == null) {
            menuAdapter = new TypeMusicMenuAdapter(mActivity, itemArray);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Each case pairs its own factory id with the class it is cast to. Changing
                    // one without the other throws ClassCastException at the tap. Positions with
                    // no case do nothing.
                    switch (position){
                        case FEELING:
                            feelingFragment = (FeelingFragment) FragmentFactory.CreateFragment(31);
                            feelingFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(feelingFragment);
                            break;
                        case STYLE:
                            styleFragment = (StyleFragment) FragmentFactory.CreateFragment(33);
                            styleFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(styleFragment);
                            break;
                        case THEME:
                            themeFragment = (ThemeFragment) FragmentFactory.CreateFragment(34);
                            themeFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(themeFragment);
                            break;
                        case CHILDREN:
                            // ChildrenFragment stores this title until its views exist and then
                            // writes it to its header; the base setTitle would need the header
                            // view to exist already.
                            childrenFragment = (ChildrenFragment) FragmentFactory.CreateFragment(35);
                            childrenFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(childrenFragment);
                            break;
                        case MUSICAL_INSTRUMENTS:
                            musicalInstrumentsFragment = (MusicalInstrumentsFragment) FragmentFactory.CreateFragment(36);
                            musicalInstrumentsFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(musicalInstrumentsFragment);
                            break;
                        case THEATRE:
                            traditionaloperaFragment = (TraditionaloperaFragment) FragmentFactory.CreateFragment(37);
                            traditionaloperaFragment.setTitle(itemArray[position]);
                            mFragmentUtils.showFragment(traditionaloperaFragment);
                            break;
                    }
                }
            });
        }
    }
}
