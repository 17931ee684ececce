/*
 * Shows a horizontal row of radio categories above a four-column grid of the stations in the
 * selected category, with loading and error overlays. init builds both lists and requests the
 * category list. Event-bus responses then drive a chain: the category response fills the title row
 * and requests the first category's stations, and the station response fills the grid. Tapping a
 * title requests that category's stations. Tapping a station passes it to a single
 * NetRadioFragment created in init and shows it through PageManager. The refresh button on the
 * error layout retries whichever request fits the current state.
 */
package com.cyratra.music.cloudmusic.neteaseradio.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.AllRadioClassifyBean;
import com.cyratra.music.cloudmusic.bean.NetRadioBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.neteaseradio.adapter.NeteaseRadioAdapter;
import com.cyratra.music.cloudmusic.neteaseradio.adapter.NeteaseRadioTitleAdapter;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioMainFragment extends Fragment implements NeteaseRadioTitleAdapter.RadioTitleListener, NeteaseRadioAdapter.RadioListener, View.OnClickListener {
    @BindView(R.id.netease_radio_title)
    RecyclerView neteaseRadioTitle;
    @BindView(R.id.netease_radio)
    RefreshRecyclerView neteaseRadio;
    Unbinder unbinder;
    @BindView(R.id.net_radio_aod_loading)
    RelativeLayout netRadioAodLoading;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    @BindView(R.id.err_layout)
    LinearLayout errLayout;
    private NeteaseRadioTitleAdapter radioTitleAdapter;
    private NeteaseRadioAdapter radioAdapter;
    private NetMusicData netMusicData;
    /**
     * Null until the category response arrives; onClick checks it to decide whether to retry the
     * stations or the categories.
     */
    private List<AllRadioClassifyBean.CategoriesBean> categoriesBeanList;
    /**
     * Stations currently in the grid; a grid position indexes into this list.
     */
    private List<NetRadioBean.DjRadiosBean> djRadiosBeanList;
    /**
     * Created once and reused for every station, so its data is replaced through setData before
     * each showing.
     */
    private NetRadioFragment radioFragment;
    private PageManager pageManager;
    private static final String TAG = "RadioMainFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.netease_radio_main_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netMusicData = NetMusicData.getInstance();
        netErrRefurbish.setOnClickListener(this);
        neteaseRadioTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        neteaseRadioTitle.setLayoutManager(llm);
        radioTitleAdapter = new NeteaseRadioTitleAdapter(getActivity());
        radioTitleAdapter.setRadioTitleListener(this);
        neteaseRadioTitle.setAdapter(radioTitleAdapter);

        neteaseRadio.setItemAnimator(new DefaultItemAnimator());
        // Four columns, scrolling vertically.
        GridLayoutManager radioManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        neteaseRadio.setLayoutManager(radioManager);
        radioAdapter = new NeteaseRadioAdapter(getActivity());
        radioAdapter.setRadioListener(this);
        neteaseRadio.setAdapter(radioAdapter);

        // First request of the chain; its answer arrives in OnNetMusicCallBack.
        netMusicData.getAllRadioClassifyData();
        pageManager = PageManager.getInstance();
        radioFragment = (NetRadioFragment) FragmentFactory.createNetEaseRadioFragment(115);
    }

    /**
     * Runs on the main thread. Event type 0 shows the loading overlay and empties the grid, 1
     * shows the error layout, and 2 dispatches on the payload class. The event is handed back to
     * NetMusicData in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();
        switch (operation) {
            case 0:
                LogUtil.logd(this, TAG, "开始加载音乐");
                isShowLoading(true);
                break;
            case 1:
                showNetErrorView(true);
                LogUtil.logd(this, TAG, "音乐加载失败");
                break;
            case 2:
                LogUtil.logd(this, TAG, "音乐加载成功");
                if (type != null && type.getData() != null) {
                    if (type.getData() instanceof AllRadioClassifyBean) {
                        AllRadioClassifyBean classifyBean = (AllRadioClassifyBean) type.getData();
                        categoriesBeanList = classifyBean.getCategories();
                        LogUtil.logd(this, TAG, "AllRadioClassifyBean:" + (categoriesBeanList == null ? 0 : categoriesBeanList.size()));
                        if (categoriesBeanList != null) {
                            radioTitleAdapter.setCategoriesBeanList(categoriesBeanList);
                            // Fetches up to 20 stations of the first category, starting at offset
                            // 0.
                            netMusicData.getRadioData(categoriesBeanList.get(0).getId(), 20, 0);
                        }
                    } else if (type.getData() instanceof NetRadioBean) {
                        NetRadioBean netRadioBean = (NetRadioBean) type.getData();
                        djRadiosBeanList = netRadioBean.getDjRadios();
                        if (djRadiosBeanList != null) {
                            radioAdapter.setDjRadiosBeanList(djRadiosBeanList);
                            neteaseRadio.notifyData();
                            isShowLoading(false);
                        }
                        LogUtil.logd(this, TAG, "NetRadioBean:" + (djRadiosBeanList == null ? 0 : djRadiosBeanList.size()));
                    }
                }
                break;
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * Showing the error hides the loading overlay, and showing the loading overlay hides the
     * error, so the two are never visible together. The mutual calls do not recurse, because each
     * passes the opposite flag.
     */
    private void showNetErrorView(boolean isShowError) {
        if (isShowError) {
            errLayout.setVisibility(View.VISIBLE);
            isShowLoading(false);
        } else {
            errLayout.setVisibility(View.GONE);
        }
    }

    private void isShowLoading(boolean isShowLoading) {
        if (isShowLoading) {
            netRadioAodLoading.setVisibility(View.VISIBLE);
            // Empties the grid while loading, so stations from the previous category are not shown
            // under the overlay.
            radioAdapter.setDjRadiosBeanList(new ArrayList<>());
            neteaseRadio.notifyData();
            showNetErrorView(false);
        } else {
            netRadioAodLoading.setVisibility(View.GONE);
        }
    }


    /**
     * Removes the event-bus subscription and the adapter listeners so no callback reaches the
     * fragment after its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        radioTitleAdapter.removeRadioTitleListener();
        radioAdapter.removeRadioListener();
    }

    /**
     * A title tap requests the first 20 stations of that category; the grid is refilled when the
     * response event arrives.
     */
    @Override
    public void radioTitleClicklistener(int position) {
        LogUtil.logd(this, TAG, "当前点击的是:" + categoriesBeanList.get(position).getName());
        netMusicData.getRadioData(categoriesBeanList.get(position).getId(), 20, 0);
    }

    /**
     * The position indexes djRadiosBeanList, which is the list last given to the grid adapter.
     */
    @Override
    public void radioClicklistener(int position) {
        radioFragment.setData(djRadiosBeanList.get(position));
        pageManager.showBackFragment(radioFragment);
    }

    /**
     * If categories were loaded, the retry asks for the stations of the category the title adapter
     * reports as clicked. Otherwise it retries the category list itself, restarting the whole
     * chain.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.net_err_refurbish) {
            if (categoriesBeanList != null && categoriesBeanList.size() > 0) {
                netMusicData.getRadioData(categoriesBeanList.get(radioTitleAdapter.getClickPosition()).getId(),
                        20, 0);
            } else {
                netMusicData.getAllRadioClassifyData();
            }
        }
    }
}
