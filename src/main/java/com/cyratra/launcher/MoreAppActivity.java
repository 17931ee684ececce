/*
 * Shows installed applications in a three-column grid. Tapping one either launches it or, in
 * select mode, saves it as the boot-start program and closes. Every resume starts a load through
 * the shared LoadApplicationUtils, which reports back through OnLoadApkSuccess. That callback
 * refills moreApkDataList in place and calls showApkData, which builds the adapter on the first
 * result and refreshes it afterwards. The activity registers with ActivityHelper on resume, and
 * leaves both ActivityHelper and the loader in onDestroy.
 */
package com.cyratra.launcher;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

/**
 * 此类更多应用Activity
 */
public class MoreAppActivity extends BaseActivity implements LoadApplicationUtils.OnLoadApkStateListener {


    private static final String TAG = "MoreAppActivity";

    private RefreshRecyclerView moreAppList = null;
    private TextView moreAppTitle;
    private MoreApplicationAdapter moreApplicationAdapter = null;
    private LoadApplicationUtils loadApplicationUtils = null;
    /**
     * Only OnLoadApkSuccess fills this list. Grid positions index into it in both click handlers,
     * so it must match what the adapter was last given.
     */
    private List<ResolveInfo> moreApkDataList = new ArrayList<>();
    private CommomDialog mCommomDialog = null;

    public static final String KEY_OPEN_TYPE = "OPEN_TYPE";
    public static final String VALUE_OPEN_TYPE_NORMAL = "OPEN_TYPE_NORMAL";
    public static final String VALUE_OPEN_TYPE_SELECT = "OPEN_TYPE_SELECT";
    /**
     * Overwritten from the launching intent on every resume, and becomes null when the extra is
     * missing. The click handler treats null like normal mode.
     */
    private String currOpenType = VALUE_OPEN_TYPE_NORMAL;

    private ActivityHelper activityHelper;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_more_app;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        moreAppList = (RefreshRecyclerView) findViewById(R.id.more_app_list);
        loadApplicationUtils = LoadApplicationUtils.getInstance();
        // The listener is registered here in onCreates, before onResume starts any load, so the
        // first result has somewhere to go.
        loadApplicationUtils.setOnLoadApkStateListener(this);
        activityHelper = ActivityHelper.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt every time the page comes to the foreground, not just once at
        // creation.
        loadApplicationUtils.startLoadApplication();

        activityHelper.addCacheActivity(this);
        currOpenType = getIntent().getStringExtra(KEY_OPEN_TYPE);
        moreAppTitle = (TextView) findViewById(R.id.more_app_title);
        // Only the exact select value changes the title; null or any other value gets the normal
        // title.
        if(VALUE_OPEN_TYPE_SELECT.equals(currOpenType)){
            moreAppTitle.setText(R.string.select_app);
        }else {
            moreAppTitle.setText(R.string.other_app);
        }
    }

    /**
     * 更多应用数据展示
     */
    private void showApkData() {
        // The first call that finds the list view creates the grid manager, a spacing decoration
        // of 10 and the adapter. Later calls only push the new data, so the decoration is added
        // once. If moreAppList were null, every call would fall to the refresh branch, which the
        // adapter null check makes do nothing.
        if(moreApplicationAdapter == null && moreAppList != null){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            moreAppList.setLayoutManager(gridLayoutManager);

            moreAppList.addItemDecoration(new ItemDecoration(10));


            moreApplicationAdapter = new MoreApplicationAdapter(moreApkDataList);
            moreAppList.setAdapter(moreApplicationAdapter);

        }else {
            LogUtil.logd(this, TAG, "刷新APK列表");
            if(moreApplicationAdapter != null){
                moreApplicationAdapter.notifyData(moreApkDataList);
                moreAppList.notifyData();
            }
        }

        // Listeners are set again on every call; they are the same two instances each time.
        if(moreApplicationAdapter != null){
            moreApplicationAdapter.setOnItemClickListener(onItemClickListener);
            moreApplicationAdapter.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter and data first, then detaches from the shared loader and from
        // ActivityHelper.
        moreApplicationAdapter = null;
        moreApkDataList.clear();
        loadApplicationUtils.remoteOnLoadApkStateListener();

        activityHelper.removeCacheActivity(this);
    }

    /**
     * Apk加载完毕
     * @param moreApkData   Apk列表
     */
    @Override
    public void OnLoadApkSuccess(List<ResolveInfo> moreApkData) {
        LogUtil.logd(this, TAG, "Apk回调");
        // The contents are replaced instead of the reference, so the list the click handlers read
        // stays the same object.
        if(moreApkDataList != null){
            moreApkDataList.clear();
            moreApkDataList.addAll(moreApkData);
            showApkData();
        }
    }

    /**
     * recycler view 子元素点击事件调用
     */
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // A tap is used only if its position is inside the current list. A tap on an empty
            // list or on a stale index is ignored.
            if(moreApkDataList != null && moreApkDataList.size() > 0 && position < moreApkDataList.size()){
                ResolveInfo info = moreApkDataList.get(position);
                String apkPackgerName = info.activityInfo.packageName;

                LogUtil.logd(this, TAG, "要打开的应用包名："+apkPackgerName);
                // In select mode the tap saves the package as the boot-start program and closes
                // without launching it.
                if(!TextUtils.isEmpty(currOpenType) && currOpenType.equals(VALUE_OPEN_TYPE_SELECT)){
                    SettingUtils.getInstance(MoreAppActivity.this).setBootStartProgram(apkPackgerName);
                    MoreAppActivity.this.finish();
                }else {
                    if(!TextUtils.isEmpty(apkPackgerName)){
                        // Looks up the package's launch intent through the application's package
                        // manager, then starts it with a slide transition.
                        Intent intent = MusicApplication.getInstance().getPackageManager().getLaunchIntentForPackage(apkPackgerName);
                        MoreAppActivity.this.startActivity(intent);
                        MoreAppActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
            }

        }
    };
    /**
     * recycler view 子元素长按
     */
    private BaseRecyclerViewAdapter.OnItemLongClickListener longClickListener = new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void OnItemLongClick(View view, int position) {
            // A long press starts uninstalling the app at that position, in either open mode.
            ResolveInfo mApkinfo = moreApkDataList.get(position);
            AppUtils.unInstallApk(mApkinfo.activityInfo.packageName);
        }
    };
}
