/*
 * Hosts a horizontal bar of six titles and swaps the matching child page into the
 * show_news_fragment container. onViewCreateFinish creates the child fragments, shows the front
 * page, then builds titleList and the parallel titleFragmentList, where index i of one matches
 * index i of the other. showFragment remembers the visible page in currFragment: it uses replace
 * for the first page or a page not yet added, and hide/show otherwise. setPage lets callers jump
 * to the calendar or news page by name, moving the title highlight along with the content.
 */
package com.cyratra.launcher.fragment;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.launcher.fragment.news.AlmanacFragment;
import com.cyratra.launcher.fragment.news.FrontPageFragment;
import com.cyratra.launcher.fragment.news.MonthCalendarFragment;
import com.cyratra.launcher.fragment.news.TidingsFragment;
import com.cyratra.music.R;
import com.cyratra.music.adapter.OneTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreNewsFragment extends LauncherBaseFragment {
    private static final String TAG = "MoreNewsFragment";
    private RecyclerView showTitle;
    private OneTextAdapter adapter;
    private List<String> titleList;
    /**
     * Null until the first showFragment call, and it decides whether the container is filled by a
     * plain replace or by hiding the current page.
     */
    private LauncherBaseFragment currFragment = null;
    private List<LauncherBaseFragment> titleFragmentList;
    private FrontPageFragment frontPageFragment;
    private MonthCalendarFragment monthCalendarFragment;
    private AlmanacFragment almanacFragment;
    //新闻
    private TidingsFragment tidingsFragment;
    //财经，娱乐
    private TidingsFragment financeFragment, amusementFragment;

    @Override
    public void onViewCreateFinish(View view) {
        showTitle = (RecyclerView) view.findViewById(R.id.show_news_title);
        frontPageFragment = new FrontPageFragment();
        monthCalendarFragment = new MonthCalendarFragment();
        tidingsFragment = new TidingsFragment();
        // Three TidingsFragment instances are told apart only by their show type; the one in
        // tidingsFragment keeps the default type.
        financeFragment = new TidingsFragment();
        financeFragment.setShowType("caijing");
        amusementFragment = new TidingsFragment();
        amusementFragment.setShowType("yule");
        almanacFragment = new AlmanacFragment();

        // The front page is shown before initShowTitle runs, so the title adapter does not exist
        // yet at this point.
        showFragment(frontPageFragment);
        initShowTitle();
    }

    private void initShowTitle() {
        showTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        showTitle.setLayoutManager(layoutManager);
        adapter = new OneTextAdapter(getActivity(), new OneTextAdapter.ClickTextListener() {
            @Override
            public void onClickTextListener(String text, int position) {
                Log.d(TAG, "onClickTextListener: text = " + text + " position = " + position);
                // The adapter position indexes titleFragmentList directly, so the two lists must
                // keep the same order; for example, position 4 shows monthCalendarFragment.
                showFragment(titleFragmentList.get(position));
                if (position == 0) {
                    // Tapping the first title also refreshes the front page, even when it is
                    // already showing.
                    frontPageFragment.update();
                }
            }

            @Override
            public void onLongClickTextListener(String text, int position) {

            }
        });
        adapter.setPadding(0,0,38,0);

        titleList = new ArrayList<>();
        titleList.add(getString(R.string.front_page));
        titleList.add(getString(R.string.news));
        titleList.add(getString(R.string.finance));
        titleList.add(getString(R.string.entertainment));
        titleList.add(getString(R.string.calendar));
        titleList.add(getString(R.string.almanac));

        // The order must match titleList above: 0 front page, 1 news, 2 finance, 3 entertainment,
        // 4 calendar, 5 almanac.
        titleFragmentList = new ArrayList<>();
        titleFragmentList.add(frontPageFragment);
        titleFragmentList.add(tidingsFragment);
        titleFragmentList.add(financeFragment);
        titleFragmentList.add(amusementFragment);
        titleFragmentList.add(monthCalendarFragment);
        titleFragmentList.add(almanacFragment);

        adapter.setData(titleList);
        showTitle.setAdapter(adapter);
    }

    public void setViewPageSelect(int i) {
        Log.d("TAG", "setViewPageSelect: i = " + i);
        // Only i == 5 does anything beyond logging; it refreshes the front page once that page
        // exists.
        if (i == 5 && frontPageFragment != null) {
            frontPageFragment.update();
        }
    }

    /**
     * adapter is only assigned in initShowTitle, so this method needs the view to have been
     * created. Unknown names match no case and change nothing. setPosition keeps the highlighted
     * title in step with the page shown: 4 for calendar, 1 for news.
     */
    public void setPage(String page) {
        switch (page) {
            case "TO_CALENDAR_PAGE":
                adapter.setPosition(4);
                showFragment(monthCalendarFragment);
                break;
            case "TO_NEWS_PAGE":
                adapter.setPosition(1);
                showFragment(tidingsFragment);
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_more_news, container, false);
        return rootView;
    }

    private void showFragment(LauncherBaseFragment showFragment) {
        if (showFragment == null)
            return;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // On the first call there is nothing to hide, so the page simply replaces the container's
        // contents.
        if (currFragment == null) {
            transaction.replace(R.id.show_news_fragment, showFragment).commit();
        } else {
            // A page that has not been added yet goes in by replace while the current page is
            // hidden. If that commit throws IllegalStateException, the same hide/replace is
            // committed again allowing state loss.
            if (!showFragment.isAdded()) {
                try {
                    transaction.hide(currFragment).replace(R.id.show_news_fragment, showFragment).commit();
                } catch (IllegalStateException e) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .hide(currFragment).replace(R.id.show_news_fragment, showFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An already added page is only made visible, so it keeps its existing view and
                // state.
                transaction.hide(currFragment).show(showFragment).commit();
            }
        }
        // Updated on every non-null call, including when the generic catch above swallowed a
        // failed commit.
        currFragment = showFragment;
    }
}
