/*
 * Shows one tiding's HTML body and date, fetched by uniquekey through the shared NewsDateUtils
 * instance with this fragment as the listener. The key can arrive before or after the views exist.
 * setCurrDataDTO always stores it and fetches at once only when the views are bound; otherwise
 * onViewCreateFinish makes the request. Each state switches the same four views so that only one
 * of loading, network error or content is visible. On success the title goes to the host activity
 * when it is a ShowTodayHistoryActivity, and back() closes that activity.
 */
package com.cyratra.launcher.fragment.news;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TidingContent;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TidingContentFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<TidingContent> {

    private static final String TAG = "TidingContentFragment";
    private HtmlTextView showContentView;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private LinearLayout dataErrView;
    private NewsDateUtils newsDateUtils;
    private String uniquekey;
    private TextView tidingTime;

    @Override
    public void onViewCreateFinish(View view) {
        newsDateUtils = NewsDateUtils.getInstance();

        showContentView = view.findViewById(R.id.show_news_view);
        networkLoading = view.findViewById(R.id.network_loading);
        mNetErrorView = view.findViewById(R.id.err_layout);
        dataErrView = view.findViewById(R.id.data_err_view);
        tidingTime = view.findViewById(R.id.tiding_time);

        // Start in the loading state; nothing else is visible until one of the listener callbacks
        // runs.
        networkLoading.setVisibility(View.VISIBLE);
        dataErrView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        showContentView.setVisibility(View.GONE);

        // Uses whatever key setCurrDataDTO stored before the views were created.
        newsDateUtils.getTidingContent(uniquekey, this);


    }

    public void setCurrDataDTO(String uniquekey) {
        this.uniquekey = uniquekey;
        // A null view means onViewCreateFinish has not run yet, so only the key is kept and the
        // request is left to it; either way, one call makes one request.
        if (showContentView != null) {
            networkLoading.setVisibility(View.VISIBLE);
            dataErrView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            showContentView.setVisibility(View.GONE);
            newsDateUtils.getTidingContent(uniquekey, this);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tiding_content_fragment, container, false);
        return view;
    }

    @Override
    public void onNewsDateErr(Exception e) {
        // A failure always shows the network error layout and hides the data error view.
        networkLoading.setVisibility(View.GONE);
        dataErrView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        showContentView.setVisibility(View.GONE);

    }

    @Override
    public void onNewsDateSuccess(TidingContent tidingContent) {

        Log.d(TAG, "onNewsDateSuccess: content = " + tidingContent.getResult().getContent());

        networkLoading.setVisibility(View.GONE);
        dataErrView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        // The content view is shown only when the result has content; otherwise the data error
        // view is shown.
        if (tidingContent != null && !TextUtils.isEmpty(tidingContent.getResult().getContent())) {
            showContentView.setVisibility(View.VISIBLE);
            tidingTime.setText(tidingContent.getResult().getDetail().getDate());

            // HtmlHttpImageGetter is bound to this view so that images referenced by the HTML are
            // loaded into it.
            showContentView.setHtml(tidingContent.getResult().getContent(), new HtmlHttpImageGetter(showContentView));

            // The title is set only when the host is ShowTodayHistoryActivity; under any other
            // host the body is shown with no title.
            if (getActivity() instanceof ShowTodayHistoryActivity) {
                ShowTodayHistoryActivity showTodayHistoryActivity = (ShowTodayHistoryActivity) getActivity();
                showTodayHistoryActivity.setTitle(tidingContent.getResult().getDetail().getTitle());
            }
        } else {
            showContentView.setVisibility(View.GONE);
            dataErrView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void back() {
        // After the base handling, the whole hosting activity is finished, not just this fragment.
        super.back();
        getActivity().finish();
    }
}
