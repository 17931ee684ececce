/*
 * Shows a grid of music charts fetched from the server, and opens a song list for the chart the
 * user taps. A single FrameLayout stacks a loading layer, a content layer and an error layer, and
 * the shared enumresult value decides which one ShowView makes visible. Server requests run on
 * worker threads, and their callbacks post numbered messages to UpdateViewHandler, which installs
 * the adapter, shows the error layer, or swaps in a song list fragment. The chart list, adapter
 * and root layout are kept in fields, so a recreated view reuses them without a new request.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.NewCrunchiesAdapter;
import com.cyratra.music.bean.CloudMusicListInfos;
import com.cyratra.music.bean.CrunchiesInfos;
import com.cyratra.music.bean.NewCrunchiesInfos;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.ViewUtils;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;

public class NewCrunchiesFragment extends Fragment {

    private LayoutInflater mLayoutInflater;
    private FrameLayout mLayout;
    private GridView CrunchiesGridView;
    private View SuccessView;
    private View ErrorView;
    private View LoadingView;
    private Button btn_reloading;
    private NewCrunchiesAdapter adapter;
    /**
     * Show replaces this with a fresh list, and a successful reply adds one parsed response to it;
     * every reader uses only element 0.
     */
    private ArrayList<NewCrunchiesInfos> CrunchiesList;
    private Gson gson=new Gson();
    private NewCrunchiesInfos Infos;
    /**
     * Reused for every tap: it is cleared before each song request, filled by the reply, then
     * passed by reference to the song list fragment.
     */
    private ArrayList<CloudMusicListInfos> MusicList;
    private CrunchiesMusicListFragment MusicListFragment;
    private ProgressBar loading;
    private CrunchiesInfos MusicInfos;
    private CloudMusicListInfos Listinfos;
    // Numbers each song request, so only the reply to the latest tap is used.
    private volatile int musicRequest;

    //枚举显示的结果类型
    public enum LoadResult{
        Load,Success,error;
    }
    //设置显示View
    LoadResult enumresult=LoadResult.Load;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater=inflater;
        // On later calls, such as returning from the back stack, the same layout is detached from
        // its old parent first, because Android refuses to add a view that already has a parent.
        if (mLayout==null){
            mLayout=new FrameLayout(getActivity());
        }else{
            ViewUtils.RemoveParent(mLayout);
        }

        //判断是否已经获取过数据，如果获取过，则只修改UI
        if (CrunchiesList==null || adapter==null) {
            initView();
            Show();
        }else{
            adapter.setCrunchiesList(CrunchiesList);
        }

        return mLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CloudMusicActivity)getActivity()).OpenMuen();
    }

    /**
     * Layers are added in the order loading, success, error, all filling the frame. LoadingView is
     * guarded against being added twice, but the other two are inflated again on every call.
     */
    private void initView(){
        //添加加载中View
        if (LoadingView==null) {
            LoadingView = CreateLoadingView();
            mLayout.addView(LoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        //添加加载成功View
        if (SuccessView!=null)
            mLayout.removeView(SuccessView);
        SuccessView=CreateSuccessView();
        if (SuccessView!=null)
            mLayout.addView(SuccessView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //添加加载失败View
        if (ErrorView!=null)
            mLayout.removeView(ErrorView);
        ErrorView=CreateErrorView();
        if (ErrorView!=null)
            mLayout.addView(ErrorView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private View CreateLoadingView() {
        // Inflated with a null root, so the layout params passed to addView decide its size.
        return mLayoutInflater.inflate(R.layout.fragment_loading,null);
    }

    private View CreateErrorView() {
        View view = mLayoutInflater.inflate(R.layout.netword_disable, null);
        initErrorView(view);
        return view;
    }

    private View CreateSuccessView() {
        View view = mLayoutInflater.inflate(R.layout.crunchiesfragment, null);
        initSuccessView(view);
        return view;
    }

    private void initErrorView(View view) {
        btn_reloading = (Button) view.findViewById(R.id.btn_clik);
        btn_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the state to Load before ShowView brings the spinner back while Show
                // sends a new request.
                enumresult = LoadResult.Load;
                ShowView();
                Show();
            }
        });
    }

    private void initSuccessView(View v) {
        CrunchiesGridView = (GridView) v.findViewById(R.id.crunchies_gv);
        CrunchiesGridView.setVerticalScrollBarEnabled(false);
        loading= (ProgressBar) v.findViewById(R.id.pb4);
        CrunchiesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the first response's content list, which was already
                // pruned of the excluded charts in getServerDate.
                String CrunchiesType= CrunchiesList.get(0).getContent().get(position).getType();
                //根据榜单类型 拼URL
                String url= MethodUtils.getNewCrunchiesMusiclistURL(CrunchiesType);
                // Stays visible until message 2 hides it once the songs arrive.
                loading.setVisibility(View.VISIBLE);
               LogUtil.logd(getActivity(),"榜单歌曲请求链接"+url,"TAG");
                if (MusicList==null){
                    MusicList=new ArrayList<CloudMusicListInfos>();
                }
                 // Without clearing, a second tap would add the new chart's songs after the
                 // previous chart's songs.
                 MusicList.clear();
               getMusicListServerDate(url);
            }
        });
    }
    /**
     * ShowView runs before the request, so the current state (Load on first use) is shown while
     * waiting.
     */
    private void Show(){
        ShowView();
        //获取榜单数据
        String url= MethodUtils.getNewCrunchiesURL();
         CrunchiesList = new ArrayList<NewCrunchiesInfos>();
            getServerDate(url);
    }
    /*
    * 第二次请求 请求各新榜单歌曲数据
    * */
    private void getMusicListServerDate(final String path) {
        final int request = ++musicRequest;
        // Work starts on a new thread, and UI changes are passed back through UpdateViewHandler,
        // which is bound to the looper of the thread that built the fragment.
        new Thread(){
            @Override
            public void run() {
                MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        if (request != musicRequest) return;
                        try {
                        MusicInfos = gson.fromJson(result, CrunchiesInfos.class);

                        // Each song entry becomes one CloudMusicListInfos, in server order,
                        // appended to the shared MusicList.
                        for (int i = 0; i <MusicInfos.song_list.size() ; i++) {
                            Listinfos = new CloudMusicListInfos();
                            Listinfos.setMusicName(MusicInfos.song_list.get(i).getTitles());
                            Listinfos.setSingerName(MusicInfos.song_list.get(i).getAuthors());
                            Listinfos.setAlbum(MusicInfos.song_list.get(i).getAlbum_title());
                            Listinfos.setPic_bg(MusicInfos.song_list.get(i).getPic_big());
                            Listinfos.setSong_id( MusicInfos.song_list.get(i).getSong_id());
                            // Every song gets the same title, the name of the chart the list came
                            // from.
                            Listinfos.setTitle(MusicInfos.billboard.getName());
                            MusicList.add(Listinfos);
                        }
                        //成功获取到数据后--设置当前状态，刷新UI

                        Message msg = UpdateViewHandler.obtainMessage(2);
                        msg.arg1 = request;
                        // The handler's case 2 reads the MusicList field directly; msg.obj holds
                        // the same list.
                        msg.obj = MusicList;
                        UpdateViewHandler.sendMessage(msg);
                        }catch (Exception e){
                            onFailure(null,"");
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (request == musicRequest)
                            UpdateViewHandler.sendEmptyMessage(3);
                    }
                });
            }
        }.start();
    }

    /**
     * 网络请求，获取榜单列表数据
     */
    private void getServerDate(final String path) {
        new Thread(){
            @Override
            public void run() {
                MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Any exception during logging, parsing or filtering, such as a missing
                        // content list, is sent to onFailure, so the user sees the error layer
                        // instead of an endless spinner.
                        try {
                        LogUtil.logd(getActivity(),"新榜单请求返回信息："+result,"TAG");
                        Infos = gson.fromJson(result, NewCrunchiesInfos.class);
                        CrunchiesList.add(Infos);

                        //去除 百度音乐U榜 等不能获取的榜单
                            for (int i = 0; i <CrunchiesList.get( 0).getContent().size() ; i++) {
                                // Three charts are dropped by exact name match. A name that
                                // differs even slightly is kept.
                                if (CrunchiesList.get(0).getContent().get(i).getName().equals("T榜-全球原创音乐现金榜")
                                        ||CrunchiesList.get(0).getContent().get(i).getName().equals("百度音乐U榜")
                                        ||CrunchiesList.get(0).getContent().get(i).getName().equals("千千音乐U榜")
                                        ) {
                                    CrunchiesList.get(0).getContent().remove(i);
                                    // remove shifts later items left, so the index steps back to
                                    // recheck the same slot. Example: content [A, X, B] with X
                                    // matching at i=1 becomes [A, B]; i goes to 0, the loop raises
                                    // it to 1, and B is checked instead of skipped.
                                    i--;
                                }

                            }

                        //成功获取到数据后--设置当前状态，刷新UI

                            Message msg = UpdateViewHandler.obtainMessage(0);
                            msg.obj = CrunchiesList;
                            UpdateViewHandler.sendMessage(msg);
                        }catch (Exception e){
                            onFailure(null,"");
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        UpdateViewHandler.sendEmptyMessage(1);
                    }
                });
            }
        }.start();
    }
    /**
     * 根据当前状态，判断是否需要显示加载中或者加载失败或者加载成功View
     */
    private void ShowView(){
        // Exactly one layer is VISIBLE, the one that matches enumresult. INVISIBLE keeps the
        // others laid out. Example: with error, only ErrorView shows. The null checks let this run
        // before a layer has been created.
        if (LoadingView!=null)
            LoadingView.setVisibility(enumresult==LoadResult.Load?View.VISIBLE:View.INVISIBLE);
        if (SuccessView!=null)
            SuccessView.setVisibility(enumresult==LoadResult.Success?View.VISIBLE:View.INVISIBLE);
        if (ErrorView!=null)
            ErrorView.setVisibility(enumresult==LoadResult.error?View.VISIBLE:View.INVISIBLE);
    }


    /**
     * Message codes: 0 means the chart list is ready, 1 means the chart request failed, 2 means a
     * chart's songs are ready, 3 means a chart's song request failed.
     */
    private Handler UpdateViewHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 0:
                    // Skips the UI work if the fragment is no longer attached when the reply
                    // arrives.
                    if (isAdded()) {
                        if (adapter == null) {
                            // The first success builds the adapter from the posted list and moves
                            // the state to Success.
                            adapter = new NewCrunchiesAdapter((ArrayList<NewCrunchiesInfos>) msg.obj, getActivity());
                            CrunchiesGridView.setAdapter(adapter);
                            enumresult = LoadResult.Success;
                            ShowView();
                        } else {
                            // An adapter already exists, so only its data is refreshed and the
                            // state is left unchanged.
                            adapter.setCrunchiesList(CrunchiesList);

                        }
                    }
                    break;
                case 1:
                    if (isAdded()) {
                        enumresult = LoadResult.error;
                        ShowView();
                    }
                    break;
                case 2:
                    if (msg.arg1 != musicRequest) break;
                    loading.setVisibility(View.GONE);
                    if (!isAdded()) break;
                    // The new fragment gets the shared MusicList itself, so later clears by this
                    // fragment affect the same list object.
                    MusicListFragment =new CrunchiesMusicListFragment(MusicList);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // Adding to the back stack lets Back return to the chart grid, which
                    // onCreateView then rebuilds from the cached layout and list.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.frame_layout, MusicListFragment).commitAllowingStateLoss();
                    break;
                case 3:
                    loading.setVisibility(View.GONE);
                    if (isAdded()) {
                        Toast.makeText(getActivity(), "榜单歌曲获取失败，请点击重试", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        };
    };
}
