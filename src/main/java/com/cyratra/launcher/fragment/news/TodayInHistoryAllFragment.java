/*
 * Lists the complete today-in-history data that NewsDateUtils already holds in its cache. The
 * shown code makes no request of its own, so the list stays empty when the cache is null. The
 * listener methods only refresh the adapter on the UI thread or log. A click opens
 * ShowTodayHistoryActivity with type 1 and the clicked position, and back() finishes the host
 * activity.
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

import com.cyratra.launcher.adapter.TodayHistoryAdapter;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;

public class TodayInHistoryAllFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<TodayHistoryAll>, TodayHistoryAdapter.TodayHistoryClickListener {
    private static final String TAG = "TodayInHistoryFragment";
    private RecyclerView showContent;
    private NewsDateUtils newsDateUtils;
    private TodayHistoryAdapter adapter;

    @Override
    public void onViewCreateFinish(View view) {
        newsDateUtils = NewsDateUtils.getInstance();
        showContent = (RecyclerView) view.findViewById(R.id.show_today_in_history);
        showContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        showContent.setItemAnimator(new DefaultItemAnimator());
        adapter = new TodayHistoryAdapter(getActivity(), this);
        showContent.setAdapter(adapter);

        // Only the cached copy is read here; nothing is fetched when it is missing.
        if (newsDateUtils.getTodayHistoryAll() != null) {
            adapter.setTodayHistoryAll(newsDateUtils.getTodayHistoryAll());
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_today_in_history_all, container, false);
        return view;
    }


    @Override
    public void onNewsDateErr(Exception e) {
        // Errors are only logged, and the list keeps what it had.
        Log.e(TAG, "onNewsDateErr: 请求历史上的今天全部数据错误");
    }

    @Override
    public void onNewsDateSuccess(final TodayHistoryAll todayHistoryAll) {
        // A null or empty result is ignored and the previous data stays.
        if (todayHistoryAll != null && todayHistoryAll.getResult().size() > 0) {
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
        // Only the index is passed, not resultDTO, so the receiver has to find the entry by
        // position.
        intent.putExtra("POSITION", position);
        startActivity(intent);
    }

    @Override
    public void back() {
        // Besides the base handling, the hosting activity is finished.
        super.back();
        getActivity().finish();
    }
}
