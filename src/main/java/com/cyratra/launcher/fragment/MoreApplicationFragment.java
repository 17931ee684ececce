/*
 * Shows installed applications in a three-column grid, launching one on tap and starting its
 * uninstall on a long press. initData registers this fragment as the listener on the shared
 * LoadApplicationUtils instance, and every onResume asks it to load applications. OnLoadApkSuccess
 * copies the result into moreApkDataList and calls showApkData, which builds the grid and adapter
 * the first time and refreshes them afterwards. The adapter is given the same list object that the
 * click listeners index into. onDestroyView unbinds the views, drops the adapter, empties the list
 * and removes the listener, so a recreated view gets a fresh adapter.
 */
package com.cyratra.launcher.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.ItemDecoration;
import com.cyratra.launcher.adapter.MoreApplicationAdapter;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreApplicationFragment extends LauncherBaseFragment implements LoadApplicationUtils.OnLoadApkStateListener {
    private static final String TAG = MoreApplicationFragment.class.getName();
    /**
     * Set by the ButterKnife binding in onCreateView and set back to null on unbind, which is why
     * showApkData checks it for null.
     */
    RefreshRecyclerView moreAppList;
    Unbinder unbinder;
    private MoreApplicationAdapter moreApplicationAdapter = null;
    private LoadApplicationUtils loadApplicationUtils = null;
    /**
     * Shared by the load callback, the adapter and both click listeners, so an adapter position is
     * used directly as an index into this list.
     */
    private List<ResolveInfo> moreApkDataList = new ArrayList<>();
    private CommomDialog mCommomDialog=null;
    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public void initData() {
        super.initData();

        // onResume calls startLoadApplication on this field, so initData has to run before the
        // first onResume.
        loadApplicationUtils = LoadApplicationUtils.getInstance();
        loadApplicationUtils.setOnLoadApkStateListener(this);
    }

    @Override
    public void onResume() {
        // Each resume requests a new load, and the result arrives later through OnLoadApkSuccess.
        super.onResume();
        //开始加载应用
        loadApplicationUtils.startLoadApplication();
    }
    /**
     * 显示更多APK数据
     */
    private void showApkData() {

        // The grid is built only when there is no adapter yet and the view is bound. If the view
        // is null and there is no adapter, nothing is drawn, and the data waits in the list for
        // the next load.
        if (moreApplicationAdapter == null && moreAppList != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
            moreAppList.setLayoutManager(gridLayoutManager);
            moreAppList.addItemDecoration(new ItemDecoration(10));
            moreApplicationAdapter = new MoreApplicationAdapter(moreApkDataList);
            moreAppList.setAdapter(moreApplicationAdapter);

        } else {
            LogUtil.logd(this, TAG, "刷新APK列表");
            if (moreApplicationAdapter != null) {
                moreApplicationAdapter.notifyData(moreApkDataList);
                moreAppList.notifyData();
            }
        }
        // Listeners are attached on both the create path and the refresh path, so a rebuilt
        // adapter always gets them again.
        if (moreApplicationAdapter != null) {
            moreApplicationAdapter.setOnItemClickListener(onItemClickListener);
            moreApplicationAdapter.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.more_application_fragment, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class creates the view first, then the fields are bound to it. The Unbinder is
        // kept so onDestroyView can clear the same bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the adapter makes the next showApkData build a new one against the recreated
        // view instead of refreshing an adapter attached to the old one.
        moreApplicationAdapter = null;
        moreApkDataList.clear();
        loadApplicationUtils.remoteOnLoadApkStateListener();
    }

    @Override
    public void OnLoadApkSuccess(List<ResolveInfo> moreApkData) {
        LogUtil.logd(this, TAG, "Apk回调");

        // The list's contents are replaced rather than the field being reassigned, so everything
        // holding this list object sees the new entries.
        if (moreApkDataList != null) {
            moreApkDataList.clear();
            moreApkDataList.addAll(moreApkData);
            showApkData();
        }
    }

    /**
     * 打开应用
     */
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // Rejects positions beyond the current list, for example after onDestroyView has
            // emptied it.
            if (moreApkDataList != null && moreApkDataList.size() > 0
                    && position < moreApkDataList.size()) {
                ResolveInfo info = moreApkDataList.get(position);

                String apkPackgerName = info.activityInfo.packageName;
                LogUtil.logd(this,TAG,"要打开的应用包名："+apkPackgerName);
                if(!TextUtils.isEmpty(apkPackgerName)){
                    // The launch intent comes from the package manager of the application
                    // instance, and the slide animation is applied right after the activity
                    // starts.
                    Intent intent = MusicApplication.getInstance().getPackageManager().getLaunchIntentForPackage(apkPackgerName);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        }
    };
    private BaseRecyclerViewAdapter.OnItemLongClickListener longClickListener = new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void OnItemLongClick(View view, int position) {
            // Starts an uninstall using the package name of the entry at the pressed position.
            ResolveInfo mApkinfo = moreApkDataList.get(position);
            //卸载应用
            AppUtils.unInstallApk(mApkinfo.activityInfo.packageName);

        }
    };


}
