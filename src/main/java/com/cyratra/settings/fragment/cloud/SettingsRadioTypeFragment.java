/*
 * Shows a fixed menu of radio categories read from the radio_item string array and, when a row is
 * tapped, opens the radio list screen for that category. The station list is fetched once through
 * mdata using callback slot 5. The first tap starts the request and remembers the chosen category
 * in type and Clickposition, and OnRequestFinish later caches the result and navigates. Later taps
 * reuse the cached RadioList without another request. Navigation takes one of three routes
 * depending on the host activity: ClockHomeActivity.showFragment(14), SceneFragFactory with index
 * 22, or a transaction into music_select_frag_container that is added to the back stack.
 */
package com.cyratra.settings.fragment.cloud;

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
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * Implements RequestInterfaceCallBack so that mdata can deliver UpdateView, OnRequestFinish and
 * OnRequestFailure for slot 5 to this fragment.
 */
public class SettingsRadioTypeFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack{

    /**
     * Kept across calls so initView inflates the layout only once and returns the same view
     * afterwards; it is inflated with a null parent.
     */
    private View RadioMenuView;
    private RecyclerView radio_list;
    private ProgressBar pr_loading;
    private TextView btn_reset_loading;
    private RelativeLayout network_error;
    private RadioMenuAdapter adapter;
    /**
     * Because this field has the same name as its type, every
     * SettingsRadioFragment.setRadioLists(...) in this class calls the method on the field, not a
     * static method.
     */
    private SettingsRadioFragment SettingsRadioFragment;
    /**
     * Category key passed to the list fragment. It is assigned only on the tap that starts a
     * request and is read later in OnRequestFinish.
     */
    private String type = "";
    /**
     * Stays null until a load returns a non-empty list. Once it is set, every tap navigates at
     * once and skips the network.
     */
    private ArrayList<RadioBean> RadioList;
    /**
     * Resolved once, when the fragment is constructed.
     */
    private String url = MethodUtils.getRadioListMethod();

    /**
     * Never reassigned in this class, so every request asks from offset 0.
     */
    private int offset = 0;
    private String[] radioItem;
    /**
     * Index of the tapped menu row, 0 to 4, handed to the list fragment. It is -1 until the first
     * tap that triggers a request.
     */
    private int Clickposition = -1;

    /**
     * These values are the adapter positions the click switch compares against, so they must
     * follow the row order of the radio_item array.
     */
    public final static int RADIO_RECOMMEND = 0;
    public final static int RADIO_TIME = 1;
    public final static int RADIO_STYLE = 2;
    public final static int RADIO_FEELING_TONE = 3;
    public final static int RADIO_LANGUAGE = 4;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflating only when the view is still null keeps one view instance for the life of the
        // fragment.
        if (RadioMenuView == null) {
            RadioMenuView = inflater.inflate(R.layout.radio_menu_fragment, null);
        }
        return RadioMenuView;
    }

    @Override
    public void initWidget(View view) {
        // Registered under slot 5, the same number passed to getRadioList and unRegisterCallback,
        // so the request results come back to this fragment.
        mdata.registerCallback(5, this);
        radio_list = (RecyclerView) view.findViewById(R.id.radio_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        // Retry only rebuilds the menu through initDate and hides the error panel. It sends no
        // request itself, so a new fetch starts only when the user taps a row again.
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
                network_error.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initDate() {
        setTitle(Utils.getString(R.string.ting_radio));
        // Reread on every initDate call, and the same array is passed on to the list fragment.
        radioItem = UITools.getStringArray(R.array.radio_item);
        // The layout manager and the Distance(10) decoration are set up only the first time. Later
        // calls only swap the items, so decorations do not pile up and double the spacing.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            radio_list.setLayoutManager(linearLayoutManager);
            radio_list.addItemDecoration((new Distance(10)));
            adapter = new RadioMenuAdapter(mActivity, radioItem);
            radio_list.setAdapter(adapter);
        } else {
            adapter.setRadioItem(radioItem);
        }
        // A fresh listener is installed on each call, replacing the one from the previous call.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Every case follows the same pattern: with no cached list it shows the spinner,
                // requests the list and records the category key and index; otherwise it opens the
                // list fragment directly. For example, a first tap on row 2 stores "fengge" and 2,
                // and OnRequestFinish then opens the list with those values.
                switch (position) {
                    case RADIO_RECOMMEND:
                        if (RadioList == null) {
                            pr_loading.setVisibility(View.VISIBLE);
                            // OnRequestFinish reads type and Clickposition, so the callback must
                            // arrive after the two assignments that follow this call.
                            mdata.getRadioList(url, 5, offset);
                            type = "tuijian";
                            Clickposition = 0;
                        } else {
                            // The branch on the host activity decides how the list fragment is
                            // shown. The first two routes reuse a fragment kept by a factory, and
                            // the third builds a transaction here.
                            if (mActivity instanceof ClockHomeActivity) {
                                // setRadioLists is called before the show step so the fragment
                                // already has its data when it appears.
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "tuijian", radioItem, 0);
                                ((ClockHomeActivity) mActivity).showFragment(14);
                            } else if (mActivity instanceof SceneActvity) {
                                SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
                                SettingsRadioFragment.setRadioLists(RadioList, "tuijian", radioItem, 0);
                                SceneFragFactory.showBackFragment(mActivity, 22);
                            } else {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "tuijian", radioItem, 0);
                                // The transaction replaces the container's content and goes on the
                                // back stack, so Back returns to this menu.
                                ft = fm.beginTransaction();
                                ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                        break;
                    case RADIO_TIME:
                        if (RadioList == null) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            // Each case passes its own hardcoded key and index, so the key must
                            // stay matched to the row position.
                            type = "shiguang";
                            Clickposition = 1;
                        } else {
                            if (mActivity instanceof ClockHomeActivity) {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "shiguang", radioItem, 1);
                                ((ClockHomeActivity) mActivity).showFragment(14);
                            } else if (mActivity instanceof SceneActvity) {
                                SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
                                SettingsRadioFragment.setRadioLists(RadioList, "shiguang", radioItem, 1);
                                SceneFragFactory.showBackFragment(mActivity, 22);
                            } else {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "shiguang", radioItem, 1);
                                ft = fm.beginTransaction();
                                ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                        break;
                    case RADIO_STYLE:
                        if (RadioList == null) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "fengge";
                            Clickposition = 2;
                        } else {
                            if (mActivity instanceof ClockHomeActivity) {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "fengge", radioItem, 2);
                                ((ClockHomeActivity) mActivity).showFragment(14);
                            } else if (mActivity instanceof SceneActvity) {
                                SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
                                SettingsRadioFragment.setRadioLists(RadioList, "fengge", radioItem, 2);
                                SceneFragFactory.showBackFragment(mActivity, 22);
                            } else {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "fengge", radioItem, 2);
                                ft = fm.beginTransaction();
                                ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                        break;
                    case RADIO_FEELING_TONE:
                        if (RadioList == null) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "xinqing";
                            Clickposition = 3;
                        } else {
                            if (mActivity instanceof ClockHomeActivity) {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "xinqing", radioItem, 3);
                                ((ClockHomeActivity) mActivity).showFragment(14);
                            } else if (mActivity instanceof SceneActvity) {
                                SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
                                SettingsRadioFragment.setRadioLists(RadioList, "xinqing", radioItem, 3);
                                SceneFragFactory.showBackFragment(mActivity, 22);
                            } else {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "xinqing", radioItem, 3);
                                ft = fm.beginTransaction();
                                ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                        break;
                    case RADIO_LANGUAGE:
                        if (RadioList == null) {
                            pr_loading.setVisibility(View.VISIBLE);
                            mdata.getRadioList(url, 5, offset);
                            type = "yuzhong";
                            Clickposition = 4;
                        } else {
                            if (mActivity instanceof ClockHomeActivity) {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "yuzhong", radioItem, 4);
                                ((ClockHomeActivity) mActivity).showFragment(14);
                            } else if (mActivity instanceof SceneActvity) {
                                SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
                                SettingsRadioFragment.setRadioLists(RadioList, "yuzhong", radioItem, 4);
                                SceneFragFactory.showBackFragment(mActivity, 22);
                            } else {
                                SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
                                SettingsRadioFragment.setRadioLists(RadioList, "yuzhong", radioItem, 4);
                                ft = fm.beginTransaction();
                                ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called only from OnRequestFinish. It hides both the spinner and the error panel, then opens
     * the list using the Clickposition recorded when the request began, unlike the click handler,
     * which passes a literal index.
     */
    private void startRadioFragment(ArrayList<RadioBean> radioList, String type) {
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // Uses the same three-way routing as the click handler, so a change to navigation must be
        // made in both places.
        if (mActivity instanceof ClockHomeActivity) {
            SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
            SettingsRadioFragment.setRadioLists(radioList, type, radioItem,Clickposition);
            ((ClockHomeActivity) mActivity).showFragment(14);
        } else if (mActivity instanceof SceneActvity) {
            SettingsRadioFragment = (SettingsRadioFragment) SceneFragFactory.getFragment(22);
            SettingsRadioFragment.setRadioLists(radioList, type, radioItem,Clickposition);
            SceneFragFactory.showBackFragment(mActivity, 22);
        } else {
            SettingsRadioFragment = (SettingsRadioFragment) FragmentFactory.CreateFragment(14);
            SettingsRadioFragment.setRadioLists(radioList, type, radioItem,Clickposition);
            ft = fm.beginTransaction();
            ft.replace(R.id.music_select_frag_container, SettingsRadioFragment);
            // Adding to the back stack keeps this menu reachable with the Back key after the
            // replace.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        // The slot is released here, matching the registration in initWidget.
        super.onDestroy();
        // Unregistering slot 5 stops later results from reaching a destroyed fragment.
        mdata.unRegisterCallback(5);
    }

    @Override
    public void UpdateView(String obj) {
    }

    @Override
    public void OnRequestFinish() {
        // Navigation happens only when the list has at least one item. On null or empty, RadioList
        // stays null, the spinner is hidden and nothing opens, so the next tap sends a new
        // request.
        if (mdata.RadioList!=null&&mdata.RadioList.size()>0){
            // The field holds the same list object as mdata.RadioList, not a copy.
            RadioList = mdata.RadioList;
            startRadioFragment(RadioList, type);
        }
        // The spinner is hidden whether or not the list was usable.
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnRequestFailure() {
        // Shows the error panel whose retry button resets the menu, and stops the spinner.
        // RadioList stays as it was, so a list loaded earlier remains usable.
        network_error.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);
    }
}
