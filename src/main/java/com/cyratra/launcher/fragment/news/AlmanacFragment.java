/*
 * Shows a day's almanac and its per-slot hour entries, fetched in two chained requests through
 * NewsDateUtils. onViewCreateFinish sets currDate to today as yyyy-MM-dd and calls
 * loadAlmanacData, which shows the loading view and requests the day content. The day listener
 * fills the day fields and then requests hour content for the same date. The hour listener reveals
 * the content, stores the hour data and fills the hour fields for a slot picked from the current
 * hour. The wheel and the adapter callback refill those fields for the slot chosen there, and
 * OnClick shifts currDate by one day and reloads.
 */
package com.cyratra.launcher.fragment.news;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.AlmanacDayBean;
import com.cyratra.launcher.apputils.bean.AlmanacHourBean;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.buddhism.adapter.UpDownTextAdapter;
import com.cyratra.music.view.LoadingView;
import com.cyratra.utils.Birth;
import com.cyratra.yzcalendar.utils.DayUtils;
import com.cyratra.yzcalendar.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlmanacFragment extends LauncherBaseFragment {
    private static final String TAG = "AlmanacFragment";
    /**
     * These view fields are assigned by ButterKnife.bind in createView and released through
     * unbinder in onDestroy.
     */
    LoadingView networkLoading;
    LinearLayout mNetErrorView;
    ImageButton pageNext;
    RecyclerView showTimeView;
    WheelView showTimeWheel;
    LinearLayout dataErrView;
    RelativeLayout almanacContent;
    Unbinder unbinder;

    private List<String> items;
    private List<String> itemTimes;
    private UpDownTextAdapter adapter;
    private NewsDateUtils newsDateUtils;
    ImageButton pagePro;
    TextView showData;
    //日期
    TextView showTodayCnData;
    //宜
    TextView todayCnYi;
    //忌
    TextView todayCnJi;
    //冲煞
    TextView chongsa;
    //五行
    TextView wuxin;
    TextView zhishen;
    TextView jsyq;
    TextView xsyj;
    TextView pzbj;
    TextView hourYi;
    TextView hourJi;
    /**
     * Set in onViewCreateFinish, and by loadAlmanacData only for a non-empty date, so a failed day
     * shift leaves it unchanged.
     */
    private String currDate = null;
    /**
     * Null until the first hour response arrives; the wheel and adapter callbacks check it before
     * indexing.
     */
    private AlmanacHourBean almanacHourBean;

    private NewsDateUtils.NewsDateListener<AlmanacDayBean> dayListener = new NewsDateUtils.NewsDateListener<AlmanacDayBean>() {
        @Override
        public void onNewsDateErr(Exception e) {
            // Skips the view updates when networkLoading is null, as after unbinding.
            if (null != networkLoading) {
                networkLoading.setVisibility(View.GONE);
                dataErrView.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNewsDateSuccess(AlmanacDayBean almanacDayBean) {
            if (almanacDayBean != null) {
                // Keeps yinli from index (yangli length minus 4) onward, using the length of
                // getYangli. Example: a yangli of 14 characters keeps yinli from index 10.
                showData.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getYinli()) ? almanacDayBean.getResult().getYinli().substring(almanacDayBean.getResult().getYangli().length() - 4) : "");
                try {
                    // currDate is parsed again for Birth.getCnData; on a parse failure only this
                    // field stays unchanged.
                    showTodayCnData.setText(Birth.getCnData("GET_DATA", new SimpleDateFormat("yyyy-MM-dd").parse(currDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                todayCnJi.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getJi()) ? almanacDayBean.getResult().getJi() : "");
                todayCnYi.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getYi()) ? almanacDayBean.getResult().getYi() : "");
                chongsa.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getChongsha()) ? almanacDayBean.getResult().getChongsha() : "");
                String wuxing = almanacDayBean.getResult().getWuxing();
                // The first space-separated part goes to wuxin, and the second goes to zhishen
                // only when there are exactly two parts. Example: "A B" gives "A" and "B", while
                // "A B C" leaves zhishen empty.
                wuxin.setText(!TextUtils.isEmpty(wuxing) ? wuxing.split(" ")[0] : "");
                zhishen.setText(!TextUtils.isEmpty(wuxing) && !TextUtils.isEmpty(wuxing.split(" ").length == 2 ? wuxing.split(" ")[1] : "") ? wuxing.split(" ")[1] : "");

                if (!TextUtils.isEmpty(wuxing)) {
                    // Logging only; no views change here.
                    for (String lll : wuxing.split(" ")) {
                        Log.d(TAG, "onNewsDateSuccess: value = " + lll + "  lllllll = " + (!TextUtils.isEmpty(wuxing) && !TextUtils.isEmpty(wuxing.split(" ").length == 2 ? wuxing.split(" ")[1] : "") ? wuxing.split(" ")[1] : ""));
                    }
                }

                jsyq.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getJishen()) ? almanacDayBean.getResult().getJishen() : "");
                xsyj.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getXiongshen()) ? almanacDayBean.getResult().getXiongshen() : "");
                pzbj.setText(!TextUtils.isEmpty(almanacDayBean.getResult().getBaiji()) ? almanacDayBean.getResult().getBaiji() : "");

                // This is the only place hour content is requested, so it always follows a
                // non-null day result for the same currDate.
                newsDateUtils.getAlmanacHourContent(currDate, hourListener);
            }
        }
    };

    private NewsDateUtils.NewsDateListener<AlmanacHourBean> hourListener = new NewsDateUtils.NewsDateListener<AlmanacHourBean>() {
        @Override
        public void onNewsDateErr(Exception e) {
            networkLoading.setVisibility(View.GONE);
            dataErrView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNewsDateSuccess(AlmanacHourBean hourBean) {
            networkLoading.setVisibility(View.GONE);
            dataErrView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            // The content view is shown even when hourBean is null.
            almanacContent.setVisibility(View.VISIBLE);
            if (hourBean != null) {
                almanacHourBean = hourBean;
                // Stays 0 below API 26, where LocalDateTime is unavailable, and the wheel and
                // adapter are then not moved.
                int position = 0;
                if (Build.VERSION.SDK_INT >= 26) {
                    int hour = LocalDateTime.now().getHour();
                    // Adding one hour maps the clock onto the 13 slots, where slot 0 is 0-1 and
                    // slot k covers 2k-1 to 2k+1. Examples: 14:xx gives 15/2 = 7, the "13-15"
                    // slot; 23:xx gives 12, the "23-0" slot; 0:xx gives 0.
                    hour += 1;//错开一个小时
                    Log.d(TAG, "onNewsDateSuccess: hour = " + hour);
                    position = hour / 2;
                    adapter.setPosition(position);
                    showTimeWheel.selectIndex(position);
                }

                Log.d(TAG, "onNewsDateSuccess: position = " + position);

                // The result list is indexed by the same slot number as items and itemTimes.
                hourYi.setText(hourBean.getResult().get(position).getYi());
                hourJi.setText(hourBean.getResult().get(position).getJi());
            }
        }
    };

    @Override
    public void onViewCreateFinish(View view) {
        // Must be set before loadAlmanacData, which uses it to start the request.
        newsDateUtils = NewsDateUtils.getInstance();
        currDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        Log.d(TAG, "onViewCreateFinish: currDate = " + currDate);
        loadAlmanacData(currDate);
        initShowTimeView();
        networkLoading.setPathColor(Color.BLACK);
    }

    /**
     * Builds 13 slot labels and their hour ranges, with the first label repeated at the end so 0-1
     * and 23-0 each get a slot. The same lists are given to the wheel and the horizontal adapter,
     * so an index means the same slot in both.
     */
    public void initShowTimeView() {
        items = new ArrayList<>();
        items.add("子时");
        items.add("丑时");
        items.add("寅时");
        items.add("卯时");
        items.add("辰时");
        items.add("巳时");
        items.add("午时");
        items.add("未时");
        items.add("申时");
        items.add("酉时");
        items.add("戌时");
        items.add("亥时");
        items.add("子时");

        itemTimes = new ArrayList<>();
        itemTimes.add("0-1");
        itemTimes.add("1-3");
        itemTimes.add("3-5");
        itemTimes.add("5-7");
        itemTimes.add("7-9");
        itemTimes.add("9-11");
        itemTimes.add("11-13");
        itemTimes.add("13-15");
        itemTimes.add("15-17");
        itemTimes.add("17-19");
        itemTimes.add("19-21");
        itemTimes.add("21-23");
        itemTimes.add("23-0");

        showTimeView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        showTimeView.setLayoutManager(llm);

        // Tapping a slot refills the hour fields for that index, the same as selecting it on the
        // wheel.
        adapter = new UpDownTextAdapter(getActivity(), new UpDownTextAdapter.ClickTextListener() {
            @Override
            public void onClickTextListener(String t, int position) {
                //点击消息的回调

                if (almanacHourBean != null && almanacHourBean.getResult().size() > 0) {
                    hourYi.setText(almanacHourBean.getResult().get(position).getYi());
                    hourJi.setText(almanacHourBean.getResult().get(position).getJi());
                }
            }

            @Override
            public void onLongClickTextListener(String t, int position) {

            }
        });

        showTimeWheel.setItems(items, itemTimes);
        showTimeWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemSelected(int position) {
                if (almanacHourBean != null && almanacHourBean.getResult().size() > 0) {
                    hourYi.setText(almanacHourBean.getResult().get(position).getYi());
                    hourJi.setText(almanacHourBean.getResult().get(position).getJi());
                }
            }
        });

        // Called after the click callback is in place, with the same lists the wheel received.
        adapter.setData(items, itemTimes);
        showTimeView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.almanac_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void loadAlmanacData(String date) {
        // A null or empty date, such as from a failed shift in OnClick, shows dataErrView and
        // sends no request.
        if (!TextUtils.isEmpty(date)) {
            currDate = date;
            networkLoading.setVisibility(View.VISIBLE);
            dataErrView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            newsDateUtils.getAlmanacDayContent(date, dayListener);
        } else {
            networkLoading.setVisibility(View.GONE);
            dataErrView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the previous-day and next-day buttons by id; any other id is ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.almanac_page_pro:
                String minusOneDay = null;
                try {
                    // On ParseException minusOneDay stays null, so loadAlmanacData shows the data
                    // error view and keeps currDate.
                    minusOneDay = DayUtils.minusOneDay(currDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                loadAlmanacData(minusOneDay);
                break;
            case R.id.page_next:
                String addOneDay = null;
                try {
                    // Same as the previous-day case: a parse failure passes null and keeps the
                    // current date.
                    addOneDay = DayUtils.addOneDay(currDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                loadAlmanacData(addOneDay);
                break;
        }
    }
}
