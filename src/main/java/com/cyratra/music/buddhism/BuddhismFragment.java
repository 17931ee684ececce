/*
 * Shows Buddhist music in two tiers: a horizontal list of scene names and, below it, a
 * three-column grid of the albums in the selected scene. Once the root view exists, initData wires
 * up the widgets. initOneClassify then fetches the scene list, fills the tab list and at once
 * fetches the albums of the first scene. The shared albumCallBack handles every album fetch,
 * whether it comes from that first load or from a tab click, and tapping an album opens the pop-up
 * list for that album. The loading view, the error layout and the two lists are switched together
 * to show loading, content or failure.
 */
package com.cyratra.music.buddhism;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.adapter.OneTextAdapter;
import com.cyratra.music.buddhism.adapter.BuddhismAlbumAdapter;
import com.cyratra.music.buddhism.bean.BuddhismAllAlbumBean;
import com.cyratra.music.buddhism.bean.BuddhismClassifyBean;
import com.cyratra.music.buddhism.view.BuddhismMusicListPopWindow;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BuddhismFragment extends BaseFragment implements View.OnClickListener, OneTextAdapter.ClickTextListener, BuddhismAlbumAdapter.AlbumClickListener {
    private static final String TAG = "ChildFragment";
    private ActivityHelper activityHelper;
    private RecyclerView tewClassify;
    private OneTextAdapter tweTitleAdapter;//标题适配器
    private FrameLayout simplePlayer;
    private ImageButton out;
    private TextView titleName;
    private RelativeLayout title;
    private BuddhismAlbumAdapter albumAdapter;
    private RefreshRecyclerView showAlbumRv;

    /**
     * Last parsed scene list. The order of its named getT() entries is the index used for the
     * first album request and for every tab click.
     */
    private BuddhismClassifyBean allAlbumBean;
    /**
     * Last parsed album list. Album taps look up the tapped entry in its getT() by grid position.
     */
    private BuddhismAllAlbumBean albumBean;

    private LoadingView aodLoading;//加载动画
    private LinearLayout errLayout;//加载失败界面
    private ImageButton netErrRefurbish;//刷新按钮

    /**
     * Created once in initData with titleName and reused for every album tap.
     */
    private BuddhismMusicListPopWindow musicListPopWindow;//专辑音乐列表弹窗


    /**
     * Looks up every widget before initOneClassify runs, because that method's callbacks change
     * the visibility of errLayout, aodLoading and showAlbumRv.
     */
    public void initData(View view) {
        activityHelper = ActivityHelper.getInstance();

        out = view.findViewById(R.id.xmly_program_out);
        out.setOnClickListener(this);
        titleName = view.findViewById(R.id.xmly_program_title_name);
        title = view.findViewById(R.id.xmly_program_title);
        // The title bar and mini player are hidden here, yet titleName is still handed to the
        // pop-up.
        title.setVisibility(View.GONE);

        simplePlayer = (FrameLayout) view.findViewById(R.id.show_simple_player);
        simplePlayer.setVisibility(View.GONE);

        //获取控件
        showAlbumRv = (RefreshRecyclerView) view.findViewById(R.id.show_album_data);
        aodLoading = (LoadingView) view.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) view.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        tewClassify = (RecyclerView) view.findViewById(R.id.xmly_tew_classify);
        netErrRefurbish.setOnClickListener(this);

        //初始化一级分类
        initOneClassify();
        //设置专辑列表界面
        initShowAlbumRv();
        //初始化专辑音乐列表弹窗
        musicListPopWindow = new BuddhismMusicListPopWindow(getActivity(), titleName);

    }

    public void initShowAlbumRv() {
        // Three columns per row, scrolling vertically.
        GridLayoutManager glm = new GridLayoutManager(getActivity().getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        showAlbumRv.setLayoutManager(glm);
        showAlbumRv.setItemAnimator(new DefaultItemAnimator());


        showAlbumRv.setFooterResource(R.layout.item_footer);


        // The adapter starts empty and reports taps back to this fragment through
        // onAlbumClickListener.
        albumAdapter = new BuddhismAlbumAdapter(getActivity());
        albumAdapter.setAlbumClickListener(this);
        showAlbumRv.setAdapter(albumAdapter);

        /**
         * 加载更多的的回调函数
         */
        showAlbumRv.setOnLoadMoreListener(() -> {
        });

    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the hosting activity from ActivityHelper's cache when this fragment is
        // destroyed.
        activityHelper.removeCacheActivity(getActivity());
    }

    @Override
    public void onViewCreateFinish(View rootView) {
        // All setup waits until the root view inflated by createView exists, since initData finds
        // every widget inside it.
        initData(rootView);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_xmly_program, container, false);
        return view;
    }


    /**
     * 设置一级专辑分类列表
     */
    private void initOneClassify() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向的滚动list
        tewClassify.setLayoutManager(llm);
        tewClassify.setItemAnimator(new DefaultItemAnimator());
        tweTitleAdapter = new OneTextAdapter(getActivity(), this);
        tewClassify.setAdapter(tweTitleAdapter);
        //请求所有佛学专辑
        BuddhismUtils xmlyUtils = BuddhismUtils.getInstance();

        // On failure the tab list, loading view and grid are hidden and only the error layout is
        // shown.
        OkhttpUtil.okHttpGet(xmlyUtils.getAllAlbum(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                tewClassify.setVisibility(View.GONE);
                aodLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
                showAlbumRv.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse: 请求佛学专辑数据 = " + response);
                // An empty reply changes nothing, so the views stay in whatever state they were.
                if (!TextUtils.isEmpty(response)) {
                    //在此解析数据
                    allAlbumBean = GsonUtil.fromJson(response, BuddhismClassifyBean.class);
                    //取出标题数据
                    if (allAlbumBean == null || allAlbumBean.getT() == null || allAlbumBean.getT().size() <= 0) {
                        onFailure(null, new NullPointerException("请求到佛学专辑内容为NULL"));
                        return;
                    }
                    List<String> albumName = new ArrayList<>();
                    BuddhismClassifyBean.TBean firstScene = allAlbumBean.getT().get(0);
                    // Scenes with no name are left out of the tab titles.
                    for (BuddhismClassifyBean.TBean tBean : allAlbumBean.getT()) {
                        if (TextUtils.isEmpty(tBean.getSceneName()))
                            continue;
                        if (albumName.isEmpty())
                            firstScene = tBean;
                        albumName.add(tBean.getSceneName());
                    }
                    //请求第一个专辑
                    OkhttpUtil.okHttpGet(xmlyUtils.getAlbum(firstScene.getId()), albumCallBack);
                    //设置数据
                    tweTitleAdapter.setData(albumName);
                    tewClassify.setVisibility(View.VISIBLE);
                    // The loading view stays visible until albumCallBack receives albums.
                    aodLoading.setVisibility(View.VISIBLE);
                    errLayout.setVisibility(View.GONE);
                }
            }

        });
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Shared by the first-scene request and every tab click. On failure it shows the error layout;
     * on success it shows both lists and hides the loading view and the error layout.
     */
    private CallBackUtil.CallBackString albumCallBack = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            tewClassify.setVisibility(View.GONE);
            aodLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
            showAlbumRv.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                //在此解析数据
                Log.d(TAG, "onResponse: albumCallBack = " + response);
                albumBean = GsonUtil.fromJson(response, BuddhismAllAlbumBean.class);

                // If the reply is empty or has no albums, nothing changes, so the loading view
                // keeps showing.
                if (albumBean != null && albumBean.getT() != null && albumBean.getT().size() > 0) {
                    albumAdapter.setAlbumData(albumBean.getT());
                    // The adapter is set again after the new data is handed over, which makes the
                    // grid rebuild its rows.
                    showAlbumRv.setAdapter(albumAdapter);
                    tewClassify.setVisibility(View.VISIBLE);
                    showAlbumRv.setVisibility(View.VISIBLE);

                    aodLoading.setVisibility(View.GONE);
                    errLayout.setVisibility(View.GONE);
                }
            }
        }

    };


    /**
     * 点击分类后请求对应专辑的内容
     *
     * @param str
     */
    @Override
    public void onClickTextListener(String str, int position) {
        // Switches to the loading state with the grid hidden, then requests the albums of the
        // scene at the same position among the named scenes in allAlbumBean's list.
        tewClassify.setVisibility(View.VISIBLE);
        showAlbumRv.setVisibility(View.GONE);
        aodLoading.setVisibility(View.VISIBLE);
        errLayout.setVisibility(View.GONE);
        //请求数据
        BuddhismUtils xmlyUtils = BuddhismUtils.getInstance();
        List<BuddhismClassifyBean.TBean> scenes = new ArrayList<>();
        for (BuddhismClassifyBean.TBean tBean : allAlbumBean.getT()) {
            if (!TextUtils.isEmpty(tBean.getSceneName()))
                scenes.add(tBean);
        }
        OkhttpUtil.okHttpGet(xmlyUtils.getAlbum(scenes.get(position).getId()), albumCallBack);

    }

    @Override
    public void onLongClickTextListener(String str, int position) {

    }


    @Override
    public void onAlbumClickListener(View view, int position) {
        Log.d(TAG, "onAlbumClickListener: position = " + position);
        // Passes the album entry at the tapped grid position to the pop-up, which shows that
        // album's music list.
        musicListPopWindow.show(albumBean.getT().get(position));

    }

    @Override
    public void onAlbumLongClickListener(View view, int position) {

    }


}
