/*
 * Shows a paged grid of singers fetched from the network, filtered by a languages choice, a
 * category choice and a letter index. Every filter change rebuilds the request URL from the shared
 * fields offset, limit, languages, singerIndex and abcIndexStr and asks netMusicData for data.
 * Results arrive later as NetMusicEventType events on the main thread. A first-page result
 * replaces the list and rebuilds the adapter, while a load-more result appends artists to the
 * single stored SingerBean. Tapping a singer either opens that singer's music list or passes the
 * singer on, depending on pageType.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerIndexAdapter;
import com.cyratra.music.cloudmusic.bean.SingerBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingerFragment extends BaseFragment {
    @BindView(R.id.index_list)
    RecyclerView indexList;
    @BindView(R.id.singer_list)
    RefreshRecyclerView singerList;
    @BindView(R.id.radio_group_languages)
    RadioGroup radioGroupLanguages;
    @BindView(R.id.radio_group_singer)
    RadioGroup radioGroupSinger;
    @BindView(R.id.network_loading)
    LoadingView loadingView;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    private SingerIndexAdapter singerIndexAdapter = null;
    /**
     * Letter labels taken from Constants.ArrayIndexs; the position clicked in the index grid
     * selects the entry copied into abcIndexStr.
     */
    private String[] indexItemArray = null;
    private static final String TAG = SingerFragment.class.getName();
    /**
     * Paging cursor sent with each request; load-more advances it by limit, and every filter
     * change resets it to 0.
     */
    private int offset = 0;
    /**
     * Page size, 10 for the first request; each filter or letter change sets it to 30, so after
     * such a change load-more steps the offset 0, 30, 60.
     */
    private int limit = 10;
    private String languages = "";
    private String singerIndex = "";
    /**
     * Tells the event handler whether the next successful result is appended (true) or replaces
     * the list (false); the load-more callback sets it and showLoadMoreData clears it.
     */
    private boolean isLoadMore = false;
    private int abcIndex = -1;
    private PageManager pageManager = null;
    private String abcIndexStr = "";
    private SingerAdapter singerAdapter = null;
    /**
     * Holds at most one SingerBean; later pages are merged into element 0's artist list, which the
     * singer click handler indexes by grid position.
     */
    private List<SingerBean> singerLstData = new ArrayList<>();
    private NetMusicDataUtils musicDataUtils = null;
    // 10: open the singer's music list, 11: add to a scene
    private int pageType = 10;

    /**
     * The isRegistered check keeps a recreated view from registering the same subscriber twice,
     * which EventBus refuses; musicDataUtils is kept for the singer click handler.
     */
    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        musicDataUtils.setCurrentPlayPage(7);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Values other than 10 and 11 make singer taps do nothing; onDestroyView resets this to 10, so
     * a caller needing 11 must set it again for each new view.
     */
    /**
     * Opened from the letter index page: the tapped letter becomes the initial filter of the next
     * request.
     */
    public void setType(int type, String[] items, String index) {
        abcIndexStr = index;
    }

    public void setPageType(int type) {
        pageType = type;
    }


    /**
     * Lays the letter index out as a 17-column grid, sends the first request with empty filters,
     * offset 0 and limit 10, and then attaches the two radio group listeners.
     */
    @Override
    public void initData() {
        super.initData();
        indexItemArray = Constants.ArrayIndexs;
        pageManager = PageManager.getInstance();
        singerIndexAdapter = new SingerIndexAdapter(indexItemArray);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 17, LinearLayoutManager.VERTICAL, false);
        indexList.setLayoutManager(gridLayoutManager);
        indexList.setAdapter(singerIndexAdapter);
        singerIndexAdapter.setOnItemClickListener(listener);
        getInitData();
        radioGroupLanguages.setOnCheckedChangeListener(languagesChangeListener);
        radioGroupSinger.setOnCheckedChangeListener(singerChangeListener);
    }

    /**
     * Leaves offset and limit unchanged, so the retry button repeats the last page and filters
     * that were requested.
     */
    private void getInitData() {
        String url = NewCloudMusicInterface.getSingerList(offset, limit, languages, singerIndex, abcIndexStr);
        netMusicData.getSingerListData(SingerBean.class, url, offset);
    }

    @OnClick(R.id.net_err_refurbish)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_err_refurbish:
                showLoadingView();
                getInitData();
                break;
            default:
                break;
        }
    }

    /**
     * The null checks skip the change when the views have already been unbound.
     */
    private void showLoadingView() {
        if (loadingView != null && singerList != null && mNetErrorView != null) {
            loadingView.setVisibility(View.VISIBLE);
            singerList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Event type 1 switches to the error view and type 2 carries a result; other types only fall
     * through to the release call. Every event is handed back through releaseNetMusicEventType
     * after handling, so its type and data must be read before that line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();
        switch (operation) {
            case 1:
                showNetErrorView();
                break;
            case 2:
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                if (type.getData() != null && type.getData() instanceof SingerBean) {
                    // A first-page result resets the list to just this bean, and showData rebuilds
                    // the grid and adapter around it.
                    if (!isLoadMore) {
                        SingerBean bean = (SingerBean) type.getData();
                        singerLstData.clear();
                        singerLstData.add(bean);
                        showData();
                    } else {
                        SingerBean bean = (SingerBean) type.getData();
                        // Appends only when the page holds artists; they go into the first stored
                        // bean, so the adapter keeps seeing one growing list.
                        if (bean != null && bean.artist != null && bean.artist.size() > 0) {
                            singerLstData.get(0).artist.addAll(bean.artist);
                            showLoadMoreData();
                        } else {
                            isLoadMore = false;
                        }
                    }
                }
                break;
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * Stops the loading indicator when the fragment pauses; the null check covers a pause after
     * the views are unbound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    private void showNetErrorView() {
        if (loadingView != null && singerList != null && mNetErrorView != null) {
            loadingView.setVisibility(View.GONE);
            singerList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the adapter created by showData, so it relies on a first-page result having arrived
     * first; clearing isLoadMore makes the next result replace the list again.
     */
    private void showLoadMoreData() {
        mNetErrorView.setVisibility(View.GONE);
        singerAdapter.notifyData(singerLstData);
        singerList.notifyData();
        isLoadMore = false;
    }

    /**
     * Runs on every first-page result, replacing the 4-column layout manager, the adapter and the
     * load-more listener each time.
     */
    private void showData() {
        mNetErrorView.setVisibility(View.GONE);
        singerList.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false);
        singerList.setLayoutManager(gridLayoutManager);
        singerList.setLoadMoreEnable(true);
        singerList.setFooterResource(R.layout.item_footer);
        singerAdapter = new SingerAdapter(singerLstData);
        singerAdapter.setOnItemClickListener(singerListener);
        singerList.setAdapter(singerAdapter);
        singerList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // For example, with limit 30 the offset goes from 0 to 30; isLoadMore is set
                // before the request so that the result is appended rather than replacing the
                // list.
                offset += limit;
                isLoadMore = true;
                String url = NewCloudMusicInterface.getSingerList(offset, limit, languages, singerIndex, abcIndexStr);
                netMusicData.getSingerListData(SingerBean.class, url, offset);
            }
        });
    }

    /**
     * Each button sets the languages filter and restarts at offset 0 with a page of 30, keeping
     * the current category and letter filters; an unmatched checkedId sends no request.
     */
    private RadioGroup.OnCheckedChangeListener languagesChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.btn_languages_all:
                    languages = "";
                    offset = 0;
                    limit = 30;
                    String url = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url, offset);
                    break;
                case R.id.btn_chinese:
                    languages = "area_china";
                    offset = 0;
                    limit = 30;
                    String url_chines = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url_chines, offset);
                    break;
                case R.id.btn_jrk:
                    languages = "area_korea_str";
                    offset = 0;
                    limit = 30;
                    String urljrk = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, urljrk, offset);
                    break;
                case R.id.btn_EA:
                    languages = "area_europe_and_america";
                    offset = 0;
                    limit = 30;
                    String url_ea = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url_ea, offset);
                    break;
                case R.id.btn_japan:
                    languages = "area_japan";
                    offset = 0;
                    limit = 30;
                    String url_japan = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url_japan, offset);
                    break;
                case R.id.btn_other:
                    languages = "area_other";
                    offset = 0;
                    limit = 30;
                    String url_other = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url_other, offset);
                    break;
            }
        }
    };

    /**
     * Same pattern for the category filter, combined with the current languages and letter
     * filters; an unmatched checkedId sends no request.
     */
    private RadioGroup.OnCheckedChangeListener singerChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.btn_singer_all:
                    singerIndex = "";
                    offset = 0;
                    limit = 30;
                    String url = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, url, offset);
                    break;
                case R.id.btn_man_singer:
                    singerIndex = "sex_man";
                    offset = 0;
                    limit = 30;
                    String urlMan = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, urlMan, offset);
                    break;
                case R.id.btn_girl:
                    singerIndex = "sex_girl";
                    offset = 0;
                    limit = 30;
                    String urlGirl = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, urlGirl, offset);
                    break;
                case R.id.btn_group:
                    singerIndex = "sex_group";
                    offset = 0;
                    limit = 30;
                    String urlGroup = NewCloudMusicInterface.getSingerList(offset, limit,
                            languages, singerIndex, abcIndexStr);
                    netMusicData.getSingerListData(SingerBean.class, urlGroup, offset);
                    break;
            }
        }
    };

    /**
     * Marks the tapped letter as selected, redraws the index, and restarts paging at offset 0 with
     * limit 30 using that letter together with the other two filters.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            singerIndexAdapter.setSelectIndex(position);
            singerIndexAdapter.notifyDataSetChanged();
            abcIndexStr = indexItemArray[position];
            abcIndex = position;
            offset = 0;
            limit = 30;
            String url = NewCloudMusicInterface.getSingerList(offset, limit,
                    languages, singerIndex, abcIndexStr);
            LogUtil.logd(this, TAG, "index链接：" + url);
            netMusicData.getSingerListData(SingerBean.class, url, offset);
        }
    };

    /**
     * Positions map straight into singerLstData.get(0).artist, because the list holds one bean
     * whose artists back the grid. For type 10 the singer's name becomes the current music-list
     * key before the detail page is shown.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener singerListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (singerLstData != null && singerLstData.size() > 0) {
                if (pageType == 10) {
                    if (singerLstData.get(0).artist != null && singerLstData.get(0).artist.size() > 0) {
                        musicDataUtils.setCurrentMusicListKey(singerLstData.get(0).artist.get(position).getName());
                        SingerMusicListFragment musicListFragment = (SingerMusicListFragment) FragmentFactory.
                                CreateFragment(6);
                        musicListFragment.setSingerInfoBean(singerLstData.get(0).artist.get(position));
                        pageManager.showBackFragment(musicListFragment);
                    }
                } else if (pageType == 11) {
                    AddMusicToSceneFragment fragment = (AddMusicToSceneFragment) FragmentFactory
                            .createSceneFragment(104);
                    fragment.setInfo(singerLstData.get(0).artist.get(position));
                    pageManager.showBackFragment(fragment);
                }
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to container; attachment is left to the fragment machinery.
        View rootView = inflater.inflate(R.layout.net_music_singer_fragment, container, false);
        return rootView;
    }

    /**
     * Binding here is what fills indexList, singerList and the other annotated fields and wires
     * the retry click; the Unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinds the views, stops event delivery to match the registration in onViewCreateFinish, and
     * restores pageType to its default of 10.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        pageType = 10;
    }
}
