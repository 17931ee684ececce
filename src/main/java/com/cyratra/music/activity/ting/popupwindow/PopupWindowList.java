/*
 * Bottom popup showing the current play queue, built from the shared TingPlayStatus: radio
 * schedules when the play state is 0, album tracks when it is 1. MenuShow lazily inflates the
 * popup, registers it as a presenter view listener and fills the list. Dismissing it unregisters
 * the listener, so presenter callbacks reach it only while it is shown. If schedules are missing,
 * updateList requests them and waits for onGetScheduleSuccess to call it again. For albums, a
 * scroll listener triggers load-more at the last row, and onGetTrackSuccess redraws the list.
 * Tapping a row plays that index through TingPlayControl.
 */
package com.cyratra.music.activity.ting.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.activity.ting.cell.ScheduleCell;
import com.cyratra.music.activity.ting.cell.TrackCell;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.ting.struct.TingView;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表弹窗：电台显示节目单，专辑显示音频列表
 */
public class PopupWindowList implements NormalRecyleAdapter.OnItemClickListener, TingView {

    /**
     * Created on the first MenuShow and kept for later shows. MenuInit is private and called only
     * when this is null, so it runs at most once per instance.
     */
    private PopupWindow mPopupWindow = null;
    private static final int mInflateID = R.layout.layout_ting_play_list;
    private View mRootView = null;
    private Context mContext = null;
    /**
     * Adapter position of the last visible row. It is updated while scrolling and compared with
     * the item count when scrolling stops; it is -1 before any scroll.
     */
    private int mLastVisiblePosition = -1;
    public boolean canPull = true;
    @BindView(R.id.ting_recyleview)
    RecyclerView ting_recyleview;
    NormalRecyleAdapter adapter;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * The adapter actually attached to the list: created on the first updateList and reused by
     * every later call.
     */
    NormalRecyleAdapter mBaseAdapter;

    private TingPresenter tingPresenter;
    private TingPlayStatus tingPlayStatus;

    public PopupWindowList(Context context) {
        mContext = context;
    }

    private void MenuInit() {
        // Presenter and play status come from their getInstance accessors, and all list content is
        // read from this status object.
        tingPresenter = TingPresenter.getInstance(mContext);
        tingPlayStatus = TingPlayStatus.getInstance();
        mRootView = LayoutInflater.from(mContext).inflate(mInflateID, null);
        ButterKnife.bind(this, mRootView);
        // The popup spans the full width and is 300 pixels high.
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, 300);
        mPopupWindow.setFocusable(true);

        // A focusable popup with a background set can be dismissed by an outside touch or back
        // press, which then runs the dismiss listener below.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the addViewLitener call in MenuShow, so a hidden popup no longer receives
                // presenter callbacks.
                tingPresenter.removeViewListener(PopupWindowList.this);
            }
        });
        initRecyleView();
    }


    private void initRecyleView() {
        ting_recyleview.setLayoutManager(new LinearLayoutManager(mContext));
        ting_recyleview.addItemDecoration(new Distance(0));
        ting_recyleview.setItemAnimator(new DefaultItemAnimator());
        // Created here but attached only in updateList, and only while an album is playing.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                android.support.v7.widget.RecyclerView.LayoutManager layoutManager = recyclerView
                        .getLayoutManager();
                // Each layout manager reports its last visible row its own way. In a staggered
                // grid every span reports a position and the highest one is kept.
                if (layoutManager instanceof LinearLayoutManager) {
                    mLastVisiblePosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    mLastVisiblePosition = ((GridLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sl = (StaggeredGridLayoutManager) layoutManager;
                    int[] out = new int[sl.getSpanCount()];
                    sl.findLastVisibleItemPositions(out);
                    mLastVisiblePosition = findMax(out);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View topView = recyclerView.getChildAt(0);
                int topEdge = topView.getTop();
                int paddingTop = recyclerView.getPaddingTop();
                // In the check below itemCount is decremented to give the last index; for example,
                // 20 items give 19. So loading starts only when the final row is visible,
                // scrolling has stopped and canShowLoadMore finds no footer state already shown.
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                LogUtil.logd(this, "onScrollStateChanged");
                // 停止滚动且已到最后一项时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLastVisiblePosition == --itemCount && canShowLoadMore()) {
                    LogUtil.logd(this, "最后一个item了");
                    showLoadMore();
                    // The footer is shown before the request, so canShowLoadMore blocks repeated
                    // loads until updateList hides it again.
                    onLoadMore();// 开始自动加载
                }
            }
        };
    }
    public void updateList() {
        // For radio with no schedules yet, only a request is sent and the list is left untouched.
        // onGetScheduleSuccess calls this method again once they arrive.
        switch (tingPlayStatus.getPlayState()) {
            case 0: // 电台
                if (tingPlayStatus.getSchedules() == null) {
                    tingPresenter.getShedules(tingPlayStatus.getRadio());
                    return;
                }
                break;
        }
        // The first call creates and attaches the adapter. Later calls hide the load-more footer
        // and replace all rows, which is how a newly loaded page of tracks appears.
        if (mBaseAdapter == null) {
            mBaseAdapter = new NormalRecyleAdapter();
            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            ting_recyleview.setAdapter(mBaseAdapter);
        } else {
            hideLoadMore();
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
        }
        // The load-more scroll listener stays attached only during album playback, since
        // onLoadMore requests tracks only in that state.
        if (tingPlayStatus.getPlayState() == 1) {
            ting_recyleview.removeOnScrollListener(scrollListener);
            ting_recyleview.addOnScrollListener(scrollListener);
        } else {
            ting_recyleview.removeOnScrollListener(scrollListener);
        }
    }

    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        // Any play state other than 0 or 1 gives an empty list.
        switch (tingPlayStatus.getPlayState()) {
            case 0: // 电台节目单
                List<Schedule> schedules = tingPlayStatus.getSchedules();
                for (Schedule item : schedules) {
                    cells.add(new ScheduleCell(item));
                }
                break;
            case 1: // 专辑音频
                List<Track> tracks = tingPlayStatus.getTracks();
                for (Track item : tracks) {
                    cells.add(new TrackCell(item));
                }
                break;
        }
        return cells;
    }

    public void onLoadMore() {
        LogUtil.logd(this, "testMusic", "onLoadMore");
        if (tingPlayStatus.getPlayState() == 1) {
            // Requests more tracks of the album in the play status. When the presenter reports
            // back, onGetTrackSuccess rebuilds the list.
            tingPresenter.getTracks(tingPlayStatus.getAlbum(), true);
        }
    }

    private void showLoadMore() {
        mBaseAdapter.showLoadMore();
    }

    /**
     * True only when the adapter shows none of its empty, load-more, error or loading states, so
     * one footer is never stacked on another.
     */
    private boolean canShowLoadMore() {
        return !mBaseAdapter.isShowEmpty() && !mBaseAdapter.isShowLoadMore() && !mBaseAdapter.isShowError() && !mBaseAdapter.isShowLoading();
    }

    /**
     * Needs at least one span. It returns the largest position; for example, {7, 9, 8} gives 9.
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

    //隐藏加载更多
    public void hideLoadMore() {
        if (mBaseAdapter != null)
            mBaseAdapter.hideLoadMore();
    }


    // 点击返回关闭弹窗
    @OnClick(R.id.ting_back)
    public void onClick(View view) {
        MenuDismiss();
    }

    public void MenuShow(View anchor) {

        if (mPopupWindow == null)
            MenuInit();

        if (mPopupWindow == null)
            return;

        // A call while the popup is already showing returns early, so the listener is not
        // registered twice.
        if (mPopupWindow.isShowing())
            return;

        // The listener is registered before updateList so that a schedule request sent from it can
        // call back into this popup.
        tingPresenter.addViewLitener(this);
        updateList();
        // Placed at the bottom of the anchor's window, offset 40 and 85 pixels.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 40, 85);
        mPopupWindow.update();

    }

    public void MenuDismiss() {
        if (mPopupWindow == null)
            return;

        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    public boolean IsMenuShowing() {
        if (mPopupWindow == null)
            return false;
        return mPopupWindow.isShowing();
    }

    /**
     * The row index goes straight to the player, so it must match the queue order in the play
     * status that getCells used.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        TingPlayControl.getTingOption().play(position);
    }


    /**
     * Of the TingView callbacks, only the track and schedule successes matter here; the rest do
     * nothing.
     */
    @Override
    public void onGetAlbumSuccess(Category category, Tag tag) {

    }

    @Override
    public void onGetAlbumFault(Category category, Tag tag, XimalayaException e) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onGetCategoriesSuccess() {

    }

    @Override
    public void onGetCategoriesError(XimalayaException e) {

    }

    @Override
    public void onGetNetRadioSuccess() {

    }

    @Override
    public void onGetNetRadioFault(XimalayaException e) {

    }

    @Override
    public void onGetProvinceSuccess() {

    }

    @Override
    public void onGetProvinceFault(XimalayaException e) {

    }

    @Override
    public void onGetCountryRadioSuccess() {

    }

    @Override
    public void onGetCountryRadioFault(XimalayaException e) {

    }

    @Override
    public void onGetProvinceRadioSuccess(Province province) {

    }

    @Override
    public void onGetProvinceRadioFault(Province province, XimalayaException e) {

    }

    @Override
    public void onGetTagSuccess(Category category) {

    }

    @Override
    public void onGetTagFault(Category category, XimalayaException e) {

    }

    @Override
    public void onGetTypeFinish() {

    }

    @Override
    public void onGetRadioTypeFinish() {

    }

    @Override
    public void onGetTrackSuccess(Album album) {
        updateList();
    }

    @Override
    public void onGetTrackFault(Album album, XimalayaException e) {
        hideLoadMore();
    }

    @Override
    public void onGetScheduleSuccess(Radio radio) {
        updateList();
    }

    @Override
    public void onGetScheduleFault(Radio radio, XimalayaException e) {

    }
}
