/*
 * Provides a base fragment that turns visibility hints and lifecycle calls into lazy-load hooks,
 * and gives subclasses shared singletons, EventBus registration and back-press handling.
 * onFirstUserVisible fires only once two things have happened, in either order: the activity has
 * been created and the fragment has first become visible. After that, visibility changes and
 * resume or pause calls go to onUserVisible and onUserInvisible. Subclasses call init after attach
 * to fill the fields and request to register with EventBus, and onDestroyView undoes both.
 */
package com.cyratra.music.search.detail.second;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.search.SearchHelper;
import com.cyratra.music.search.interfaces.OnBackPress;
import com.cyratra.music.utils.PageManager;

import org.greenrobot.eventbus.EventBus;

public abstract class LazyFragment extends Fragment implements OnBackPress {

    /**
     * The field is static, so every subclass shares one tag, and each call to init overwrites it
     * with the latest target's class name.
     */
    protected static String TAG = "LazyFragment";
    public Activity mActivity = null;
    /**
     * Becomes true on the first initPrepare call; every later call fires onFirstUserVisible.
     */
    private boolean isPrepared;  //是否准备好
    private boolean isFirstVisible = true;   //是否第一次取得可见
    private boolean isFirstInvisible = true; //是否第一次取得不可见

    public MusicOptionDefault musicOptionDefault = null;
    public MusicOptionOther musicOptionOther = null;
    public AreaManager mAreaManager = null;
    public MusicPlayStatusDefault musicPlayStatusDefault = null;
    public MusicPlayStatusOther musicPlayStatusOther = null;

    // 单例方式获取NetMusicUtils
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    public NetMusicData netMusicData = null;
    public NetMusicDataUtils musicDataUtils;

    public PageManager pageManager;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {   //Fragment可见事件触发机制
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(TAG, "setUserVisibleHint: []");

        // The first visible hint does not load anything itself; it counts as one of the two
        // readiness signals that initPrepare waits for.
        if (isVisibleToUser) {      //可见
            if (isFirstVisible) {
                isFirstVisible = false;
                //首次进入调用懒加载方法
                initPrepare();

            } else {
                //调用不是首次进入时的显示可见执行的方法
                onUserVisible();
            }
        } else {        //不可见
            // The first invisible hint gets its own hook, which a fragment hidden before it is
            // ever shown receives first.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }

        Log.d(TAG, "isVisibleToUser" + isVisibleToUser + ",isFirstVisible:" + isFirstVisible);
    }


    /**
     * The first onResume is skipped because first visibility is already handled through
     * initPrepare.
     */
    private boolean isFirstResume = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载准备
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Resume and pause count as visibility changes only while the fragment is the visible page
        // according to its hint.
        if (getUserVisibleHint()) {
            onUserVisible();
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onUserInvisible();

        }

    }


    /**
     * 准备 懒加载
     */
    public synchronized void initPrepare() {

        // Example: a hint of true arrives before onActivityCreated, so that first call only sets
        // isPrepared; onActivityCreated then calls this again and fires onFirstUserVisible, and
        // the same happens with the two calls in the reverse order.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }



    /**
     * 注册返回键监听并获取各个单例
     */
    protected void init() {
        // This must run after onAttach, because the option singletons are fetched with mActivity.
        SearchHelper.getInstance().setOnBackPress(this);
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        musicOptionDefault = MusicOptionDefault.getInstance(mActivity);
        musicOptionOther = MusicOptionOther.getInstance(mActivity);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        mAreaManager = AreaManager.getInstance();
        netMusicData = NetMusicData.getInstance();
        musicDataUtils = NetMusicDataUtils.getInstance();
        // Requires a working target() implementation, because the tag is set from that object's
        // class.
        TAG = target().getClass().getName();
        pageManager = PageManager.getInstance();
    }

    /**
     * 请求数据
     */
    protected void request() {


        Log.d(TAG, "request: []");
        //注册
        if (!EventBus.getDefault().isRegistered(target())) {
            EventBus.getDefault().register(target());
        }
    }


    /**
     * Returns the object that receives EventBus events and whose class name becomes TAG.
     */
    protected abstract Object target();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity = null;
        // Unregistration happens on every view teardown, even if request was never called.
        EventBus.getDefault().unregister(target());
        SearchHelper.getInstance().removeOnBackPress(LazyFragment.this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public void onFirstUserVisible() {
        Log.d(TAG, "onFirstUserVisible: []");
    }

    public void onUserVisible() {
        Log.d(TAG, "onUserVisible: []");
    }

    public void onFirstUserInvisible() {
        Log.d(TAG, "onFirstUserInvisible: []");
    }

    public void onUserInvisible() {
    }

    @Override
    public void onBackPress() {
        Log.d(TAG, "onBackPress: []");
        // Going back pops the fragment back stack rather than finishing the activity.
        getFragmentManager().popBackStack();
    }
}
