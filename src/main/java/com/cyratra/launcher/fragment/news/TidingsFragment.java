/*
 * Shows a paged, load-more list of tidings for one showType category, which defaults to "top", in
 * a RefreshRecyclerView. onViewCreateFinish requests page 1, and each load-more event increments
 * currPage before it requests the next page. Every successful response is appended to dataDTOList,
 * which is emptied first when the server reports page "1". The whole list is then handed back to
 * the adapter. A click on an item looks it up in that accumulated list and opens
 * ShowTodayHistoryActivity with the item's uniquekey.
 */
package com.cyratra.launcher.fragment.news;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.buddhism.adapter.TwoTextTidingAdapter;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TidingsFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<TidingListBean>, TwoTextTidingAdapter.ClickTextListener {

    private static final String TAG = "TidingsFragment";
    private RefreshRecyclerView contentView;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private NewsDateUtils newsDateUtils;
    private TwoTextTidingAdapter twoTextAdapter;
    private TidingListBean tidingListBean;
    /**
     * 1-based page counter. It is pre-incremented on load-more and never reset or decremented in
     * the code shown.
     */
    private int currPage = 1;
    /**
     * Takes effect for the first request only if setShowType is called before onViewCreateFinish;
     * a later change applies to the following load-more pages without resetting currPage.
     */
    private String showType = "top";
    /**
     * Holds every page loaded so far, in order; adapter positions index into this list.
     */
    private List<TidingListBean.ResultDTO.DataDTO> dataDTOList;


    @Override
    public void onViewCreateFinish(View view) {
        newsDateUtils = NewsDateUtils.getInstance();
        dataDTOList = new ArrayList<>();
        twoTextAdapter = new TwoTextTidingAdapter(getActivity(), this);
        // 这得到内容显示的view

        contentView = view.findViewById(R.id.show_tiding_content);
        networkLoading = view.findViewById(R.id.network_loading);
        mNetErrorView = view.findViewById(R.id.err_layout);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        contentView.setLayoutManager(llm);
        contentView.setLoadMoreEnable(true);
        contentView.setItemAnimator(new DefaultItemAnimator());
        contentView.setFooterResource(R.layout.item_footer);
        // Padding is in pixels: 10 at the top, none on the other sides.
        contentView.setPadding(0, 10, 0, 0);
        contentView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Pre-increment, so after the initial page 1 the first load-more asks for page 2
                // and the next asks for page 3.
                newsDateUtils.getTidingList(TidingsFragment.this, showType, ++currPage);
            }
        });
        contentView.setAdapter(twoTextAdapter);

        networkLoading.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // The first request always uses currPage, which is 1 unless something changed it earlier.
        newsDateUtils.getTidingList(TidingsFragment.this, showType, currPage);

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tidings_fragment, container, false);
        return view;
    }


    @Override
    public void onNewsDateErr(Exception e) {
        // Any failure hides the whole list, including pages that were already loaded.
        networkLoading.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public void onNewsDateSuccess(TidingListBean tidingListBean) {
        Log.d(TAG, "onNewsDateSuccess: tidingListBean");
        // A response without data is ignored, so the loading view stays on screen if this was the
        // first request.
        if (tidingListBean != null && tidingListBean.getResult().getData() != null) {
            networkLoading.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            this.tidingListBean = tidingListBean;
            // The page comes back as a string. When it is "1", the list restarts: with two 10-item
            // pages loaded there are 20 entries, and a new page 1 leaves 10.
            if (tidingListBean.getResult().getPage().equals("1"))
                dataDTOList.clear();

            dataDTOList.addAll(tidingListBean.getResult().getData());
            // The full accumulated list is passed each time, not just the new page.
            twoTextAdapter.setData(dataDTOList);

            contentView.notifyData();

        }
    }

    @Override
    public void onClickTextListener(String text, int position) {
        Log.d(TAG, "onClickTextListener: text = " + text + "   position = " + position);

        // The guard and the lookup both use the accumulated list, which the adapter's positions
        // refer to.
        if (dataDTOList.size() > position) {
            TidingListBean.ResultDTO.DataDTO dataDTO = dataDTOList.get(position);
            Intent intent = new Intent(getActivity(), ShowTodayHistoryActivity.class);
            // Type 2 is sent along with the item's uniquekey under TODAY_HISTORY_DATA.
            intent.putExtra("TODAY_HISTORY_TYPE", 2);
            intent.putExtra("TODAY_HISTORY_DATA", dataDTO.getUniquekey());
            getActivity().startActivity(intent);
        }
    }


    /**
     * Long clicks are deliberately ignored.
     */
    @Override
    public void onLongClickTextListener(String text, int position) {

    }
}
