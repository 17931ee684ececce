/*
 * Shows a paged grid of newly released albums parsed from JSON. The loading, error and content
 * layers are stacked in one FrameLayout, and enumresult decides which one is visible. onCreateView
 * builds the layers once and calls Show, which reads a cached first page on a worker thread and
 * then requests page one from the server; each parsed page feeds NewDVDAdapter. Releasing the
 * scroll view at its bottom asks for the next 12 albums and merges them into the first list entry,
 * with index counting loaded pages. Tapping an album fetches its songs, turns them into
 * CloudMusicListInfos and pushes a MusicListFragment onto the back stack.
 */
package com.cyratra.music.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.NewDVDAdapter;
import com.cyratra.music.bean.CloudMusicListInfos;
import com.cyratra.music.bean.NewDVDPutawayInfo1;
import com.cyratra.music.bean.NewDvDPlayerInfos1;
import com.cyratra.music.cloudmusicutlis.CacheUtils;
import com.cyratra.music.cloudmusicutlis.MD5Utils;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.ViewUtils;
import com.cyratra.music.fragment.main.MusicListFragment;
import com.cyratra.music.view.ElasticScrollView;
import com.cyratra.music.view.NoneScrollGridView;

import java.util.ArrayList;

public class NewDVDFragment extends Fragment{

    private NoneScrollGridView gridView ;
    private View LoadingView,ErrorView,SuccessView;
    private Button btn_reloading;                //重新加载按钮
    private FrameLayout mLayout;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private ProgressBar loadpbg;                   //详情页面加载数据进度条
    private ElasticScrollView scrollView;
    private ArrayList<NewDVDPutawayInfo1> newList;      //新碟上架list
    private ArrayList<NewDVDPutawayInfo1>   NewDVDList;  //新碟上架list
    private ArrayList<CloudMusicListInfos>     PlayerList ;  //点击新碟上架专辑详情list
    private Gson gson = new Gson();
    /**
     * ShowView reads this state; it starts as Load so the loading layer stays visible until the
     * first page parses.
     */
    LoadResult enumresult = LoadResult.Load;
    private NewDVDPutawayInfo1      infos;                 //新碟上架list
    private NewDvDPlayerInfos1  playerinfos;              //上架详情播放信息
    private NewDVDAdapter   adapter ;
    private  MusicListFragment fragment;
    private CloudMusicListInfos    muiscInfos; //普通歌曲信息
    private LinearLayout  Loading;                   //正在加载
    private int     getDateCount = 12;                 //每次获取推荐总数
    /**
     * Show sets this to 1, and each bottom-scroll request raises it; getServerDate caches only at
     * 1, and PaseDate appends only above 1.
     */
    private int index = 0 ;                             //已加载的推荐页数
    private LinearLayout ll;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        // mLayout outlives the view, for example when coming back from the back stack, so it is
        // detached from its old parent instead of being rebuilt.
        if (mLayout==null) {  //新创建mLayout
            mLayout = new FrameLayout(getActivity());
        } else {
            ViewUtils.RemoveParent(mLayout);
        }
        //看看是否有数据，有的话直接用，没有的话，显示loading界面
        if (NewDVDList!=null && adapter!=null) {  //有数据
            adapter.setData(NewDVDList);
            PlayerList.clear();
        }else {
            initView(); //加载各种界面
            Show();
        }
        return mLayout;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * mActivity is set in onActivityCreated, which runs before onResume, and the host must be a
     * CloudMusicActivity or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CloudMusicActivity)mActivity).OpenMuen();
    }
    /*
    加载各种界面
     */
    private void initView() {
        // FrameLayout draws later children on top, so the order is loading, then error, then
        // content; ShowView then hides all but one.
        if (LoadingView == null) {
            LoadingView = CreateLoadingView();
            mLayout.addView(LoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        if (ErrorView != null) {
            mLayout.removeView(ErrorView);
        }
        ErrorView = CreateErrorView();
        if (ErrorView != null) {
            mLayout.addView(ErrorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        if (SuccessView != null) {
            mLayout.removeView(SuccessView);
        }
        SuccessView = CreateSuccessView();
        if (SuccessView != null) {
            mLayout.addView(SuccessView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
    }
    //加载LoadingView
    private View CreateLoadingView() {

        // Inflated with no root, so addView supplies the LayoutParams.
        return mLayoutInflater.inflate(R.layout.fragment_loading,null);
    }
    //加载错误页面
    private View CreateErrorView() {
        View view = mLayoutInflater.inflate(R.layout.netword_disable,null);
        initErrorView(view);
        return view;
    }
    //加载正常页面
    private View CreateSuccessView() {
      View  view = mLayoutInflater.inflate(R.layout.newdvdfragmtn,null);
        initSuccessView(view);
        return  view;
    }
    private void initSuccessView(View view) {
        playerinfos = new NewDvDPlayerInfos1();
        PlayerList = new ArrayList<>();
        scrollView = (ElasticScrollView) view.findViewById(R.id.sv);
        gridView = (NoneScrollGridView) view.findViewById(R.id.newdvd_gv);
        loadpbg = (ProgressBar) view.findViewById(R.id.pbload); //详情页面加载数据进度条
        Loading = (LinearLayout) view.findViewById(R.id.loading);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        gridView.setVerticalScrollBarEnabled(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadpbg.setVisibility(View.VISIBLE); //加载专辑下所有歌曲播放详情
                // The grid shows the album list of NewDVDList entry 0, because PaseDate merges
                // every later page into that entry; position indexes straight into it.
                String getDate = MethodUtils.getAlbumInfo(NewDVDList.get(0).plaze_album_list.RM.album_list.list.get(position).album_id);
                MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, getDate, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String  result = responseInfo.result;
                        Log.d("TAG","新碟上架点击返回列表："+result);
                        playerinfos = gson.fromJson(result,NewDvDPlayerInfos1.class);
                        // Each song becomes one CloudMusicListInfos appended to PlayerList.
                        for (int i = 0; i <playerinfos.songlist.size() ; i++) {
                            muiscInfos = new CloudMusicListInfos();
                            muiscInfos.setAlbum(playerinfos.songlist.get(i).getAlbum_title()); //设置歌曲对应的专辑
                            muiscInfos.setPic_bg(playerinfos.songlist.get(i).getPic_big()); //设置专辑对应的图片
                            muiscInfos.setMusicName(playerinfos.songlist.get(i).getTitle()); //设置歌曲对应的名字
                            muiscInfos.setSing_id(playerinfos.songlist.get(i).getSong_id()); //播放列表用
                            muiscInfos.setSingerName(playerinfos.songlist.get(i).getAuthor());  //设置歌曲对应的歌手
                            PlayerList.add(muiscInfos);
                        }

                        // The response can arrive after the fragment is detached; isAdded guards
                        // the getFragmentManager call.
                        if(isAdded()){
                            // One MusicListFragment instance is reused for every album tap and
                            // given the current PlayerList.
                            if(fragment==null){
                                fragment  = new MusicListFragment();
                            }
                            fragment.setMusicListDate(PlayerList);
                            loadpbg.setVisibility(View.GONE);
                            fragment.setTag("newDVDFragment");  //设置fragment标记
                            FragmentTransaction  transaction = getFragmentManager().beginTransaction();
                            // Replaces the content of frame_layout; the back stack entry lets Back
                            // return here, where onCreateView reuses the kept mLayout.
                            transaction.replace(R.id.frame_layout,fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure only the spinner is hidden and no song list is opened.
                        loadpbg.setVisibility(View.GONE);
                    }
                });
            }
        });

        //ScrollView滑动监听事件
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY  =  0;                         //最后滚动的高度
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Paging is checked only when the finger lifts; returning false lets the
                // ScrollView still handle the scroll itself.
                if(event.getAction()==MotionEvent.ACTION_UP){  //松开ScrollView
                    lastY = scrollView.getScrollY();          //最后的高度
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, for example 2000 - 800 = 1200 px.
                    if(lastY == (ll.getHeight() - scrollView.getHeight())) {  //滑动到最底部
                        Loading.setVisibility(View.VISIBLE);
                        if(index==1){  //第一次滑动到最底部
                            // The second argument is 12*index: 12 at index 1, 24 at index 2.
                            // index is raised before the response arrives, so PaseDate sees it
                            // above 1 and appends.
                            String   url = MethodUtils.getRecommendAlbum(getDateCount,getDateCount*index);
                            getServerDate(url);       //加载后面12条数据
                            index=index+1;
                        }else {
                            String   url = MethodUtils.getRecommendAlbum(getDateCount,getDateCount*index);
                            getServerDate(url);       //加载后面12条数据
                            index=index+1;
                        }
                    }
                }
                return false;
            }
        });

    }

    //初始化错误页面
    private void initErrorView(View layout) {
        btn_reloading = (Button) layout.findViewById(R.id.btn_clik);
        btn_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to Load before ShowView puts the loading layer back on screen while
                // Show reloads.
                enumresult = LoadResult.Load;
                ShowView();          //首先showView()显示LoadingView,然后再Show()方法中加载数据
                Show();

            }
        });
    }
    /*
    加载数据：先读缓存，再请求服务器
     */
    private void Show() {
        // The cache is read off the main thread; parsing and the request are posted back with
        // runOnUiThread, and only while getActivity is non-null, since the fragment may already be
        // detached.
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Fresh lists on every Show drop any pages loaded before.
                infos = new NewDVDPutawayInfo1();
                NewDVDList = new ArrayList<NewDVDPutawayInfo1>();
                newList = new ArrayList<NewDVDPutawayInfo1>();
                // The first page asks for 12 albums at offset 0.
                final String   path = MethodUtils.getRecommendAlbum(getDateCount,0);
                String key = null;
                try {
                    key = MD5Utils.encode(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any cached text is parsed first for a quick display; the server request below
                // runs in every case, so newer data follows.
                final  String result = CacheUtils.getCache(key,getActivity());
                if (!TextUtils.isEmpty(result)) {
                    if (getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PaseDate(result);
                            }
                        });
                    }
                }
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getServerDate(path);
                        }
                    });
                }
                // Setting 1 marks the first page as requested, which turns on the bottom-scroll
                // pager and first-page caching.
                index=1;
            }
        }.start();
    }
    //从服务器端获取数据
    private void getServerDate(final String url) {
        HttpUtils utils =  MusicApplication.getHttpUtils();
        // A 5-second cache expiry and 5-second connect and read timeouts are set on the HttpUtils
        // from MusicApplication before the GET is sent.
        utils.configCurrentHttpCacheExpiry(5*1000);
        utils.configTimeout(5000);
        utils.configSoTimeout(5000);
        utils.configCurrentHttpCacheExpiry(5 * 1000);
        RequestParams params = new RequestParams();
        utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                PaseDate(result);
                // Only the first-page response is stored, keyed by the MD5 of its URL.
                if (index==1){
                    String key = null;
                    try {
                        key = MD5Utils.encode(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CacheUtils.setCache(key,result,getActivity());

                }
            }



            @Override
            public void onFailure(HttpException e, String s) {
                // The existing error layer is shown and the other layers are hidden.
                enumresult = LoadResult.error;
                ShowView();
            }
        });
    }
    //解析数据
    private void PaseDate( String result) {
        // Callbacks can land after detach; returning here keeps views and the adapter untouched.
        if(!isAdded()){
            return;
        }
        // Above 1 the result is a later page from the pager; otherwise it is treated as the first
        // page, whether it came from the cache or the server.
        if(index>1){

            try {
                // The parsed page goes through newList into NewDVDList, ready to be merged below.
                infos = gson.fromJson(result,NewDVDPutawayInfo1.class);
                newList.add(infos);
                NewDVDList.addAll(newList);
                newList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Later entries' album lists are appended to entry 0's list, so the grid sees one
            // growing list, for example 24 albums after the second 12-album page.
            if (NewDVDList.size()>=2) {
                for (int i = 1; i < NewDVDList.size(); ) {
                    NewDVDList.get(0).plaze_album_list.RM.album_list.list.addAll(NewDVDList.get(0).plaze_album_list.RM.album_list.list.size(),NewDVDList.get(i).plaze_album_list.RM.album_list.list);
                    NewDVDList.remove(i);
                }
            }
            Loading.setVisibility(View.GONE);
            if(isAdded()){
                if(adapter!=null&&NewDVDList!=null){
                    adapter.setData(NewDVDList);
                }
            }

        }else {
            try {
                // While index is 1 or less, both the cached and the server response land here and
                // each replaces what NewDVDList held.
                infos = gson.fromJson(result, NewDVDPutawayInfo1.class);
                NewDVDList.clear();
                NewDVDList.add(infos);
                // Hides the bottom loading bar and switches to the content layer.
                Loading.setVisibility(View.GONE);
                enumresult = LoadResult.succeed;
                ShowView();
                // The adapter is created once and bound to NewDVDList; after that, only setData
                // refreshes it.
                if (adapter == null) {
                    adapter = new NewDVDAdapter(mActivity, NewDVDList);
                    gridView.setAdapter(adapter);
                }else {
                    adapter.setData(NewDVDList);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (enumresult == LoadResult.Load) {
                    enumresult = LoadResult.error;
                    ShowView();
                }
            }
        }
    }
    //显示当前页面
    private void ShowView() {
        // Exactly one layer is VISIBLE; the others are INVISIBLE, so they keep their place in the
        // layout.
        if (LoadingView != null) {
            LoadingView.setVisibility((enumresult == LoadResult.Load) ? View.VISIBLE : View.INVISIBLE);
        }
        if (ErrorView != null) {
            ErrorView.setVisibility((enumresult == LoadResult.error) ? View.VISIBLE : View.INVISIBLE);
        }
        if (SuccessView != null) {
            SuccessView.setVisibility((enumresult == LoadResult.succeed) ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /*
    加载不同结果枚举值
     */
    public enum LoadResult{
        /**
         * Load shows the loading layer, succeed the content and error the error layer.
         */
        Load,succeed,error
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity kept here is used for the CloudMusicActivity cast in onResume and for
        // building the adapter.
        mActivity = getActivity();
    }
}
