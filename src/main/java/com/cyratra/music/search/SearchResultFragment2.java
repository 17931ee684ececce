/*
 * Shows search results for one keyword by placing a single Migu music result fragment in a frame
 * container, under a keyword label and a radio group of source tabs. Each onCreateView inflates a
 * new view and creates a new inner fragment, which gets the stored keyword and is shown right
 * away. setKeyword can be called before or after the view exists; before, the keyword is only
 * stored and init applies it.
 */
package com.cyratra.music.search;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.CustomRadioButton;
import com.cyratra.utils.LogUtil;

public class SearchResultFragment2 extends Fragment implements  RadioGroup.OnCheckedChangeListener{
    /**
     * Tag passed to the log call in showFragment.
     */
    private static final String TAG = "SearchResultFragment2";
    @BindView(R.id.keyword)
    TextView keyword;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search_result_fragment)
    FrameLayout searchResultFragment;
    @BindView(R.id.search_migu_title)
    CustomRadioButton searchMiguTitle;
    @BindView(R.id.search_radio_title)
    CustomRadioButton searchRadioTitle;
    @BindView(R.id.migu_title)
    RadioGroup miguTitle;
    Unbinder unbinder;
    /**
     * Created in init and cleared in onDestroyView, so it is null while no view exists; setKeyword
     * uses it as the sign that the views are bound.
     */
    private SearchMiguMusicFragment searchMiguMusicFragment;
    /**
     * Keyword kept across calls; it is null until setKeyword is first called.
     */
    private String keyWordStr = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        searchMiguMusicFragment = new SearchMiguMusicFragment();
        miguTitle.setOnCheckedChangeListener(this);
        // The stored keyword goes to the inner fragment before it is shown, with 1 passed
        // unchanged as the first argument.
        searchMiguMusicFragment.setSearchKey(1,keyWordStr);
        showFragment(searchMiguMusicFragment);
        // Checks the Migu tab to match the fragment just shown.
        miguTitle.check(R.id.search_migu_title);
        keyword.setText(keyWordStr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        searchMiguMusicFragment = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    public void setKeyword(String keyWord) {
        this.keyWordStr = keyWord;
        // Before the first view exists, the keyword is only stored here and applied later by init.
        if(searchMiguMusicFragment != null) {
            searchMiguMusicFragment.setSearchKey(1,keyWordStr);
            miguTitle.check(R.id.search_migu_title);
            keyword.setText(keyWordStr);
        }
    }

    public void showFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If any part is missing, the method logs and returns without changing the container.
        if(fragmentTransaction == null || fragmentManager == null || fragment == null)
        {
            LogUtil.logd(this,TAG,"条件不符合不能显示");
            return;
        }
        // A fragment already added only has show applied; otherwise a new transaction replaces the
        // container's content with it. commitAllowingStateLoss lets this commit run even after the
        // state has been saved, at the cost of that change not being kept.
        if(fragment.isAdded()) {
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else{
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.search_result_fragment,fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

}
