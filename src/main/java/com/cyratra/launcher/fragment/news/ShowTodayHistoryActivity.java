/*
 * Hosts the today-in-history screens in one container and switches among a full list (type 0), a
 * single entry (type 1) and a content page (type 2), starting with the type given in the intent's
 * TODAY_HISTORY_TYPE. The field fragment always holds the one on screen, and showFragment hides it
 * before showing the next. titleTv must be found before the first showFragment call, because types
 * 0 and 1 write the title.
 */
package com.cyratra.launcher.fragment.news;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.launcher.apputils.NewsDateUtils;
import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.utils.ButtonUIMenuUtils;

public class ShowTodayHistoryActivity extends AppCompatActivity{
    private static final String TAG = "ShowTodayHistoryActivity";
    private TodayInHistoryAllFragment todayInHistoryAllFragment;
    private TodayHistoryItemFragment todayHistoryItemFragment;
    private TidingContentFragment tidingContentFragment;

    private ImageView back;
    private TextView titleTv;
    private LauncherBaseFragment fragment;
    public static final String TODAY_HISTORY_TYPE = "TODAY_HISTORY_TYPE";
    public static final String TODAY_HISTORY_DATA = "TODAY_HISTORY_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_today_histroy_fragment);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());

        back = findViewById(R.id.page_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current fragment's back runs first; only when that fragment was the entry
                // view does the activity switch back to the list, and otherwise no switch is made
                // here.
                fragment.back();
                if(fragment instanceof TodayHistoryItemFragment) {
                    showFragment(0);
                }
            }
        });
        titleTv = findViewById(R.id.page_title);

        int showType = getIntent().getIntExtra(TODAY_HISTORY_TYPE, 0);
        // The entry and content fragments are built up front so that setID and setCurrDataDTO can
        // be called on them before they are shown; the list fragment is created lazily in
        // showFragment.
        todayHistoryItemFragment = new TodayHistoryItemFragment();
        tidingContentFragment = new TidingContentFragment();
        showFragment(showType);
    }
    public void toItemFragment(TodayHistoryAll.ResultDTO dataDTO, String title){
        // showFragment(1) re-reads POSITION from the launching intent and, when the cached
        // list has that index, sets that entry's ID and title; the ID set here afterwards wins,
        // and the title argument below is applied afterwards and wins when not empty.
        if(dataDTO != null && !TextUtils.isEmpty(dataDTO.getE_id())){
            showFragment(1);
            todayHistoryItemFragment.setID(dataDTO.getE_id());
        } else {
            Log.d(TAG, "toItemFragment: " + (dataDTO != null ? dataDTO.getE_id() : null));
        }
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }

    }
    public void setTitle(String title){
        if(titleTv != null && !TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
    }


    private void showFragment(int showType){
        LauncherBaseFragment hide = fragment;
        switch (showType){
            case 0:
                if(todayInHistoryAllFragment == null){
                    todayInHistoryAllFragment = new TodayInHistoryAllFragment();
                }
                titleTv.setText(R.string.today_history);
                fragment = todayInHistoryAllFragment;
                break;
            case 1:
                // Example: POSITION 2 with 3 cached results uses the third result; with only 2
                // results, or no cached list, the ID and title are left as they were.
                int position = getIntent().getIntExtra("POSITION", 0);
                if(NewsDateUtils.getInstance().getTodayHistoryAll() != null && NewsDateUtils.getInstance().getTodayHistoryAll().getResult() != null
                    && NewsDateUtils.getInstance().getTodayHistoryAll().getResult().size() > position ){
                    TodayHistoryAll.ResultDTO resultDTO = NewsDateUtils.getInstance().getTodayHistoryAll().getResult().get(position);
                    todayHistoryItemFragment.setID(resultDTO.getE_id());
                    titleTv.setText(!TextUtils.isEmpty(resultDTO.getTitle())?resultDTO.getTitle() : "");

                }

                fragment = todayHistoryItemFragment;
                break;
            case 2:
                fragment = tidingContentFragment;
                String data = getIntent().getStringExtra(TODAY_HISTORY_DATA);
                if(!TextUtils.isEmpty(data)){
                    tidingContentFragment.setCurrDataDTO(data);
                }

                break;
            default:
                break;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On the first call nothing is shown yet, so a plain replace is enough.
        if(hide == null){
            ft.replace(R.id.show_today_history,fragment).commit();
        } else if(!fragment.isAdded()) {    // 先判断是否被add过
            try {
                ft.hide(hide).replace(R.id.show_today_history,fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } catch (IllegalStateException e1) {
                getSupportFragmentManager().beginTransaction().hide(hide).replace(R.id.show_today_history,fragment).commitAllowingStateLoss();

                e1.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            ft.hide(hide).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
        }
    }
}
