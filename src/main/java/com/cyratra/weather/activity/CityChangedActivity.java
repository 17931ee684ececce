/*
 * Lets the user pick a city and returns it to the calling activity through setResult with result
 * code 0. On creation it loads hot cities from the city database into a three-column grid, marks
 * the current location city, and starts a location request that may move that mark. Typing in the
 * search box swaps the hot-city panel for a search panel and debounces input through a Handler, so
 * a database query runs only after 800 ms without further typing. An item click in either list
 * puts the city into an Intent and finishes; onDestroy cancels any pending query and releases the
 * database helper.
 */
package com.cyratra.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.module.location.BDLocationModule;
import com.cyratra.music.util.SPUtil;
import com.cyratra.weather.Interface.OnItemClickListener;
import com.cyratra.weather.adapter.HotCityAdapter;
import com.cyratra.weather.adapter.SearchCityAdapter;
import com.cyratra.weather.bean.City;
import com.cyratra.weather.bean.HotCity;
import com.cyratra.weather.db.CityQueryDateBaseUtils;
import com.cyratra.weather.view.DividerItemDecoration;

import java.util.List;

public class CityChangedActivity extends BaseActivity{

    /**
     * Loaded once in initWidget; the adapter and the click handler both index into this same list,
     * so positions stay aligned.
     */
    private List<HotCity> HotCityList;
    /**
     * Latest non-empty search result; click handlers read it at click time, so they see the list
     * the adapter was last given.
     */
    private List<City> resultList;
    /**
     * Prefix and suffix of the match-count label, read from string resources in initDate.
     */
    private String result = "";
    private String result1 = "";
    private EditText input_Search;
    private ImageButton btn_editText_Clear;
    private ImageButton btn_back;
    private RelativeLayout search_constant;
    private RelativeLayout hot_constant;
    private View city_searchView;
    private View city_HotView;
    private RecyclerView searchListView;
    private RecyclerView HotListView;
    private CityQueryDateBaseUtils mDateBaseUtils;
    private SearchCityAdapter mSearchCityAdapter;
    private HotCityAdapter mHotCityAdapter;
    private TextView tv_result_total;
    /**
     * City name the hot-city adapter highlights; starts from util.getCurrentLocation() and is
     * overwritten when the location callback reports a non-empty city.
     */
    private String local;
    private SPUtil util = SPUtil.getIntance(MusicApplication.getInstance());
    /**
     * Captured on every edit and read later by delayRun, so the query always uses the text present
     * when typing stopped.
     */
    private String keyText;
    /**
     * Created during construction on the UI thread, so delayRun runs there and may touch views
     * directly.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.city_changed_activity;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_changed_activity);
        // The database helper must exist before initWidget, which queries hot cities from it.
        mDateBaseUtils = CityQueryDateBaseUtils.getInstance();
        initWidget();
        initDate();
    }

    /**
     * Binds views and listeners, loads the hot-city list, and starts with the hot panel shown and
     * the search panel hidden.
     */
    private void initWidget() {
        search_constant = (RelativeLayout) findViewById(R.id.search_constant);
        hot_constant = (RelativeLayout) findViewById(R.id.hot_constant);
        city_searchView = findViewById(R.id.search_result_list);
        city_HotView = findViewById(R.id.hot_city_list);
        tv_result_total = (TextView) city_searchView.findViewById(R.id.tv_search_total);
        searchListView = (RecyclerView) city_searchView.findViewById(R.id.city_list_view);
        HotListView = (RecyclerView) (city_HotView = findViewById(R.id.city_list_hot_view));
        input_Search = (EditText) findViewById(R.id.search_city);
        input_Search.addTextChangedListener(TextChangedListener);
        btn_editText_Clear = (ImageButton) findViewById(R.id.btn_ed_delete);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_editText_Clear.setOnClickListener(onClickListener);
        btn_back.setOnClickListener(onClickListener);

        HotCityList = mDateBaseUtils.queryChinaHotCity();
        search_constant.setVisibility(View.GONE);
        hot_constant.setVisibility(View.VISIBLE);
        local = util.getCurrentLocation();
    }

    /**
     * Must run after initWidget, because the hot-city adapter is built from HotCityList and local
     * set there.
     */
    private void initDate() {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        searchListView.setLayoutManager(manager);
        searchListView.addItemDecoration(new DividerItemDecoration(MusicApplication.getInstance()));
        result = getResources().getString(R.string.search_total);
        result1 = getResources().getString(R.string.search_total1);

        GridLayoutManager gridManager = new GridLayoutManager(this,3);
        HotListView.setLayoutManager(gridManager);
        HotListView.addItemDecoration(new DividerItemDecoration(MusicApplication.getInstance()));

        mHotCityAdapter = new HotCityAdapter(this,HotCityList,local);
        HotListView.setAdapter(mHotCityAdapter);
        // Highlights the starting city before the asynchronous location result arrives.
        mHotCityAdapter.notifyView(local);

        getLocation();
        mHotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Highlights the tapped city, then returns it with empty country and province,
                // since a hot city carries only a name.
                mHotCityAdapter.notifyView(HotCityList.get(position).getCity_Name());
                Intent intent = new Intent();
                intent.putExtra("city_Name",HotCityList.get(position).getCity_Name());
                intent.putExtra("country_Name","");
                intent.putExtra("province_Name","");
                CityChangedActivity.this.setResult(0,intent);
                finish();
            }
        });
    }

    /**
     * The callback acts only when the reported city is non-empty; otherwise the earlier highlight
     * and local value stay.
     */
    private void getLocation() {
        //定位
        BDLocationModule.getBDLocationModule(this).requestLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String city = bdLocation.getCity();
                if (!TextUtils.isEmpty(city)){
                    mHotCityAdapter.notifyView(city);
                    local = city;
                }
            }
        });
    }

    /**
     * The clear button empties the search box and restores the hot panel; the back button finishes
     * without setting a result.
     */
    private View.OnClickListener onClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_ed_delete:
                    // setText also fires afterTextChanged, which sets the same visibility and
                    // schedules a query for the empty string.
                    input_Search.setText("");
                    search_constant.setVisibility(View.GONE);
                    hot_constant.setVisibility(View.VISIBLE);
                    break;

                case R.id.btn_back:
                    finish();
                    break;

                default:
                        break;
            }
        }
    };

    /*
        EditText内容改变监听器
    * */
    private TextWatcher TextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Non-empty text shows the search panel; clearing the box goes back to hot cities.
            if (!TextUtils.isEmpty(editable)){
                search_constant.setVisibility(View.VISIBLE);
                hot_constant.setVisibility(View.GONE);
            } else {
                search_constant.setVisibility(View.GONE);
                hot_constant.setVisibility(View.VISIBLE);
            }
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                mHandler.removeCallbacks(delayRun);
            }
            // Example: typing three characters 200 ms apart cancels the first two pending runs, so
            // only one query runs, 800 ms after the last keystroke.
            keyText = editable.toString();
            //延迟800ms，如果不再输入字符，则执行该线程的run方法
            mHandler.postDelayed(delayRun, 800);
        }
    };

    /**
     * Runs the debounced search on the UI thread; when the query returns null, the previous
     * adapter contents and count label are left as they are; an empty list empties both.
     */
    private Runnable delayRun = new Runnable() {

        @Override

        public void run() {
            //在本地数据库中查询匹配的城市
            List<City> queried = mDateBaseUtils.queryCity(keyText);
            if(queried != null) {
                resultList = queried;
                // The adapter is created on the first search and reused afterwards through
                // notifyView, which takes the new list and keyword.
                if(mSearchCityAdapter == null) {
                    mSearchCityAdapter = new SearchCityAdapter(CityChangedActivity.this,resultList, keyText);
                    searchListView.setAdapter(mSearchCityAdapter);
                }else {
                    mSearchCityAdapter.notifyView(resultList, keyText);
                }
                // The listener is set again on each run; it reads resultList when clicked,
                // matching the list just handed to the adapter.
                mSearchCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("city_Name",resultList.get(position).getCity_Chinese_Name());
                        intent.putExtra("country_Name",resultList.get(position).getCountry_Name());
                        intent.putExtra("province_Name",resultList.get(position).getProvince_Name());
                        CityChangedActivity.this.setResult(0,intent);
                        finish();
                    }
                });
                // Example: with 3 matches the label is the search_total string, then 3, then the
                // search_total1 string.
                String totalText = result + resultList.size() + result1;
                tv_result_total.setText(totalText);
            }
        }

    };
    /**
     * Removing delayRun first stops a pending query from running against the database after
     * release, and dropping the lists lets them be collected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(delayRun);
        resultList = null;
        HotCityList =null;
        if (mDateBaseUtils != null){
            mDateBaseUtils.release();
        }

    }
}
