/*
 * Shows a list of Cells in a vertical RecyclerView and asks the subclass for more data when the
 * user stops scrolling on the last row. onCreateView binds the views, then sets up the list and a
 * scroll listener. updateList builds the adapter on its first call; after that it hides any
 * load-more footer and replaces the adapter's data with getCells(). The scroll listener records
 * the last visible position on every scroll. When scrolling goes idle on that last row and the
 * adapter shows no empty, error, loading or load-more state, it shows the footer and calls
 * onLoadMore. canPull decides whether that listener is attached.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.TingMainActivity;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;

import java.util.List;

public abstract class BasePullFragment extends Fragment implements NormalRecyleAdapter.OnItemClickListener{

    /**
     * Called on every updateList, after the adapter's existing data has been removed, so it must
     * return every row and not only new ones.
     */
    protected abstract List<Cell> getCells();
    @BindView(R.id.ting_recyleview)
    RecyclerView ting_recyleview;
    @BindView(R.id.tv_music_title)
    TextView title;
    Activity mActivity;
    private Unbinder unbinder;
    /**
     * Last visible row index from the latest onScrolled; stays -1 until the first scroll event
     * arrives.
     */
    private int mLastVisiblePosition = -1;
    /**
     * Read once when the view is created to attach or detach the listener; after that, change it
     * through setCanPullState, which needs the bound RecyclerView.
     */
    public boolean canPull = true;
    NormalRecyleAdapter mBaseAdapter;
    public static final String DATA = "DATA";
    RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ting_frag, container, false);
        // Binding must come before initRecyleView, which uses ting_recyleview; the Unbinder is
        // kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        initRecyleView();

        return view;
    }

    private void initRecyleView(){
        ting_recyleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ting_recyleview.addItemDecoration(new Distance(0));
        ting_recyleview.setItemAnimator(new DefaultItemAnimator());
        // The same listener instance is kept in scrollListener so that setCanPullState can add or
        // remove exactly this object later.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids are caught by this first
                // branch and the Grid branch below is never reached; both return the same value.
                if (layoutManager instanceof LinearLayoutManager) {
                    mLastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    mLastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Staggered layouts report one last position per span, and the largest one is
                    // used; spans ending at 7 and 9 give 9.
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    mLastVisiblePosition = findMax(lastPositions);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                // With no children this is null and getTop throws; the catch below swallows that,
                // so a list with no visible children never triggers load-more.
                View firstVisiableChildView = recyclerView.getChildAt(0);
                try {
                    int itemHeight = firstVisiableChildView.getTop();
                    int paddingTop = recyclerView.getPaddingTop();
                    int count = recyclerView.getLayoutManager().getItemCount();
                    // Load more once scrolling stops on the last item
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && mLastVisiblePosition == count - 1
                            && canShowLoadMore()) {
                        showLoadMore();
                        onLoadMore();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        // Initial attach state follows canPull as it stands when the view is created.
        if (canPull)
            ting_recyleview.addOnScrollListener(scrollListener);
        else
            ting_recyleview.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mBaseAdapter makes the next updateList, run against a recreated view, build a
        // new adapter and attach it to the new RecyclerView.
        unbinder.unbind();
        mBaseAdapter = null;
    }

    public void updateList() {
        // First call: create the adapter, route its item clicks to this fragment and attach it.
        // Later calls only swap the data.
        if (mBaseAdapter == null) {
            mBaseAdapter = new NormalRecyleAdapter();
            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            ting_recyleview.setAdapter(mBaseAdapter);

        } else {
            // Removing the footer first stops the load-more state from blocking canShowLoadMore on
            // the refreshed list.
            hideLoadMore();
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
        }
    }
    public void setCanPullState(boolean canPull){
        this.canPull = canPull;
        if (this.canPull)
            ting_recyleview.addOnScrollListener(scrollListener);
        else
            ting_recyleview.removeOnScrollListener(scrollListener);
    }

    public abstract void onLoadMore();

    /**
     * Uses the view from customLoadMoreView when it is non-null, otherwise the adapter's own
     * default footer.
     */
    private void showLoadMore() {
        View customLoadMoreView = customLoadMoreView();
        if (customLoadMoreView == null) {
            mBaseAdapter.showLoadMore();
        } else {
            mBaseAdapter.showLoadMore(customLoadMoreView);
        }
    }

    /**
     * Inflates item_footer with no parent. A subclass that returns null here gets the adapter's
     * built-in footer instead.
     */
    protected View customLoadMoreView(){
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_footer, null);
    }

    /**
     * Load-more is allowed only when the adapter shows none of its empty, load-more, error or
     * loading states, so a request cannot start again while a footer is still showing.
     */
    private boolean canShowLoadMore() {
        boolean can = mBaseAdapter.isShowEmpty() || mBaseAdapter.isShowLoadMore() || mBaseAdapter.isShowError() || mBaseAdapter.isShowLoading();
        return !can;
    }

    /**
     * Linear scan that starts from the first element, so the array must hold at least one entry.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    public void hideLoadMore() {
        if (mBaseAdapter != null)
            mBaseAdapter.hideLoadMore();
    }

    /**
     * Uses the host's own back() when it is one of the three known activity types, otherwise falls
     * back to onBackPressed. mActivity comes from onAttach.
     */
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        if(mActivity instanceof TingMainActivity)
            ((TingMainActivity)mActivity).back();
        else if(mActivity instanceof ClockHomeActivity)
            ((ClockHomeActivity)mActivity).back();
        else if(mActivity instanceof MusicSelectActivity)
            ((MusicSelectActivity)mActivity).back();
        else
            mActivity.onBackPressed();
    }

}
