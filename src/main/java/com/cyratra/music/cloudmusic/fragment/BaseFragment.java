/*
 * Base class for the app's fragments that wires shared singletons and a fixed lifecycle to two
 * abstract hooks. The platform calls onAttach first, which records the activity. Then onCreate
 * fetches the shared data, option and area objects, using that activity where needed. Next,
 * onCreateView asks the subclass for its view, binds it with ButterKnife and calls
 * onViewCreateFinish, and finally onActivityCreated calls initData. The activity reference is held
 * from onAttach until onDestroy clears it.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;

/**
 * 赋予子类生命周期函数
 */


public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getName();

    public Activity mActivity = null;
    public NetMusicData netMusicData = null;
    public MusicOptionDefault musicOptionDefault = null;
    public AreaManager mAreaManager = null;
    // 当前音乐播放状态
    public MusicPlayStatusDefault musicPlayStatusDefault = null;
    // 其他区域的播放控制与播放状态
    public MusicOptionOther musicOptionOther = null;
    public MusicPlayStatusOther musicPlayStatusOther = null;
    /**
     * A holder that is new for each fragment, unlike the shared instances above. Its create()
     * builds a fresh NetMusicUtils whenever the holder asks for one.
     */
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    public NetMusicDataUtils musicDataUtils = null;
    protected SPUtil spUtil;
    public Unbinder unbinder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netMusicData = NetMusicData.getInstance();
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        // Uses mActivity, which the platform has already set in onAttach because onAttach runs
        // before onCreate.
        musicOptionDefault = MusicOptionDefault.getInstance(mActivity);
        spUtil = SPUtil.getIntance(mActivity);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionOther = MusicOptionOther.getInstance(mActivity);
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicDataUtils = NetMusicDataUtils.getInstance();
        mAreaManager = AreaManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logd(this, TAG, "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // The returned Unbinder is kept public so subclasses can release the bindings; this class
        // never calls unbind itself.
        unbinder = ButterKnife.bind(this, view);
        onViewCreateFinish(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
    }

    /**
     * Empty by default, and it runs after the view exists, so overrides can already use bound
     * views.
     */
    public void initData() {

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreateFinish(View view);

    public void finishActivity() {
        ActivityCompat.finishAfterTransition(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
