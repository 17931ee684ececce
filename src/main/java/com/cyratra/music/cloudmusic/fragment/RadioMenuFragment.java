/*
 * Shows the radio category menu, whose labels come from a string array resource, and opens a
 * RadioFragment for the tapped category. The first tap on any row fetches the radio list through
 * mdata under callback id 5 and records the row's type string and index in type and Clickposition.
 * OnRequestFinish then caches the result in RadioList and opens RadioFragment through
 * startRadioFragment. Later taps reuse the cached RadioList and open RadioFragment at once.
 * OnRequestFailure shows the error panel, whose reload button runs initData again, and onDestroy
 * drops the id 5 callback.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RadioMenuAdapter;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

import java.util.ArrayList;

public class RadioMenuFragment extends CloudMusicBaseFragment implements RequestInterfaceCallBack {

    //recommend => 推荐
    public static final int RADIO_RECOMMEND = 0;
    //Time => 时光
    public static final int RADIO_TIME = 1;
    //style => 风格
    public static final int RADIO_STYLE = 2;
    //feeling => 情感
    public static final int RADIO_FEELING_TONE = 3;
    //Language => 语种
    public static final int RADIO_LANGUAGE = 4;

    /**
     * Root view, inflated once and kept in this field.
     */
    private View RadioMenuView;

    private RecyclerView radio_list;

    /**
     * Set when a fetch starts and read in OnRequestFinish, so the list handed to RadioFragment
     * carries the label of the row that started the fetch.
     */
    private String type = "";

    private RadioFragment radioFragment;

    private String[] radioItem;

    /**
     * Stays null until a fetch returns a non-empty list; the click handler treats null as "fetch
     * first" and non-null as "open directly".
     */
    private ArrayList<RadioBean> RadioList;

    private ProgressBar pr_loading;
    private RelativeLayout network_error;
    private TextView btn_reset_loading;
    private RadioMenuAdapter adapter;
    /**
     * Fixed when the fragment is constructed and reused for every fetch.
     */
    private String url = MethodUtils.getRadioListMethod();
    /**
     * Never reassigned in this class, so every fetch asks for the list from 0.
     */
    private int offset = 0;
    /**
     * -1 until a row starts a fetch; it is then passed to RadioFragment as the selected row.
     */
    private int Clickposition = -1;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Only the first call inflates; later calls return the same View and its widgets.
        if ( RadioMenuView == null ) {
            RadioMenuView = inflater.inflate(R.layout.radio_menu_fragment, null);
        }
        return RadioMenuView;
    }

    @Override
    public void initWidget(View view) {
        // The id 5 must match the id given to getRadioList and unRegisterCallback, or results for
        // this fragment would not reach OnRequestFinish or OnRequestFailure.
        mdata.registerCallback(5, this);
        radio_list = (RecyclerView) view.findViewById(R.id.radio_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);

        // Reload only reruns initData, which reinstalls the labels and listener; because RadioList
        // is still null, the request is sent again on the next row tap, not here.
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
                network_error.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        setTitle(Utils.getString(R.string.ting_radio));
        radioItem = UITools.getStringArray(R.array.radio_item);

        // The layout manager, decoration and adapter are created once; later calls only swap the
        // labels, so the RecyclerView never gets a second Distance decoration.
        if ( adapter == null ) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            radio_list.setLayoutManager(layoutManager);
            radio_list.addItemDecoration(new Distance(0));
            adapter = new RadioMenuAdapter(mActivity, radioItem);
            radio_list.setAdapter(adapter);
        } else {
            //更新数据
            adapter.setRadioItem(radioItem);
        }

        // Installed again on every initData call, replacing the previous listener.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Positions 0 to 4 match the RADIO_ constants, and any other position does
                // nothing. The five cases differ only in their type string and index.
                switch (position) {

                    /*** 推荐 ***/
                    case RADIO_RECOMMEND:
                        // Example: the first tap on row 2 shows the spinner, requests the list,
                        // and sets type "fengge" and Clickposition 2. RadioFragment is opened
                        // later from OnRequestFinish.
                        if ( RadioList == null ) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "tuijian";
                            Clickposition = 0;
                        } else {
                            // Factory id 15 must return a RadioFragment, or this cast fails.
                            radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
                            radioFragment.setRadioLists(RadioList, "tuijian", radioItem, position);

                            ft = fm.beginTransaction();
                            ft.replace(R.id.FrameLayout_content, radioFragment);

                            // Putting the replace on the back stack lets back navigation return to
                            // this menu.
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;

                    /*** 时光 ***/
                    case RADIO_TIME:
                        if ( RadioList == null ) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "shiguang";
                            Clickposition = 1;
                        } else {
                            radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
                            radioFragment.setRadioLists(RadioList, "shiguang", radioItem, position);

                            ft = fm.beginTransaction();
                            ft.replace(R.id.FrameLayout_content, radioFragment);

                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;

                    /*** 风格 ***/
                    case RADIO_STYLE:
                        if ( RadioList == null ) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "fengge";
                            Clickposition = 2;
                        } else {
                            radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
                            radioFragment.setRadioLists(RadioList, "fengge", radioItem, position);

                            ft = fm.beginTransaction();
                            ft.replace(R.id.FrameLayout_content, radioFragment);

                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;

                    /*** 情感 ***/
                    case RADIO_FEELING_TONE:
                        if ( RadioList == null ) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "xinqing";
                            Clickposition = 3;
                        } else {
                            radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
                            radioFragment.setRadioLists(RadioList, "xinqing", radioItem, position);

                            ft = fm.beginTransaction();
                            ft.replace(R.id.FrameLayout_content, radioFragment);

                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;

                    /*** 语种 ***/
                    case RADIO_LANGUAGE:
                        if ( RadioList == null ) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "yuzhong";
                            Clickposition = 4;
                        } else {
                            radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
                            radioFragment.setRadioLists(RadioList, "yuzhong", radioItem, position);

                            ft = fm.beginTransaction();
                            ft.replace(R.id.FrameLayout_content, radioFragment);

                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 启动RadioFragment
     *
     * @param RadioList
     * @param type 电台的类型
     */
    private void startRadioFragment(ArrayList<RadioBean> RadioList, String type) {
        // Both the spinner and the error panel are hidden before the screen is switched.
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        radioFragment = (RadioFragment) FragmentFactory.CreateFragment(15);
        // The row index comes from Clickposition and not from a parameter, so it is the row that
        // started the fetch.
        radioFragment.setRadioLists(RadioList, type, radioItem, Clickposition);

        ft = fm.beginTransaction();
        ft.replace(R.id.FrameLayout_content, radioFragment);

        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void OnRequestFinish() {
        // A null or empty result leaves RadioList unchanged. When it is still null, the next tap
        // fetches again. The spinner is hidden in either case.
        if ( RadioList == null && mdata.RadioList != null && mdata.RadioList.size() > 0 ) {
            RadioList = mdata.RadioList;
            startRadioFragment(RadioList, type);
        }
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnRequestFailure() {
        //网络错误
        network_error.setVisibility(View.VISIBLE);
        // The spinner is hidden so that only the error panel is shown.
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops mdata from calling back into this fragment after it is destroyed.
        mdata.unRegisterCallback(5);
    }

    /**
     * No-op; key is ignored.
     */
    @Override
    public void UpdateView(String key) {

    }
}
