/*
 * Shows a paged singer list fetched over HTTP, with an A–Z quick index, a header grid and a
 * tap-through to a singer's songs. onCreateView builds one FrameLayout holding a loading view, a
 * content view and an error view, and ShowView shows exactly one of them according to enumresult.
 * Show reads a cached response keyed by the MD5 of the request URL and then asks the server,
 * through getServerData, which hands the JSON to PaseDate. PaseDate parses on a worker thread,
 * flattens the artists into list, then on the UI thread sorts it and binds both adapters. Category
 * buttons reset offset to 0; pull-to-load-more adds 50 and appends the next page for the category
 * in Currtent_Flag. The worker threads and the UI thread share offset, list, singetList and
 * SingList without locking.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.SingerAdapter;
import com.cyratra.music.adapter.SingerHeaderViewAdapter;
import com.cyratra.music.bean.ClassifySingeInfos;
import com.cyratra.music.bean.SingerInfos;
import com.cyratra.music.cloudmusicutlis.CacheUtils;
import com.cyratra.music.cloudmusicutlis.MD5Utils;
import com.cyratra.music.cloudmusicutlis.NewCloudMusicInterface;
import com.cyratra.music.cloudmusicutlis.ViewUtils;
import com.cyratra.music.view.QuickIndexBar;
import com.cyratra.music.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;

/*
 * Fragment
 * */
public class SingerFragmnt extends Fragment {
    /**
     * Picks which of the three child views ShowView makes visible. It starts as Load so the
     * spinner shows first, becomes Singer after a first page is bound, and becomes error when an
     * HTTP request fails.
     */
    LoadResult enumresult = LoadResult.Load;
    private LayoutInflater mLayoutInflater;//填充View对象的对象
    private View LoadingView;
    private View SongerView;
    private View ErrorView;
    private Button btn_reload;
    private FrameLayout mLayout;
    /**
     * One Gson instance is reused by every PaseDate thread.
     */
    private Gson gson = new Gson();
    private SingerInfos infos;
    /**
     * Holds the parsed response objects for the current request; PaseDate clears and refills it,
     * and the load-more path empties it again after each merge.
     */
    private ArrayList<SingerInfos> singetList;
    /**
     * Accumulates load-more responses so their artists can be merged into one entry; category
     * buttons clear it so pages from another category are not mixed in.
     */
    private ArrayList<SingerInfos> SingList = new ArrayList<>();
    /**
     * Flattened, sorted rows that feed the header grid, the main list and the quick index search.
     * PaseDate assigns a new ArrayList on every parse rather than refilling this one.
     */
    private ArrayList<ClassifySingeInfos> list;
    private RefreshListView mLv_singer;
    private QuickIndexBar mIndexBar;
    private SingerAdapter adapter;
    private ClassifySingeInfos mClassifySingeInfos;
    private TextView tv_Index;
    private ProgressBar load;
    /**
     * Last URL built by a button or loadMore; getServerData receives it as a parameter, and Show
     * reuses it so a retry repeats the request of the current category.
     */
    private String Url = "";
    /**
     * Paging cursor sent to the server. It is 0 for a fresh category and grows by 50 per load-more
     * (0, 50, 100, ...). PaseDate uses it to choose between replacing and appending.
     */
    private int offset = 0;
    /**
     * Page size sent with every request; loadMore's fixed step of 50 equals it.
     */
    private int limit = 50;
    private SingerHeaderViewAdapter headerViewAdapter;
    private GridView heandView_GridView;
    private View Handview;
    //大陆的分类
    private Button btn_chinese_man;
    private Button btn_chinses_girl;
    private Button btn_chines_music_group;
    //欧美的分类
    private Button btn_EA_man;
    private Button btn_EA_girl;
    private Button btn_EA_music_group;
    //韩国的分类
    private Button btn_south_korea_man;
    private Button btn_south_korea_girl;
    private Button btn_south_korea_group;
    //日本的分类
    private Button btn_japan_man;
    private Button btn_japan_girl;
    private Button btn_japan_group;
    //其他的分类
    private Button btn_other;
    //个种常量分类
    private final int CHINERE_MAN = 0;
    private final int CHINERE_GIRL = 1;
    private final int CHINERE_GROUP = 2;
    private final int EUROPE_AND_AMERICA_MAN = 4;
    private final int EUROPE_AND_AMERICA_GIRL = 5;
    private final int EUROPE_AND_AMERICA_GROUP = 6;
    private final int SOUTH_KOREA_MAN = 7;
    private final int SOUTH_KOREA_GIRL = 8;
    private final int SOUTH_KOREA_GROUP = 9;
    private final int JAPAN_MAN = 10;
    private final int JAPAN_GIRL = 11;
    private final int JAPAN_GROUP = 12;
    private final int OTHER = 13;
    /**
     * Category whose next page loadMore requests; set by the button that was last pressed.
     */
    private int Currtent_Flag = 0;//记录当前选中的分类

    //声明View.OnClickListener监听器
    View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //大陆的男歌手
                case R.id.btn_chinese_man_singer:
                    // Show reads the cache and then fetches this URL with the pair (6, 1), the
                    // same pair loadMore's case 0 uses, so later pages stay in this category.
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 1);
                    Show();
                    load.setVisibility(View.VISIBLE);
                    Currtent_Flag = CHINERE_MAN;
                    SingList.clear();
                    //显示
                    load.setVisibility(View.VISIBLE);
                    break;
                //大陆女歌手
                case R.id.btn_chinese_girl_singer:
                    offset = 0;
                    // The pair passed after offset and limit differs per button; loadMore repeats
                    // the same pair for the same Currtent_Flag value.
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 2);
                    // Empties the list the adapters currently hold. PaseDate assigns a new list
                    // object once the response arrives.
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = CHINERE_GIRL;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    // Done after the request is sent, but the response is parsed on another thread
                    // later, so the clear still runs before any new page can be appended.
                    SingList.clear();
                    break;
                //大陆组合
                case R.id.btn_chinese_grop:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 3);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = CHINERE_GROUP;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;
                //欧美男歌手
                case R.id.btn_europe_and_america_man_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 1);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = EUROPE_AND_AMERICA_MAN;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                //欧美女歌手
                case R.id.btn_europe_and_america_girl_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 2);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = EUROPE_AND_AMERICA_GIRL;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_europe_and_america_gruop_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 3);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = EUROPE_AND_AMERICA_GROUP;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                // Same pattern as above with another integer pair; the Currtent_Flag value set
                // here must match the loadMore case that repeats this pair.
                case R.id.btn_south_korea_man_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 1);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = SOUTH_KOREA_MAN;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_south_korea_girl_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 2);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = SOUTH_KOREA_GIRL;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_south_korea_group_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 3);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = SOUTH_KOREA_GROUP;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;
                case R.id.btn_japan_man_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 1);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = JAPAN_MAN;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_japan_girl_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 2);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = JAPAN_GIRL;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_japan_group_singer:
                    offset = 0;
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 3);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = JAPAN_GROUP;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

                case R.id.btn_other:
                    offset = 0;
                    // The only category whose second integer is 0.
                    Url = NewCloudMusicInterface.getSongerList(offset, limit, 5, 0);
                    list.clear();
                    getServerData(Url);
                    Currtent_Flag = OTHER;
                    //显示
                    load.setVisibility(View.VISIBLE);
                    SingList.clear();
                    break;

            }


        }
    };

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the Create*View methods inflate through it after this method
        // returns.
        mLayoutInflater = inflater;
        // The fragment instance, and with it mLayout, outlives its view. When coming back from the
        // back stack the old FrameLayout is detached from its previous parent through
        // ViewUtils.RemoveParent so it can be returned again.
        if (mLayout == null) {

            mLayout = new FrameLayout(getActivity());

        } else {
            ViewUtils.RemoveParent(mLayout);
        }
        // On the first call, or if no page has been bound yet, the child views are built and
        // loading starts. Otherwise the existing list is rebound without any network request.
        if (adapter == null || headerViewAdapter == null || list == null) {
            initView();//动态填充View成树
            Show();
        } else {
            adapter.setData(list);
            headerViewAdapter.setDate(list);
        }

        return mLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be CloudMusicActivity; any other host throws
        // ClassCastException here.
        CloudMusicActivity mainActivity = (CloudMusicActivity) getActivity();
        mainActivity.OpenMuen();
    }

    /*
    * 初始化View
    * */
    private void initView() {
        // Only the loading view is guarded against being added twice. The content and error views
        // are inflated and added on every call, and all three fill the parent while ShowView keeps
        // only one of them visible.
        if (LoadingView == null) {
            LoadingView = CreateLoadingView();
            mLayout.addView(LoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (SongerView != null) {
            mLayout.removeView(SongerView);
        }
        SongerView = CreateSongerView();
        // init dereferences the view, so it must run before the null check below has any effect.
        init(SongerView);
        if (SongerView != null) {
            mLayout.addView(SongerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (ErrorView != null) {
            mLayout.removeView(ErrorView);
        }
        ErrorView = CreateErrorView();
        initErrorview(ErrorView);
        if (ErrorView != null) {
            mLayout.addView(ErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called by RefreshListView when the user pulls for more. It advances offset by 50 and
     * requests the next page with the same integer pair as the current category. For example, the
     * second pull after a category switch requests offset 100. PaseDate's else branch appends the
     * result.
     */
    private void loadMore() {
        switch (Currtent_Flag) {
            //大陆的男歌手
            case 0:
                offset = offset + 50;

                Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 1);
                getServerData(Url);
                break;
            //大陆女歌手
            case 1:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 2);
                getServerData(Url);
                break;
            //大陆组合
            case 2:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 6, 3);
                getServerData(Url);
                break;
            //欧美男歌手
            case 4:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 1);
                getServerData(Url);
                break;

            //欧美女歌手
            case 5:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 2);
                getServerData(Url);
                break;

            case 6:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 3, 3);
                getServerData(Url);
                break;

            case 7:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 1);
                getServerData(Url);
                break;

            case 8:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 2);
                getServerData(Url);
                break;

            case 9:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 7, 3);
                getServerData(Url);
                break;
            case 10:
                offset = offset + 50;

                Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 1);

                getServerData(Url);
                break;

            case 11:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 2);
                getServerData(Url);
                break;

            case 12:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 60, 3);
                getServerData(Url);
                break;

            case 13:
                offset = offset + 50;
                Url = NewCloudMusicInterface.getSongerList(offset, limit, 5, 0);
                getServerData(Url);
                break;
        }

    }

    /*
    * 初始化组件
    * */
    private void init(View view) {
        // All lookups go against the inflated singer_fragment layout; a missing id leaves a null
        // field that fails when its listener is set below.
        btn_chinese_man = (Button) view.findViewById(R.id.btn_chinese_man_singer);//中国男歌手
        btn_chinses_girl = (Button) view.findViewById(R.id.btn_chinese_girl_singer);//中国女歌手
        btn_chines_music_group = (Button) view.findViewById(R.id.btn_chinese_grop);//中国乐队组合
        btn_EA_man = (Button) view.findViewById(R.id.btn_europe_and_america_man_singer);//欧美男歌手
        btn_EA_girl = (Button) view.findViewById(R.id.btn_europe_and_america_girl_singer);//欧美女歌手
        btn_EA_music_group = (Button) view.findViewById(R.id.btn_europe_and_america_gruop_singer);//欧美组合
        btn_south_korea_man = (Button) view.findViewById(R.id.btn_south_korea_man_singer);//韩国男歌手
        btn_south_korea_girl = (Button) view.findViewById(R.id.btn_south_korea_girl_singer);//韩国女歌手
        btn_south_korea_group = (Button) view.findViewById(R.id.btn_south_korea_group_singer);//韩国歌手组合
        btn_japan_man = (Button) view.findViewById(R.id.btn_japan_man_singer);//日本的男歌手
        btn_japan_girl = (Button) view.findViewById(R.id.btn_japan_girl_singer);//日本的女歌手
        btn_japan_group = (Button) view.findViewById(R.id.btn_japan_group_singer);//日本的歌手组合
        btn_other = (Button) view.findViewById(R.id.btn_other);//其它的歌手组合

        mLv_singer = (RefreshListView) view.findViewById(R.id.lv_main);//歌手列表
        // Installs the load-more callback before any adapter exists; it only calls loadMore.
        setRefresh();
        load = (ProgressBar) view.findViewById(R.id.loading);
        mLv_singer.setVerticalScrollBarEnabled(false);
        mIndexBar = (QuickIndexBar) view.findViewById(R.id.btn_select_bar);
        tv_Index = (TextView) view.findViewById(R.id.tv_center);
        // The header is added before any adapter is set, as older ListView versions require.
        mLv_singer.addHeaderView(CreateHandView());
        //给按钮添加监听器
        btn_chinese_man.setOnClickListener(leftListener);
        btn_chinses_girl.setOnClickListener(leftListener);
        btn_chines_music_group.setOnClickListener(leftListener);
        btn_EA_man.setOnClickListener(leftListener);
        btn_EA_girl.setOnClickListener(leftListener);
        btn_EA_music_group.setOnClickListener(leftListener);
        btn_south_korea_man.setOnClickListener(leftListener);
        btn_south_korea_girl.setOnClickListener(leftListener);
        btn_south_korea_group.setOnClickListener(leftListener);
        btn_other.setOnClickListener(leftListener);
        btn_japan_man.setOnClickListener(leftListener);
        btn_japan_girl.setOnClickListener(leftListener);
        btn_japan_group.setOnClickListener(leftListener);
        // On each letter change, shows the letter overlay and scans list from the start for the
        // first row whose getFirstchar equals the letter. That index is passed straight to
        // setSelection. If no row matches, the list does not move.
        mIndexBar.setListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                showText(letter);
                //将列表移动到首字母与所选字母相同的位置
                for (int i = 0; i < list.size(); i++) {

                    if (TextUtils.equals(letter, list.get(i).getFirstchar())) {
                        mLv_singer.setSelection(i);
                        break;

                    }
                }
            }
        });

    }

    /*
    * 索引栏字母变化时显示中心的文本
    * */
    private void showText(String letter) {
        // removeCallbacksAndMessages(null) cancels the hide scheduled by the previous letter, so
        // while the user drags across the bar the overlay stays up and disappears 2000 ms after
        // the last change.
        tv_Index.setVisibility(View.VISIBLE);
        tv_Index.setText(letter);
        //  先删除所有的消息，
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_Index.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /*
   * 设置刷新
   * */
    private void setRefresh() {
        // Only onLoadMore is overridden here; paging is driven entirely by loadMore and finished
        // by updateViewHandler.
        mLv_singer.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();

            }

        });

    }

    /*
    * 初始化头部视图
    * */
    private void initHandview(View view) {
        // Overwrites the grid reference taken in CreateSongerView with the grid inside the header
        // view; PaseDate binds the header adapter to whichever grid is stored here last.
        heandView_GridView = (GridView) view.findViewById(R.id.handview_gv);
        //点击GridView的Item
        heandView_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position indexes list directly. The shared SingerMusicFragment receives
                // the uid, big avatar, name and country, then replaces frame_layout with a
                // back-stack entry so Back returns to this list.
                fragment.setTing_id(list.get(position).getTing_uid(), list.get(position).getAvatar_big(), list.get(position).getName(), list.get(position).getCountry());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                transaction.addToBackStack(null);//将fragment添加进入Activity里面的回退栈之中
                transaction.commit();
            }
        });

    }

    /**
     * Retry resets the state to Load so the spinner shows, then runs Show again. Show repeats the
     * last URL built for the current category.
     */
    private void initErrorview(View view) {
        btn_reload = (Button) view.findViewById(R.id.btn_clik);
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enumresult = LoadResult.Load;
                ShowView();
                Show();
            }
        });

    }

    //返回的整填充的SongerView视图
    private View CreateSongerView() {
        // Inflated with no parent; layout params are supplied when initView adds it to mLayout.
        View view = mLayoutInflater.inflate(R.layout.singer_fragment, null);
        heandView_GridView = (GridView) view.findViewById(R.id.handview_gv);
        return view;
    }

    /*
* 失败的布局
* */
    private View CreateErrorView() {
        View view = mLayoutInflater.inflate(R.layout.netword_disable, null);
        return view;
    }

    /*
    * 创建
    * */
    private View CreateHandView() {
        // Inflated with the activity as context; initHandview wires the grid click before the
        // header is attached to the list.
        View view = View.inflate(getActivity(), R.layout.singer_headerview, null);
        initHandview(view);
        return view;
    }

    //返回填充得到的Lodingview对象的实例
    private View CreateLoadingView() {
        View view = mLayoutInflater.inflate(R.layout.fragment_loading, null);
        return view;
    }

    /**
     * Calls ShowView first so the current state is visible. A background thread then computes the
     * MD5 cache key and reads the cache. A non-empty cached response is parsed at once, and the
     * server is queried afterwards in every case, so cached rows show quickly and the server reply
     * replaces them.
     */
    private void Show() {
        //2.先显示出View
        ShowView();
        // Uses the last URL built for the current category, or the pair (6, 1) at the current
        // offset if none has been built yet.
        final String path = TextUtils.isEmpty(Url) ? NewCloudMusicInterface.getSongerList(offset, limit, 6, 1) : Url;
        new Thread() {
            public void run() {
                super.run();
                if (singetList == null) {//列表为空时创建
                    singetList = new ArrayList<SingerInfos>();
                }
                //1.先读取缓存的数据
                String key = null;
                try {
                    // If encoding throws, key stays null and is still passed to getCache.
                    key = MD5Utils.encode(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = CacheUtils.getCache(key, getActivity());
                if (!TextUtils.isEmpty(result)) {
                    // The fragment may be detached by the time this thread runs, so both UI hops
                    // check getActivity() first.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PaseDate(result, path);
                            }
                        });
                    }

                }
                //3.读取服务器端的数据
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request is sent from the UI thread after the cache hop has been
                            // queued, so the cached parse is scheduled first.
                            getServerData(path);
                            ShowView();
                        }
                    });
                }
            }
        }.start();
    }

    /*
    * 取得服务器端的数据
    * */

    private void getServerData(final String path) {
        // Sends a GET through the application-wide HttpUtils. On success the body goes to PaseDate
        // and message 0 goes to updateViewHandler. PaseDate works asynchronously, so the progress
        // bar may hide before the new rows are bound. Any failure, including a load-more, switches
        // to the error view.
        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
            //服务器端的数据
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                PaseDate(result, path);
                updateViewHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                enumresult = LoadResult.error;//服务器端错误
                ShowView();
            }
        });

    }

    /*
* 解析服务器端的数据
* */
    private void PaseDate(final String result, final String path) {
        // Parses on its own thread and touches views only inside runOnUiThread, gated by isAdded.
        // When offset is 0 the rows are replaced; any other offset takes the append path below.
        new Thread() {
            public void run() {
                //解析数据
                if (offset == 0) {
                    try {
                        // If fromJson throws, singetList is not cleared and keeps its previous
                        // content, so the rows below are rebuilt from that.
                        infos = gson.fromJson(result, SingerInfos.class);
                        if (singetList == null) {
                            singetList = new ArrayList<SingerInfos>();
                        }
                        singetList.clear();
                        singetList.add(infos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A fresh list object each time, so adapters keep the old instance until they
                    // are recreated or given this one.
                    list = new ArrayList<>();
                    if (singetList.size() > 0) {
                        // Copies every field of each parsed artist into a ClassifySingeInfos, the
                        // row type that is sorted, indexed and shown.
                        for (int i = 0; i < singetList.get(0).artist.size(); i++) {
                            mClassifySingeInfos = new ClassifySingeInfos();
                            mClassifySingeInfos.setAlbums_total(singetList.get(0).artist.get(i).getAlbums_total());
                            mClassifySingeInfos.setArea(singetList.get(0).artist.get(i).getArea());
                            mClassifySingeInfos.setArtist_id(singetList.get(0).artist.get(i).getArtist_id());
                            mClassifySingeInfos.setAvatar_big(singetList.get(0).artist.get(i).getAvatar_big());
                            mClassifySingeInfos.setAvatar_middle(singetList.get(0).artist.get(i).getAvatar_middle());
                            mClassifySingeInfos.setAvatar_mini(singetList.get(0).artist.get(i).getAvatar_mini());
                            mClassifySingeInfos.setAvatar_small(singetList.get(0).artist.get(i).getAvatar_small());
                            mClassifySingeInfos.setCountry(singetList.get(0).artist.get(i).getCountry());
                            mClassifySingeInfos.setFirstchar(singetList.get(0).artist.get(i).getFirstchar());
                            mClassifySingeInfos.setGender(singetList.get(0).artist.get(i).getGender());
                            mClassifySingeInfos.setName(singetList.get(0).artist.get(i).getName());
                            mClassifySingeInfos.setSongs_total(singetList.get(0).artist.get(i).getSongs_total());
                            mClassifySingeInfos.setTing_uid(singetList.get(0).artist.get(i).getTing_uid());
                            list.add(mClassifySingeInfos);
                        }
                        // isAdded is checked here and again on the UI thread, because the fragment
                        // can detach between posting and running.
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list != null && isAdded()) {
                                        headerViewAdapter = new SingerHeaderViewAdapter(getActivity(), list);
                                        heandView_GridView.setAdapter(headerViewAdapter);
                                        try {
                                            // Sorting requires ClassifySingeInfos to be
                                            // comparable; if it throws, the exception is caught
                                            // and the rows stay in server order.
                                            Collections.sort(list);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        adapter = new SingerAdapter(getActivity(), list, mLv_singer);
                                        mLv_singer.setAdapter(adapter);
                                        // Set before ShowView so the content replaces the spinner
                                        // or error view.
                                        enumresult = LoadResult.Singer;
                                        //获取成功，显示内容
                                        ShowView();
                                        //缓存数据
                                        String key = null;
                                        try {
                                            key = MD5Utils.encode(path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Caches the raw JSON under the MD5 of its URL, and only
                                        // on this first-page path, so Show's next cache read for
                                        // the same URL finds it.
                                        CacheUtils.setCache(key, result, getActivity());
                                        setOnItemClickLisener(adapter);

                                    }
                                }
                            });
                        }
                    }
                } else {
                    //请求下一页的数据
                    if (offset == 50) {
                        // On the first load-more, singetList still holds the previous response; it
                        // is moved into SingList here before the new page is added.
                        SingList.addAll(singetList);
                        singetList.clear();
                    }
                    try {
                        infos = gson.fromJson(result, SingerInfos.class);
                        if (singetList == null) {
                            singetList = new ArrayList<SingerInfos>();
                        }

                        singetList.add(infos);
                        // SingList receives only the newest response each time, because singetList
                        // is emptied again after the merge below.
                        SingList.addAll(singetList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (SingList.size() > 0) {
                        list = new ArrayList<>();
                        // Merges each later response's artists into entry 0 and removes that
                        // response. With the usual two entries (the merged history plus the new
                        // page), i = 1 merges and removes, the size drops to 1 and the loop ends.
                        for (int i = 1; i < SingList.size(); i++) {
                            SingList.get(0).artist.addAll(SingList.get(i).artist);
                            SingList.remove(i);
                        }
                        // Emptied so the next load-more adds only its own response to SingList.
                        singetList.clear();
                        for (int i = 0; i < SingList.get(0).artist.size(); i++) {
                            mClassifySingeInfos = new ClassifySingeInfos();
                            mClassifySingeInfos.setAlbums_total(SingList.get(0).artist.get(i).getAlbums_total());
                            mClassifySingeInfos.setArea(SingList.get(0).artist.get(i).getArea());
                            mClassifySingeInfos.setArtist_id(SingList.get(0).artist.get(i).getArtist_id());
                            mClassifySingeInfos.setAvatar_big(SingList.get(0).artist.get(i).getAvatar_big());
                            mClassifySingeInfos.setAvatar_middle(SingList.get(0).artist.get(i).getAvatar_middle());
                            mClassifySingeInfos.setAvatar_mini(SingList.get(0).artist.get(i).getAvatar_mini());
                            mClassifySingeInfos.setAvatar_small(SingList.get(0).artist.get(i).getAvatar_small());
                            mClassifySingeInfos.setCountry(SingList.get(0).artist.get(i).getCountry());
                            mClassifySingeInfos.setFirstchar(SingList.get(0).artist.get(i).getFirstchar());
                            mClassifySingeInfos.setGender(SingList.get(0).artist.get(i).getGender());
                            mClassifySingeInfos.setName(SingList.get(0).artist.get(i).getName());
                            mClassifySingeInfos.setSongs_total(SingList.get(0).artist.get(i).getSongs_total());
                            mClassifySingeInfos.setTing_uid(SingList.get(0).artist.get(i).getTing_uid());
                            list.add(mClassifySingeInfos);
                        }
                    }
                    // Reuses an existing adapter through setDate/setData and creates one only if
                    // the first-page path never bound it. No view-state change or caching happens
                    // on this path.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (list != null && isAdded()) {
                                    if (headerViewAdapter != null) {
                                        headerViewAdapter.setDate(list);
                                    } else {
                                        headerViewAdapter = new SingerHeaderViewAdapter(getActivity(), list);
                                        heandView_GridView.setAdapter(headerViewAdapter);
                                    }
                                    try {
                                        Collections.sort(list);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (adapter != null) {
                                        adapter.setData(list);
                                    } else {
                                        adapter = new SingerAdapter(getActivity(), list, mLv_singer);
                                        mLv_singer.setAdapter(adapter);

                                    }

                                }
                            }
                        });
                    }

                }
            }
        }.start();

    }


    // loadingView,SongerView,ErrorView 显示隐藏效果
    private void ShowView() {
        // Exactly one of the three views is visible for any state. INVISIBLE rather than GONE
        // keeps the hidden views laid out.
        if (LoadingView != null) {
            LoadingView.setVisibility(enumresult == LoadResult.Load ? View.VISIBLE : View.INVISIBLE);
        }
        if (SongerView != null) {
            SongerView.setVisibility(enumresult == LoadResult.Singer ? View.VISIBLE : View.INVISIBLE);
        }
        if (ErrorView != null) {
            ErrorView.setVisibility(enumresult == LoadResult.error ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * 加载页面时的状态的
     */
    public enum LoadResult {
        /**
         * Load shows the spinner, Singer the content and error the retry view.
         */
        Load, Singer, error
    }

    /**
     * One SingerMusicFragment is reused for every selection; setTing_id updates it before each
     * replace.
     */
    private SingerMusicFragment fragment = new SingerMusicFragment();

    /**
     * Bound to the looper of the thread that constructs this fragment; used only to hide the
     * letter overlay.
     */
    private Handler mHandler = new Handler();

    /**
     * Hides the progress bar after each successful response, and for offsets above 0 tells
     * RefreshListView that its load-more has finished so it can accept another pull.
     */
    private Handler updateViewHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            load.setVisibility(View.GONE);
            if (offset > 0) {
                mLv_singer.onRefreshComplete();

            }

        }

        ;
    };

    // 设置歌手列表Item的点击事件
    private void setOnItemClickLisener(SingerAdapter adapter1) {
        // The callback gives (ting, name, last, country), and they are reordered so setTing_id
        // receives the uid, then last, then name, then country, the same positions the header grid
        // uses.
        adapter1.setOnItemClickListener(new SingerAdapter.GridViewOnItemClickListener() {
            @Override
            public void OnItemClick(String ting, String name, String last, String country) {


                fragment.setTing_id(ting, last, name, country);
                android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                transaction.addToBackStack(null);//将fragment添加进入Activity里面的回退栈之中
                transaction.commit();
            }
        });

    }

}
