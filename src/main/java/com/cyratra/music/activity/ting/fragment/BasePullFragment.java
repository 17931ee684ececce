/*
 * Base fragment for the Ting list screens. It inflates ting_frag, binds views with ButterKnife,
 * sets up a vertical RecyclerView, and fills it from the subclass's getCells() through
 * updateList(). A scroll listener records the last visible position. When scrolling stops on the
 * last item and the adapter is in no other state, it shows a footer and calls the subclass's
 * onLoadMore(); a later updateList() hides that footer and replaces every cell. Subclasses must
 * call super.onCreateView before using title or calling updateList, because the bound views exist
 * only after it.
 */
package com.cyratra.music.activity.ting.fragment;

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
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;

import java.util.List;

public abstract class BasePullFragment extends Fragment implements NormalRecyleAdapter.OnItemClickListener {
    public static final String DATA = "DATA";

    @BindView(R.id.ting_recyleview)
    RecyclerView ting_recyleview;
    Activity mActivity;
    TingPresenter presenter;
    @BindView(R.id.tv_music_title)
    TextView title;

    NormalRecyleAdapter mBaseAdapter;

    /**
     * Starts at -1, so before any onScrolled it equals itemCount - 1 only for an empty list. An
     * empty list has no child view, and the null-child path in onScrollStateChanged stops that
     * case from loading.
     */
    private int mLastVisiblePosition = -1;
    private Unbinder unbinder;
    /**
     * Kept as a field so setCanPullState can add or remove this same instance later.
     */
    RecyclerView.OnScrollListener scrollListener;

    /**
     * Read only once, in initRecyleView. Changing the field after the view exists has no effect,
     * so use setCanPullState instead.
     */
    public boolean canPull = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so mActivity and presenter are already set when
        // subclasses handle clicks or load more.
        mActivity = activity;
        presenter = TingPresenter.getInstance(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ting_frag, container, false);
        // Binding must come before initRecyleView, because ting_recyleview stays null until now.
        // The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initRecyleView();
        
        return view;
    }

    private void initRecyleView() {
        ting_recyleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ting_recyleview.addItemDecoration(new Distance(0));//设置格子的间隔距离
        ting_recyleview.setItemAnimator(new DefaultItemAnimator());//设置item的动画效果，默认的即可
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                if (layout instanceof LinearLayoutManager) {//线性的
                    mLastVisiblePosition = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
                } else if (layout instanceof GridLayoutManager) {//网格
                    mLastVisiblePosition = ((GridLayoutManager) layout).findLastVisibleItemPosition();
                } else if (layout instanceof StaggeredGridLayoutManager) {//瀑布
                    // A staggered layout reports one last position per span, and the largest one
                    // counts. For example, spans ending at [10, 12] give 12.
                    int[] positions = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
                    ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(positions);
                    mLastVisiblePosition = findMax(positions);
                }
            }

            //当滑动停止且已到最后一项时自动加载下一页数据，并显示正在加载下一页的动画
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View c = recyclerView.getChildAt(0);//第一个可见的item
                try {
                    // When the list has no children, c is null and this call throws. The catch
                    // below swallows it, so an empty list never triggers loading.
                    c.getTop();
                    recyclerView.getPaddingTop();
                    final int itemCount = recyclerView.getLayoutManager().getItemCount() ;//总共的itemcount
                    // Loading fires only once scrolling is idle on the final item. For example,
                    // with 20 items it needs last visible position 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisiblePosition == itemCount -1) {
                        // This skips loading while a footer or another adapter state is already
                        // showing, so repeated idle events on the last item do not request the
                        // next page twice.
                        if(canShowLoadMore()) {
                            // The footer is added before onLoadMore so it is visible while the
                            // next page is fetched.
                            showLoadMore();
                            onLoadMore();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        // canPull is true by default, so the listener is attached here. Subclasses that disable
        // paging call setCanPullState(false) after super.onCreateView.
        if(canPull)
            ting_recyleview.addOnScrollListener(scrollListener);
        else
            ting_recyleview.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. Dropping the adapter makes the next updateList, after
        // the view is recreated, build a fresh adapter and attach it to the new RecyclerView.
        unbinder.unbind();
        mBaseAdapter = null;
    }

    public void updateList(){
        // The first call after view creation creates the adapter, registers this fragment as click
        // listener, fills it and attaches it. Later calls reuse it.
        if(mBaseAdapter == null) {
            // 设置适配器
            mBaseAdapter = new NormalRecyleAdapter();
            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            ting_recyleview.setAdapter(mBaseAdapter);
        } else {
            // The whole list is replaced rather than appended, so getCells must return every
            // cached item, not just the new page.
            hideLoadMore();
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
        }
    }

    /**
     * 设置是否能在滑到底部时加载更多
     * @param b 是否允许加载更多
     */
    public void setCanPullState(boolean b) {
        // Requires the view to have been created, since ting_recyleview and scrollListener are set
        // only in onCreateView.
        this.canPull = b;
        if(canPull)
            ting_recyleview.addOnScrollListener(scrollListener);
        else
            ting_recyleview.removeOnScrollListener(scrollListener);
    }

    /**
     * 显示加载更多
     */
    private void showLoadMore() {
        // The default override returns the item_footer layout. A subclass returning null gets the
        // adapter's own footer instead.
        View topView = customLoadMoreView();
        if (topView == null) {
            mBaseAdapter.showLoadMore();
        } else {
            mBaseAdapter.showLoadMore(topView);
        }
    }

    protected View customLoadMoreView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_footer, null);
    }

    private boolean canShowLoadMore(){
        // True only when the adapter shows none of the empty, load-more, error or loading states.
        return !mBaseAdapter.isShowEmpty() && !mBaseAdapter.isShowLoadMore() && !mBaseAdapter.isShowError() && !mBaseAdapter.isShowLoading();
    }

    private int findMax(int[] lastPositions) {
        // The array has one entry per span, and a staggered layout has at least one span, so index
        // 0 exists.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void hideLoadMore() {
        // The null check makes this harmless before the first updateList or after onDestroyView.
        if(mBaseAdapter!=null)
            mBaseAdapter.hideLoadMore();
    }



    /**
     * 加载下一页数据
     */
    public abstract void onLoadMore();

    /**
     * Called on every updateList. Its order must match the data list that onItemClick indexes by
     * position.
     */
    protected abstract List<com.cyratra.lib.rvadapterlib.base.Cell> getCells();

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        // Back is handed to the host activity's own back() when it is one of the three known
        // types, and to onBackPressed otherwise.
        if (mActivity instanceof TingMainActivity) {
            ((TingMainActivity)mActivity).back();
        } else if (mActivity instanceof ClockHomeActivity) {
            ((ClockHomeActivity)mActivity).back();
        } else if (mActivity instanceof MusicSelectActivity) {
            ((MusicSelectActivity)mActivity).back();
        } else {
            mActivity.onBackPressed();
        }
    }
}
