/*
 * Shows the first headline of the news list on the launcher page and opens the news page on tap.
 * update requests the list from the NewsDateUtils singleton with the arguments "top" and 1, and
 * writes the result into the text view when the callback succeeds. onViewCreateFinish calls it
 * once, and FrontPageFragment calls it again on each timer cycle.
 */
package com.cyratra.launcher.fragment.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;

public class SimpleNewsFragment extends LauncherBaseFragment{
    private NewsDateUtils newsDateUtils;
    private TextView showContent;
    private View.OnClickListener clickListener;
    private LinearLayout simpleNewsLL;

    @Override
    public void onViewCreateFinish(View rootView) {
        newsDateUtils = NewsDateUtils.getInstance();
        simpleNewsLL = rootView.findViewById(R.id.simple_news_ll);
        simpleNewsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MorePageActivity.class);
                intent.putExtra("OPTION","TO_NEWS_PAGE");
                startActivity(intent);
            }
        });
        showContent =  rootView.findViewById(R.id.show_new_content);
        update();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_simple_news, container, false);
        return view;
    }

    public void update() {
        newsDateUtils.getTidingList(new NewsDateUtils.NewsDateListener<TidingListBean>() {
            @Override
            public void onNewsDateErr(Exception e) {

            }

            @Override
            public void onNewsDateSuccess(TidingListBean bean) {
                // Only the first item is used: substring(10) drops the first ten characters of its
                // date, and the rest of the date and the title go on two tab-indented lines.
                if (bean.getResult().getData().isEmpty()) {
                    return;
                }
                showContent.setText("\t时间:"+bean.getResult().getData().get(0).getDate().substring(10)+"\n\t"+
                        (bean.getResult().getData().get(0).getTitle()));
            }
        }, "top",1);
    }

}
