/*
 * Shows one today-in-history entry, chosen by ID, as paragraphs with pictures between them, built
 * at runtime inside a black LinearLayout. The only request is made in onViewCreateFinish, so setID
 * must be called before the view is created. On success, only the first result is used. Its
 * content is split into paragraphs, its title is kept for getTitle, and the text and image views
 * are created on the UI thread.
 */
package com.cyratra.launcher.fragment.news;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TodayHistoryItem;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

import java.util.List;

public class TodayHistoryItemFragment extends LauncherBaseFragment implements NewsDateUtils.NewsDateListener<TodayHistoryItem> {
    private static final String TAG = "TodayHistoryItemFragmen";
    private String title;

    /**
     * "0" is requested if setID is never called before onViewCreateFinish; calling setID later
     * does not start a new request.
     */
    private String ID = "0";
    private NewsDateUtils newsDateUtils;
    private LoadingView loadingView;
    private LinearLayout errLayout;
    private LinearLayout linearLayout;

    @Override
    public void onViewCreateFinish(View view) {
        linearLayout = (LinearLayout) view.findViewById(R.id.show_today_history_content);
        linearLayout.setBackgroundColor(Color.BLACK);

        loadingView = (LoadingView) view.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) view.findViewById(R.id.err_layout);

        newsDateUtils = NewsDateUtils.getInstance();
        newsDateUtils.getTodayHistoryItem(ID, this);

    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_today_history_item, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null until a success arrives whose first result has non-empty content.
     */
    public String getTitle() {
        return title;
    }

    public void setID(String ID) {
        this.ID = ID;
    }


    @Override
    public void onNewsDateErr(Exception e) {
        errLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNewsDateSuccess(TodayHistoryItem todayHistoryItem) {
        errLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        // Only the first result is used, and only when its content is non-empty; otherwise the
        // visible layout is left empty.
        if (todayHistoryItem != null && todayHistoryItem.getResult().size() > 0 && !TextUtils.isEmpty(todayHistoryItem.getResult().get(0).getContent())) {
            // Content is split on a tab followed by a newline, so "A\t\nB" becomes two paragraphs,
            // "A" and "B", each in its own TextView.
            final String[] contents = todayHistoryItem.getResult().get(0).getContent().split("\t\n");
            final List<TodayHistoryItem.ResultDTO.PicUrlDTO> picUrlDTOList = todayHistoryItem.getResult().get(0).getPicUrl();
            title = todayHistoryItem.getResult().get(0).getTitle();

            // split never returns null or an empty array here; when picUrlDTOList is null, only
            // the text is added.
            if (contents != null && contents.length > 0) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The views are created and added inside runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each paragraph is followed by the picture with the same index, if there is one
                        for (int i = 0; i < contents.length; i++) {
                            TextView textView = new TextView(activity);
                            textView.setText(contents[i]);
                            textView.setTextColor(Color.WHITE);
                            // Without a unit argument, setTextSize takes scaled pixels, so this is
                            // 20sp.
                            textView.setTextSize(20);
                            linearLayout.addView(textView);
                            // This checks that picture index i exists. With 3 paragraphs and 2
                            // pictures, pictures follow paragraphs 0 and 1 only, and pictures
                            // beyond the paragraph count are never shown.
                            if (picUrlDTOList != null && picUrlDTOList.size() >= i + 1) {
                                ImageView imageView = new ImageView(activity);
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                // Every picture gets a fixed 400×600 pixel box, whatever the size
                                // of the source image.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(400, 600);
                                imageView.setLayoutParams(layoutParams);
                                // Glide shows normal_icon until the URL loads, and centerCrop
                                // fills the fixed box.
                                GlideApp.with(activity).load(picUrlDTOList.get(i).getUrl()).centerCrop().placeholder(R.mipmap.normal_icon).into(imageView);
                                // Views are only ever appended here and never removed.
                                linearLayout.addView(imageView);

                            }
                        }
                    }
                });


            }
        }

    }
}
