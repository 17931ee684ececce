/*
 * Shows today's history list, plus a button that opens the full list. onResume runs start() every
 * time; start shows the data cached in NewsDateUtils when its first entry is dated today and
 * otherwise requests fresh data with this fragment as the listener. The button opens
 * ShowTodayHistoryActivity with type 0 only when cached data exists and shows a toast otherwise. A
 * click on an item opens the same activity with type 1 and the item's position.
 */
package com.cyratra.launcher.fragment.news;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratra.launcher.adapter.TodayHistoryAdapter;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.utils.ToastUtils;

public class TodayInHistoryFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<TodayHistoryAll>, TodayHistoryAdapter.TodayHistoryClickListener {
    private static final String TAG = "TodayInHistoryFragment";
    private RecyclerView showContent;
    private NewsDateUtils newsDateUtils;
    private TodayHistoryAdapter adapter;
    private ImageView all;

    @Override
    public void onViewCreateFinish(View view) {
        all = view.findViewById(R.id.history_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is checked at the moment of the click, not when the view was created.
                if (NewsDateUtils.getInstance().getTodayHistoryAll() != null) {
                    Intent intent = new Intent(getActivity(), ShowTodayHistoryActivity.class);
                    intent.putExtra("TODAY_HISTORY_TYPE", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.to_today_history_err));
                }
            }
        });


        newsDateUtils = NewsDateUtils.getInstance();
        showContent = (RecyclerView) view.findViewById(R.id.show_today_in_history);
        showContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        showContent.setItemAnimator(new DefaultItemAnimator());
        adapter = new TodayHistoryAdapter(getActivity(), this);
        showContent.setAdapter(adapter);
    }

    /**
     * Requires onViewCreateFinish to have set newsDateUtils first; before that, both branches are
     * skipped and nothing happens.
     */
    public void start() {
        // Reuse the cached data only if it belongs to today, otherwise request it again
        if (newsDateUtils != null && newsDateUtils.getTodayHistoryAll() != null && newsDateUtils.getTodayHistoryAll().getResult() != null && newsDateUtils.getTodayHistoryAll().getResult().size() > 0) {
            // Only the first entry's day decides whether the cached data is still current.
            if (FormatUtil.isToday(newsDateUtils.getTodayHistoryAll().getResult().get(0).getDay())) {
                adapter.setTodayHistoryAll(newsDateUtils.getTodayHistoryAll());
                // Returning here skips the network request entirely.
                return;
            }
        }
        if (newsDateUtils != null) {
            // The result comes back through onNewsDateSuccess or onNewsDateErr below.
            newsDateUtils.getTodayHistoryAll(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the check runs on every resume, coming back to the fragment on a later day
        // triggers a new request.
        start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_today_in_history, container, false);
        return view;
    }


    @Override
    public void onNewsDateErr(Exception e) {
        // Failures are only logged; the adapter keeps its earlier data.
        Log.e(TAG, "onNewsDateErr: 请求历史上的今天全部数据错误");
    }

    @Override
    public void onNewsDateSuccess(final TodayHistoryAll todayHistoryAll) {
        // A null or empty result leaves the list unchanged.
        if (todayHistoryAll != null && todayHistoryAll.getResult().size() > 0 && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setTodayHistoryAll(todayHistoryAll);
                }
            });

        }
    }

    @Override
    public void onTodayHistoryClickListener(int position, TodayHistoryAll.ResultDTO resultDTO) {
        Log.d(TAG, "onTodayHistoryClickListener: position = " + position);
        Intent intent = new Intent(getActivity(), ShowTodayHistoryActivity.class);
        intent.putExtra("TODAY_HISTORY_TYPE", 1);
        // The entry is identified by its list index alone; resultDTO is not sent.
        intent.putExtra("POSITION", position);
        startActivity(intent);
    }
}
