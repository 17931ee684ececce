/*
 * Shows broadcast radio stations as a horizontal strip of categories above a four-column grid of
 * stations, and starts playback when a station is tapped. init asks YZRadioDataUtils for the
 * region categories. classifyListener keeps the result in classifyBean, fills the strip and loads
 * the first category's stations through listListener. listListener passes the station items to
 * showRadioData, which replaces the grid adapter on the UI thread. The tabs switch the strip
 * between region and network categories, tapping a category reloads the grid, and tapping a
 * station stops AirPlay and Bluetooth before handing its URL to PlayStreamRadio.
 */
package com.cyratra.music.yzRadio.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.ximalaya.Utils.XmlyPlayStatu;
import com.cyratra.music.yzRadio.adapter.YZRadioClassifyAdapter;
import com.cyratra.music.yzRadio.adapter.YZShowRadioAdapter;
import com.cyratra.music.yzRadio.bean.YZRadioClassifyBean;
import com.cyratra.music.yzRadio.bean.YZRadioListBean;
import com.cyratra.music.yzRadio.utils.YZRadioDataUtils;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.List;

/**
 * Acts as its own listener for the tab group, the category strip (ProvinceItemListener) and the
 * station grid (RadioClickListener), so all user input arrives in the methods below.
 */
public class YZRadioFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, YZRadioClassifyAdapter.ProvinceItemListener
        , YZShowRadioAdapter.RadioClickListener
{

    private final static String TAG = "YZRadioFragment";
    private View view;
    private PlayStreamRadio player;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionDefault musicOptionDefault;

    private AreaManager areaManager = null;
    //单选按钮
    private RadioGroup radioClassifyTitle;
    private RadioButton nationalRadioRb;

    private RadioButton provincialRadioRb;

    //数据加载时弹出的动画界面
    private LoadingView mLoadingView = null;

    private RadioButton networkRadioRb;

    private RecyclerView provincialRadioAreaRv;
    private RecyclerView showYZRadioDataRv;

    private YZShowRadioAdapter adapter;
    /**
     * Holds the last non-empty category response, whichever tab requested it, so
     * onProvinceClickListener can turn a strip position into a category id.
     */
    private YZRadioClassifyBean classifyBean;

    private YZRadioClassifyAdapter xmlyShowProvincesTitleAdapter;


    private RelativeLayout radioLoading;
    /**
     * Bound to the looper of the thread that builds the fragment. It handles no messages itself
     * and is used only to post the delayed second setRadioUrl call.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by the region and network tabs, so the latest response of either kind replaces
     * classifyBean and the strip. A null or empty category list is ignored. Otherwise the stations
     * of category index 0 are requested at once, so the grid is never left empty after the strip
     * changes.
     */
    private YZRadioDataUtils.OnYZRadioDataListener<YZRadioClassifyBean> classifyListener = new YZRadioDataUtils.OnYZRadioDataListener<YZRadioClassifyBean>() {
        @Override
        public void onRadioStart() {
            if (radioLoading != null) radioLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRadioSuccess(YZRadioClassifyBean yzRadioClassifyBean) {
            if(yzRadioClassifyBean != null && yzRadioClassifyBean.getT() != null && yzRadioClassifyBean.getT().size() > 0){
                classifyBean = yzRadioClassifyBean;

                showProvinceData(yzRadioClassifyBean.getT());
                if (radioLoading != null) {
                    YZRadioDataUtils.getInstance().getRadioListData(yzRadioClassifyBean.getT().get(0).getId(), listListener);
                }     
            }
        }

        @Override
        public void onRadioFailure(Exception e) {
            if (radioLoading != null) radioLoading.post(() -> radioLoading.setVisibility(View.GONE));
        }
    };

    /**
     * onRadioStart shows the loading overlay, and only a non-empty item list reaches
     * showRadioData, which hides it again. A null or empty list leaves the current grid as it is
     * and, like a failure, only hides the overlay.
     */
    private YZRadioDataUtils.OnYZRadioDataListener<YZRadioListBean> listListener = new YZRadioDataUtils.OnYZRadioDataListener<YZRadioListBean>() {
        @Override
        public void onRadioStart() {
            if (radioLoading != null) radioLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRadioSuccess(YZRadioListBean yzRadioListBean) {
            if(yzRadioListBean != null && yzRadioListBean.getT() != null && yzRadioListBean.getT().getItems() != null && yzRadioListBean.getT().getItems().size() > 0){
                showRadioData(yzRadioListBean.getT().getItems());
            } else if (radioLoading != null) {
                radioLoading.post(() -> radioLoading.setVisibility(View.GONE));
            }
        }

        @Override
        public void onRadioFailure(Exception e) {
            // called on the request's worker thread: the overlay is hidden on the UI thread
            if (radioLoading != null) radioLoading.post(() -> radioLoading.setVisibility(View.GONE));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xmly_radio_fragment, container, false);
        init(view);
        return view;
    }

    /**
     * 初始化控件
     * @param view 需要找控件的根布局
     */
    private void init(View view) {
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        radioClassifyTitle = view.findViewById(R.id.radio_classify_title);
        mLoadingView = view.findViewById(R.id.network_loading);
        // Registered before onResume checks the provincial tab, so that check, if it changes the
        // selection, already goes through onCheckedChanged.
        radioClassifyTitle.setOnCheckedChangeListener(this);

        nationalRadioRb = view.findViewById(R.id.national_radio_rb);
        // The national tab is hidden, so only the provincial and network tabs can be selected.
        nationalRadioRb.setVisibility(View.GONE);
        provincialRadioRb = view.findViewById(R.id.provincial_radio_rb);
        networkRadioRb = view.findViewById(R.id.network_radio_rb);

        provincialRadioAreaRv = view.findViewById(R.id.provincial_radio_area_rv);
        showYZRadioDataRv = view.findViewById(R.id.show_xmly_radio_data_rv);
        radioLoading = view.findViewById(R.id.xmly_radio_loading);
        initRecycleView();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        // The play status, option and area singletons are fetched here and used later by
        // onRadioClickListener when a station is tapped.
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        areaManager = AreaManager.getInstance();
        // The first region request is made directly, so the strip is filled even when checking the
        // tab in onResume causes no change event.
        YZRadioDataUtils.getInstance().getAreaClassifyData(classifyListener);
    }

    public void initRecycleView() {
        provincialRadioAreaRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager provincialLinearLayoutManager = new LinearLayoutManager(getActivity());
        provincialLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        provincialRadioAreaRv.setLayoutManager(provincialLinearLayoutManager);
        showYZRadioDataRv.setItemAnimator(new DefaultItemAnimator());
        // Vertical grid with four stations per row. The category strip above uses a horizontal
        // linear layout.
        GridLayoutManager radioManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        showYZRadioDataRv.setLayoutManager(radioManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. RadioGroup only reports a change of selection, so coming back from
        // the network tab reloads the region categories, while a repeated resume on the provincial
        // tab makes no request.
        radioClassifyTitle.check(R.id.provincial_radio_rb);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the play status registration and stops the loading animation when the view is
        // torn down.
        XmlyPlayStatu.getInstance(getActivity()).removePlayStatu();
        mLoadingView.stopLoading();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both branches reuse classifyListener. Switching tabs therefore rebuilds the strip and
        // reloads the grid with the first category of the new source.
        switch (checkedId){
            case R.id.provincial_radio_rb:
                YZRadioDataUtils.getInstance().getAreaClassifyData(classifyListener);
                break;
            case R.id.network_radio_rb:
                YZRadioDataUtils.getInstance().getClassifyData(classifyListener);
                break;
            default:
                break;
        }
    }

    private void showProvinceData(List<YZRadioClassifyBean.TDTO> data){
        for (YZRadioClassifyBean.TDTO tdto : data){
            Log.d(TAG, "showProvinceData: name = " + tdto.getTitle());
        }
        // A new adapter is built for each response instead of updating the old one, and the
        // fragment is attached again as its click listener.
        xmlyShowProvincesTitleAdapter = new YZRadioClassifyAdapter(getActivity(), data);
        xmlyShowProvincesTitleAdapter.setProvinceItemListener(this);
        if(provincialRadioAreaRv != null) provincialRadioAreaRv.setAdapter(xmlyShowProvincesTitleAdapter);
    }

    private void showRadioData(List<YZRadioListBean.TDTO.ItemsDTO> data){
        // getRadioListData calls listListener from its own worker thread, so the overlay and grid
        // are changed through runOnUiThread.
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(radioLoading != null && showYZRadioDataRv != null){
                    radioLoading.setVisibility(View.GONE);
                }
                adapter = new YZShowRadioAdapter(activity);
                adapter.setRadioClickListener(YZRadioFragment.this);
                adapter.setRadioData(data);
                showYZRadioDataRv.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onProvinceClickListener(View v, int position) {
        // The tapped position is highlighted and the overlay shown before the request. The size
        // check skips the request when the position is beyond the stored category list, for
        // example after the strip has been replaced.
        xmlyShowProvincesTitleAdapter.setCurrClickPosition(position);
        radioLoading.setVisibility(View.VISIBLE);
        if(classifyBean != null && classifyBean.getT().size() > position) YZRadioDataUtils.getInstance().getRadioListData(classifyBean.getT().get(position).getId(), listListener);
    }

    @Override
    public void onRadioClickListener(View view, int position, YZRadioListBean.TDTO.ItemsDTO radio) {
        // When area 2 has control, playback is refused and a toast is shown, built by filling the
        // xmly_radio_no_play format with the area 2 name and then the area 1 name.
        if(areaManager.isArea2Control()){
            String message = String.format(UITools.getResources().getString(R.string.xmly_radio_no_play), areaManager.getArea2Name(), areaManager.getArea1Name());
            UITools.showToast(getActivity().getApplicationContext(), message);
        }else{
            Log.d(TAG, "onRadioClickListener: player  " + (player != null));
            // The player is looked up once and kept for later taps.
            if (player == null) {
                player = PlayStreamRadio.getInstance();
            }
            // An active AirPlay session and a connected Bluetooth link are both ended before the
            // stream URL is set.
            if (musicPlayStatusDefault.getAirPlayState()) {
                musicOptionDefault.disConnectAirPlay();
            }
            if (BtOperation.getInstance().getBtIsConnect()) {
                MusicOptionDefault.getInstance(getActivity().getApplicationContext()).closeBt();
            }
            // 云音乐音源：电台开始播放时切换（OnPlayStateChanged）
            musicOptionDefault.doSwitchNotStatePageIntentSource(15);
            player.setRadioUrl(radio.getPlayUrl());
            // The same URL is set a second time 1000 ms later through handler. Each tap schedules
            // its own repeat and cancels any repeat still pending from an earlier tap.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.setRadioUrl(radio.getPlayUrl());
                }
            }, 1000);
            // The station is converted with BeanUtils.toNetMusic and recorded as the current music
            // in the play status.
            musicPlayStatusDefault.setMusic(BeanUtils.getInstance().toNetMusic(radio));
        }
    }
}
