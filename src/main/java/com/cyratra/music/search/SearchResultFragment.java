/*
 * Shows search results as a tabbed pager of result fragments, with a keyword label, a result-count
 * line and tab colours that follow the current skin. The keyword flows in through setKeyWord and
 * is pushed to the page fragments, both at once and again whenever a page is selected. Page
 * fragments report counts back through onFindResultCount, and only the visible page's count is
 * shown. The inflated view is cached in rootView, so it is inflated once and later onCreateView
 * calls rebind and run init again. onDestroyView detaches every listener and empties the page list and the adapter.
 */
package com.cyratra.music.search;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyratra.music.R;
import com.cyratra.music.search.adpater.SearchPageAdapter;
import com.cyratra.music.search.detail.SearchAlbumFragment;
import com.cyratra.music.search.detail.SearchMiguFragment;
import com.cyratra.music.search.detail.SearchRadioFragment;
import com.cyratra.music.search.detail.SearchSingerFragment;
import com.cyratra.music.search.detail.SearchSingleFragment;
import com.cyratra.music.search.interfaces.OnDetailSearchResult;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment implements ViewPager.OnPageChangeListener, OnDetailSearchResult,OnSkinStateChangedListener {


    @BindView(R.id.tab_layout_search_result)
    SlidingTabLayout tabLayoutSearchResult;
    @BindView(R.id.view_pager_search_result)
    ViewPager viewPagerSearchResult;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.keyword)
    TextView keywordView;

    /**
     * Tab labels loaded from a string array in init; the same array is given to both the adapter
     * and the tab strip so labels and pages line up.
     */
    private String[] titles = null;
    /**
     * Last selected page index; it is set back to 0 when the view is destroyed.
     */
    private int currentItem = 0;
    /**
     * Pages given to the adapter. init fills it with the radio fragment at index 0 and the Migu
     * fragment at index 1.
     */
    private List<Fragment> arrayList;
    private Unbinder unbinder;
    private String keyWord = "";
    private SkinControlOperation skinControlOperation;
    /**
     * Both page fragments are created with this object, so setKeyWord can reach them before any
     * view exists.
     */
    private SearchRadioFragment searchRadioFragment = new SearchRadioFragment();
    private SearchMiguFragment searchMiguFragment = new SearchMiguFragment();
    private View rootView;
    private SearchPageAdapter pageAdapter;
  /**
   * Page positions used to pick the target of a keyword push and the unit suffix of the count
   * line.
   */
  public static final int MIGU_PAGE = 1;
    public static final int RADIO_PAGE = 0;
    public static final int SINGLE_PAGE = 2;
    public static final int  SINGER_PAGE = 3;
    public static final int ALBUM_PAGE = 4;
    private static final String TAG =SearchResultFragment.class.getName();

    public SearchResultFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated only the first time; after that the same view is returned,
        // rebound and set up again, because onDestroyView unbinds and clears everything each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_layout, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            init();
        } else
        {
            unbinder = ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    private void init() {
        skinControlOperation = SkinControlOperation.getInstance();
        Log.d(TAG, "init: [currentPos]:" + currentItem);
        arrayList = new ArrayList<>();
        // The explicit indices fix the page order the adapter sees: radio first, Migu second.
        arrayList.add(0,searchRadioFragment);
        arrayList.add(1,searchMiguFragment);
        // Each page reports its result count back to this fragment through onFindResultCount.
        searchRadioFragment.setOnDetailSearchResult(this);
        searchMiguFragment.setOnDetailSearchResult(this);

        titles = getResources().getStringArray(R.array.search_item_str);
        pageAdapter = new SearchPageAdapter(getFragmentManager(), arrayList, titles);
        viewPagerSearchResult.setAdapter(pageAdapter);

        viewPagerSearchResult.removeOnPageChangeListener(this);
        viewPagerSearchResult.addOnPageChangeListener(this);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages neither is destroyed while swiping.
        viewPagerSearchResult.setOffscreenPageLimit(2);
        tabLayoutSearchResult.setViewPager(viewPagerSearchResult, titles);
        viewPagerSearchResult.setCurrentItem(0,true);
        // Registering here means OnSkinChanged can recolour the tabs later; the listener is
        // removed in onDestroyView.
        skinControlOperation.addSkinChangedListener( this);
        // The default skin takes the colour from the skin operation, any other skin from the
        // activity's own resources; OnSkinChanged repeats the same choice.
        if(skinControlOperation.isDefaultSkin()) {
            tabLayoutSearchResult.setIndicatorColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            tabLayoutSearchResult.setTextSelectColor(skinControlOperation.getColor(R.color.radio_text_select_color));
        } else
            {
                tabLayoutSearchResult.setIndicatorColor(getActivity().getResources().getColor(R.color.radio_text_select_color));
                tabLayoutSearchResult.setTextSelectColor(getActivity().getResources().getColor(R.color.radio_text_select_color));
            }
        // Shows a keyword that setKeyWord stored before the view existed.
        keywordView.setText(keyWord);

    }

    /**
     * The index is always stored; the pager only moves when the view is bound, otherwise the
     * stored value stays in the field.
     */
    public void setCurrentItem(int pos) {
        currentItem = pos;
        if (viewPagerSearchResult != null) {
            viewPagerSearchResult.setCurrentItem(currentItem,true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: []");
        // Resets the page index so the next view starts with no remembered page.
        currentItem = 0;
        if(arrayList.get(1) instanceof  SearchRadioFragment) {
            ((SearchRadioFragment)arrayList.get(1)).setOnDetailSearchResult(null);
        }
        if(arrayList.get(0) instanceof  SearchMiguFragment) {
            ((SearchMiguFragment)arrayList.get(0)).setOnDetailSearchResult(null);
        }
        // Clears the result callbacks so the page fragments no longer call back into this fragment
        // once its view is gone.
        searchRadioFragment.setOnDetailSearchResult(null);
        searchMiguFragment.setOnDetailSearchResult(null);
        skinControlOperation.removeSkinChangedListener(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Empties both the local page list and the adapter's copy, then drops the adapter.
        arrayList.clear();
        pageAdapter.clearFragmentList();
        pageAdapter = null;
        // Passes the simple class name: the text after the last dot of TAG, so
        // "com.cyratra.music.search.SearchResultFragment" gives "SearchResultFragment".
        skinControlOperation.onFragmentDestory(TAG.substring(TAG.lastIndexOf(".") +1));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {

        Log.d(TAG, "onPageSelected: [pos]:" + pos);
        Log.d(TAG, "onPageSelected: [KeyWord]:" + keyWord);

        // Pushes the stored keyword to the page that just became visible, so that page searches
        // the current keyword.
        currentItem = pos;
        switch (pos) {
            case MIGU_PAGE:
                searchMiguFragment.setKeyWord(keyWord);
                break;
            case RADIO_PAGE:
                searchRadioFragment.setKeyWord(keyWord);
                break;
            case SINGLE_PAGE:
                // The instanceof checks make the call only when the entry at that index is the
                // expected page type.
                if(arrayList.get(2) instanceof  SearchSingleFragment) {
                    ((SearchSingleFragment)arrayList.get(2)).setKeyWord(keyWord);
                }
                break;
            case  SINGER_PAGE:
                if(arrayList.get(3) instanceof  SearchSingerFragment) {
                    ((SearchSingerFragment)arrayList.get(3)).setKeyWord(keyWord);
                }
                break;
            case ALBUM_PAGE:
                if(arrayList.get(4) instanceof  SearchAlbumFragment) {
                    ((SearchAlbumFragment)arrayList.get(4)).setKeyWord(keyWord);
                }
                break;
                default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Stores the keyword for later page selections, updates the label only while the view is
     * bound, and forwards the keyword to both page fragments at once.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        Log.d(TAG, "setKeyWord: [keyWord]:" + keyWord);
        Log.d(TAG, "setKeyWord: [keywordView]:" + (keywordView == null));

        if (keywordView != null) {
            keywordView.setText(keyWord);
        }
        if (searchMiguFragment != null) {
            searchMiguFragment.setKeyWord(keyWord);
            searchRadioFragment.setKeyWord(keyWord);
        }
    }

    @Override
    public void onFindResultCount(int fragmentPos, int count) {
        // Counts from a page that is not on screen are dropped, so the line always describes the
        // visible page.
        if (viewPagerSearchResult.getCurrentItem() != fragmentPos) {
            return;
        }
        // Empties the shared builder before reuse, so earlier text never carries over.
        strBuilder.replace(0, strBuilder.length(), "");

        // Fills the count into the search_info_msg format string, then one unit word per page is
        // appended; a position outside 0–4 gets no suffix.
        String str = getResources().getString(R.string.search_info_msg, count);
        strBuilder.append(str);
        switch (fragmentPos) {
            case MIGU_PAGE:
                strBuilder.append(getResources().getString(R.string.migu));
                break;
            case RADIO_PAGE:
                strBuilder.append(getResources().getString(R.string.radio_unit));
                break;
            case SINGLE_PAGE:
                strBuilder.append(getResources().getString(R.string.single_unit));
                break;
            case SINGER_PAGE:
                strBuilder.append(getResources().getString(R.string.singer_unit));
                break;
            case ALBUM_PAGE:
                strBuilder.append(getResources().getString(R.string.album_unit));
                break;
        }
        // result is null after unbinding, so a late callback updates nothing.
        if (result != null) {
            result.setText(strBuilder.toString());
        }
    }

    /**
     * Reused for every count line instead of building a new builder each time.
     */
    StringBuilder strBuilder = new StringBuilder();



    /**
     * 皮肤改变监听器-皮肤改变资源文件
     * @param mSkinResource  资源文件包
     */
    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        // Skin changes can arrive while no view is bound; the tab strip is then null and nothing
        // is recoloured.
        if(tabLayoutSearchResult != null) {
            if (skinControlOperation.isDefaultSkin()) {
                tabLayoutSearchResult.setIndicatorColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                tabLayoutSearchResult.setTextSelectColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            } else
            {
                tabLayoutSearchResult.setIndicatorColor(getActivity().getResources().getColor(R.color.radio_text_select_color));
                tabLayoutSearchResult.setTextSelectColor(getActivity().getResources().getColor(R.color.radio_text_select_color));
            }
        }
    }
}
