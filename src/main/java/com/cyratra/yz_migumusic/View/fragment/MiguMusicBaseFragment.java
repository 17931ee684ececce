/*
 * Common base for the Migu music pages. onCreate gathers shared helpers: the fragment manager, a
 * FragmentUtils set to the content frame, and the MusicOption and NetMusicRadioManager singletons.
 * onCreateView calls the subclass's initViews, then wires the shared back button and title from
 * that view, then calls the subclass's initWidget, so subclasses may use setTitle from initWidget
 * onward. initData runs from onActivityCreated, and onDestroy calls
 * FragmentFactory.removeFragment.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.BaseFragment;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.FragmentUtils;
import com.cyratra.music.cloudmusic.Utils.NetMusicRadioManager;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.fragment.FragmentFactory;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.yz_migumusic.View.MiguActivity;

import java.util.List;

public abstract class MiguMusicBaseFragment extends BaseFragment {
    public FragmentManager fm;
    public FragmentTransaction ft;
    public List<Music> PlayerMusicList;
    public MusicOption musicOption;
    public final int FRAGMENT_CONTENT = R.id.FrameLayout_content;
    public FragmentUtils mFragmentUtils;
    private MiguActivity activity;
    public Distance distance = new Distance(0);

    public Activity mActivity;
    public MusicBean musicBean;

    public NetMusicRadioManager musicRadioManager = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        fm =getFragmentManager();
        ft = fm.beginTransaction();
        musicOption = MusicOption.getInstance(mActivity);
        if (mFragmentUtils == null) {
            mFragmentUtils = new FragmentUtils(fm);
        }
        // mFragmentUtils is given FRAGMENT_CONTENT as its container view id every time the
        // fragment is created, including when it already existed.
        mFragmentUtils.setContainerViewId(FRAGMENT_CONTENT);
        musicRadioManager =NetMusicRadioManager.getInstance();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View  view = initViews(inflater);
        initCommonWidget(view);
        this.initWidget(view);
        return view;
    }

    private Button btn_back;
    private TextView tv_title;
    @Override
    public abstract View initViews(LayoutInflater inflater);

    @Override
    public abstract void initWidget(View rootView);

    @Override
    public void initData() {

    }

    private void initCommonWidget(View rootView) {
        btn_back = (Button) rootView.findViewById(R.id.btn_back);
        // The back button starts hidden; a subclass has to make it visible before the handler
        // below can be reached.
        btn_back.setVisibility(View.GONE);
        tv_title = (TextView) rootView.findViewById(R.id.tv_music_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With back-stack entries, pop one. With an empty stack the inner count check
                // always passes, so all activities are ended through MiguActivity once the host
                // has been recorded.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    if (fm.getBackStackEntryCount() != 1 && activity != null) {
                        activity.KillAllActivity();
                    }
                }
            }
        });
    }

    /**
     * Needs tv_title, which exists only after onCreateView has run initCommonWidget.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // The host is recorded only after initData; the cast throws ClassCastException if this
        // fragment is placed in any activity other than MiguActivity.
        activity = (MiguActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentFactory.removeFragment();
    }
}
