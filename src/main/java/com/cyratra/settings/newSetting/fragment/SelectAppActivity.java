/*
 * Shows the app list delivered by LoadApplicationUtils in a six-column grid. Depending on the
 * OPEN_TYPE intent extra, a tap either launches the app or stores its package name as the boot
 * start program and finishes. Every onResume asks the loader to reload. The OnLoadApkSuccess
 * callback refills moreApkDataList in place, and showApkData builds the adapter once or refreshes
 * it. A long press starts uninstalling the app, and onDestroy detaches from the loader.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyratra.launcher.ItemDecoration;
import com.cyratra.launcher.adapter.MoreApplicationAdapter;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAppActivity extends BaseActivity implements LoadApplicationUtils.OnLoadApkStateListener {

    /**
     * Intent extra key read in onResume. Its value decides what a tap does.
     */
    public static final String KEY_OPEN_TYPE = "OPEN_TYPE";
    //正常打开
    public static final String VALUE_OPEN_TYPE_NORMAL = "OPEN_TYPE_NORMAL";
    //选择当前应用为开机启动程序
    public static final String VALUE_OPEN_TYPE_SELECT = "OPEN_TYPE_SELECT";

    private RefreshRecyclerView moreAppList;
    private TextView moreAppTitle;
    private static final String TAG = "MoreAppActivity";
    private MoreApplicationAdapter moreApplicationAdapter = null;
    private LoadApplicationUtils loadApplicationUtils = null;
    /**
     * The first adapter is built over this same list instance. For that reason it is cleared and
     * refilled rather than replaced.
     */
    private List<ResolveInfo> moreApkDataList = new ArrayList<>();
    private CommomDialog mCommomDialog = null;
    /**
     * onResume overwrites this with the extra, which is null when the extra is absent. Null, or
     * any value other than VALUE_OPEN_TYPE_SELECT, means the tapped app is launched.
     */
    private String currOpenType = VALUE_OPEN_TYPE_NORMAL;

    private ActivityHelper activityHelper;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.more_application_fragment;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        moreAppList = (RefreshRecyclerView) findViewById(R.id.more_app_list);
        moreAppTitle = (TextView) findViewById(R.id.more_app_title);
        moreAppTitle.setText(R.string.select_app);
        loadApplicationUtils = LoadApplicationUtils.getInstance();
        // Registered here, before onResume starts a load, so the first result reaches
        // OnLoadApkSuccess.
        loadApplicationUtils.setOnLoadApkStateListener(this);

        activityHelper = ActivityHelper.getInstance();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Coming back from another app or an uninstall therefore
        // refreshes the grid.
        loadApplicationUtils.startLoadApplication();
        activityHelper.addCacheActivity(this);
        currOpenType = getIntent().getStringExtra(KEY_OPEN_TYPE);
    }

    /**
     * 要去的应用列表
     */
    private void showApkData() {
        // Only the first call sets up the grid. Later calls just refresh, so the layout manager
        // and the 10-unit item decoration are never added twice and spacing does not stack.
        if (moreApplicationAdapter == null && moreAppList != null) {
            GridLayoutManager mPagerManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
            moreAppList.setLayoutManager(mPagerManager);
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

        // The same listener objects are set again on every call. This also covers the first call,
        // where the adapter has just been created.
        if (moreApplicationAdapter != null) {
            moreApplicationAdapter.setOnItemClickListener(onItemClickListener);
            moreApplicationAdapter.setOnItemLongClickListener(longClickListener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        moreApplicationAdapter = null;
        moreApkDataList.clear();
        // Detaches from the loader that onCreates registered with, so no more results are
        // delivered to this activity.
        loadApplicationUtils.remoteOnLoadApkStateListener();
        activityHelper.removeCacheActivity(this);
    }


    @Override
    public void OnLoadApkSuccess(List<ResolveInfo> moreApkData) {
        LogUtil.logd(this, TAG, "Apk回调");
        if (moreApkDataList != null) {
            moreApkDataList.clear();
            // Replaces the contents wholesale. An empty result empties the grid.
            moreApkDataList.addAll(moreApkData);
            showApkData();
        }
    }


    /**
     * 列表总点击的监听事件
     */
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // The bounds check ignores taps that do not match the current list. For example,
            // position 5 on a three-item list does nothing.
            if (moreApkDataList != null && moreApkDataList.size() > 0 && position < moreApkDataList.size()) {
                ResolveInfo info = moreApkDataList.get(position);
                String apkPackgerName = info.activityInfo.packageName;
                LogUtil.logd(this, TAG, "要打开的应用包名：" + apkPackgerName);
                // Select mode saves the package name as the boot start program and closes this
                // screen without launching anything.
                if (!TextUtils.isEmpty(currOpenType) && currOpenType.equals(VALUE_OPEN_TYPE_SELECT)) {//选择此应用为开机启动程序
                    SettingUtils.getInstance(SelectAppActivity.this).setBootStartProgram(apkPackgerName);
                    finish();
                } else {
                    if (TextUtils.isEmpty(apkPackgerName)) return;
                    // Asks the package manager for the launch intent of the tapped package.
                    Intent intent =MusicApplication.getInstance()
                            .getPackageManager().getLaunchIntentForPackage(apkPackgerName);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }

            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemLongClickListener longClickListener = new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void OnItemLongClick(View view, int position) {
            // A long press hands the package name to AppUtils.unInstallApk in either open mode.
            // The grid is refreshed by the reload on the next onResume.
            ResolveInfo mApkinfo = moreApkDataList.get(position);
            AppUtils.unInstallApk(mApkinfo.activityInfo.packageName);
        }
    };

}
