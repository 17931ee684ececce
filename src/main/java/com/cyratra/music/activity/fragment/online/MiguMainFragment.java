/*
 * Hosts a tabbed area in which a RadioGroup of tabs picks which child fragment fills the
 * show_migu_content frame, with the list tab checked first. On view creation it takes one of two
 * paths. When the stored MIGU_SDK_ACTIVATION flag is set, it initialises the SDK through
 * MiguInitSDKUtils. Otherwise it asks the user to confirm activation, which stores the flag and
 * exits the process so that the next start takes the first path. Tab changes and the first SDK
 * success both go through showFragment, which keeps one visible child in currShowFragment.
 * mSelectType is set from outside and passed on to the two list-type children.
 */
package com.cyratra.music.activity.fragment.online;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.utils.ToastUtil;
import com.cyratra.settings.newSetting.dialog.HintSelectDialog;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.view.fragment.MiGuSongListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguRadioFragment;

public class MiguMainFragment extends BaseFragment {
    public static final String SELECTOR_PLAY_MUSIC = "select_play";
    public static final String SELECTOR_MUSIC = "select_music";
    private static final String TAG = "MiguMainFragment";
    private RadioGroup miguTitle;
    private FrameLayout miguContent;
    private Fragment currShowFragment;
    private MiguInitSDKUtils miguInitSDKUtils;
    /**
     * Starts with the same text as SELECTOR_PLAY_MUSIC. It is only read when the list or song-list
     * tab is checked, so a later setSelectType reaches a child only at its next tab check.
     */
    private String mSelectType = "select_play";

    public void setSelectType(String selectType) {
        mSelectType = selectType;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.migu_main_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        miguTitle = view.findViewById(R.id.migu_title);
        // The tab is checked before the listener is attached below, so no change event fires for
        // it; the first child is shown by initMigu instead.
        miguTitle.check(R.id.migu_list);
        miguInitSDKUtils = MiguInitSDKUtils.getInstance(getActivity());
        // The flag is written only by the dialog's confirm action, and while it is false the
        // content frame stays empty.
        if (spUtil.getBoolean("MIGU_SDK_ACTIVATION", false)) {
            initMigu();
        } else {
            new HintSelectDialog(getActivity(), new HintSelectDialog.HintSelectListener() {
                // Cancelling leaves the flag false, so the dialog appears again every time this
                // view is created.
                @Override
                public void onHintSelectCancel() {

                }

                @Override
                public void onHintSelectConfirm() {
                    spUtil.put("MIGU_SDK_ACTIVATION", true);
                    // Ends the whole process right after storing the flag, so the next launch
                    // reads true and goes on to initMigu.
                    System.exit(0);
                }
            }).showDialog("咪咕激活", "是否激活当前咪咕音乐，激活后您有一年免费体验权限，激活后会重启应用。");
        }
        miguContent = view.findViewById(R.id.show_migu_content);
        miguTitle.setOnCheckedChangeListener(miguTitleListener);
    }

    private void initMigu() {
        // When the SDK already reports itself initialised, the list child is shown at once.
        // Otherwise initialisation is requested, and the same child is shown only on success.
        if (miguInitSDKUtils.getMiguInitStatus()) {
            showFragment((MiguListFragment) FragmentFactory.createMiguFragment(112020));
        } else {
            MiguInitSDKUtils.getInstance(getActivity()).
                    initMiguMusicInfoSDK(true, new MiguInitSDKUtils.MiguInitStatusListener() {
                @Override
                public void onMiguInitSuccessListener(String isSuccess, String result) {
                    // Posts the fragment change and the online-status call to the UI thread, where
                    // fragment transactions are made. The fragment may have been detached by then.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                showFragment((MiguListFragment) FragmentFactory.createMiguFragment(112020));
                            }
                            YZRemoteUtil.sendOnLineStatus(true, "咪咕音乐已激活");
                        }
                    });

                }

                @Override
                public void onMiguInitFailedListener(String isSuccess, String result) {
                    // On failure only a toast is shown. No child is added, and there is no retry
                    // until the view is created again. The SDK also answers on the thread that asked
                    // (a play-time thread before its service is bound), so the toast goes to the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.getInstance().showToast("migu初始化错误"));
                }
            });
        }
    }

    private RadioGroup.OnCheckedChangeListener miguTitleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each tab id maps to one FragmentFactory key. Each cast requires the factory to
            // return that exact class for its key, or a ClassCastException is thrown.
            switch (checkedId) {
                case R.id.migu_new_music:
                    //最新音乐
                    MiguNewMusicFragment miguFragment = (MiguNewMusicFragment) FragmentFactory.createMiguFragment(112030);
                    showFragment(miguFragment);
                    break;
                case R.id.migu_new_album:
                    //最新专辑
                    MiguNewDiscFragment newDiscFragment = (MiguNewDiscFragment) FragmentFactory.createMiguFragment(112040);
                    showFragment(newDiscFragment);
                    break;
                case R.id.migu_list:
                    //默认歌单内容
                    MiguListFragment miguListFragment = (MiguListFragment) FragmentFactory.createMiguFragment(112020);
                    // Only the two list children receive mSelectType, and they get it again every
                    // time their tab is checked.
                    miguListFragment.setSelectType(mSelectType);
                    showFragment(miguListFragment);
                    break;
                case R.id.migu_song_list:
                    MiGuSongListFragment miGuSongListFragment = (MiGuSongListFragment) FragmentFactory.createMiguFragment(112010);
                    miGuSongListFragment.setSelectType(mSelectType);
                    showFragment(miGuSongListFragment);
                    break;
                case R.id.migu_radio:
                    MiguRadioFragment miguRadioFragment = (MiguRadioFragment) FragmentFactory.createMiguFragment(112050);
                    showFragment(miguRadioFragment);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void initData() {
        super.initData();
    }


    /**
     * Adds a child on first use and afterwards only toggles its visibility, so each child keeps
     * its state between tab switches.
     */
    private void showFragment(Fragment showFragment) {
        Log.d(TAG, "showFragment: = " + showFragment.getClass().getName());
        if (showFragment == null) {
            return;
        }
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // With nothing shown yet, the child is added without any hide. If it is already added,
        // nothing is committed, but it still becomes currShowFragment.
        if (currShowFragment == null) {
            if (!showFragment.isAdded()) {
                beginTransaction.add(R.id.show_migu_content, showFragment).commit();
            }
        } else {
            if (!showFragment.isAdded()) {
                try {
                    // If adding throws IllegalStateException, a new transaction hides the current
                    // child and adds the new one, allowing state loss.
                    beginTransaction.hide(currShowFragment).add(R.id.show_migu_content, showFragment).commit();
                } catch (IllegalStateException e) {
                    getFragmentManager().beginTransaction().hide(currShowFragment).add(R.id.show_migu_content, showFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An already added child is made visible again rather than added a second time,
                // which FragmentTransaction rejects.
                beginTransaction.hide(currShowFragment).show(showFragment).commit();
            }
        }
        // Set after every path, including one where the transaction threw and was caught.
        currShowFragment = showFragment;
    }

    @Override
    public void onViewCreateFinish(View mView) {

    }

}
