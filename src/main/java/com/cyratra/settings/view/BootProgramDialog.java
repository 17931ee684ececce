/*
 * Shows a list of installed apps from LoadApplicationUtils so the user can pick one, and keeps the
 * latest pick for the caller. onCreate registers this dialog with the shared loader and starts a
 * load. When OnLoadApkSuccess delivers the list, a BootProgramAdapter is built, and its item
 * callback stores the chosen ResolveInfo. The cancel and confirm buttons report to the caller's
 * listener, and the pick can be read through getResolveInfo.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.TextView;

import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.R;
import com.cyratra.settings.adapter.BootProgramAdapter;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class BootProgramDialog extends Dialog implements LoadApplicationUtils.OnLoadApkStateListener, BootProgramAdapter.BootProgrmListener {
    private final static String TAG = "BootProgramDialog";
    private Context mContext;
    private LoadApplicationUtils loadApplicationUtils;
    private RecyclerView bootProgram;
    private BootProgramAdapter adapter;
    private TextView titleTv;
    private TextView cancel;
    private TextView confirm;
    private View.OnClickListener listener;
    /**
     * Holds the last app tapped in the list; it stays null until the first tap and nothing here
     * clears it when the dialog closes.
     */
    private ResolveInfo resolveInfo;
    public BootProgramDialog(Context context, View.OnClickListener listener) {
        this(context, R.style.MyDialog1, listener);
    }

    public BootProgramDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot_program_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        cancel = (TextView) findViewById(R.id.boot_start_cancel);
        confirm = (TextView) findViewById(R.id.boot_start_confirm);
        titleTv = (TextView) findViewById(R.id.boot_start_name);
        bootProgram = (RecyclerView) findViewById(R.id.boot_start_program);
        bootProgram.setItemAnimator(new DefaultItemAnimator());
        bootProgram.setLayoutManager(new LinearLayoutManager(mContext));
        loadApplicationUtils = LoadApplicationUtils.getInstance();
        loadApplicationUtils.setOnLoadApkStateListener(this);
        // startLoadApplication is called only from init, which runs on the first show, so this
        // dialog requests the list once.
        loadApplicationUtils.startLoadApplication();
        if (listener != null) {
            cancel.setOnClickListener(listener);
            confirm.setOnClickListener(listener);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback,
                                                 int type) {
        return null;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    /**
     * show comes first, since the first show runs onCreate and only then does titleTv exist.
     */
    public void showDialog(String name) {
        show();
        titleTv.setText(name);
    }

    @Override
    public void OnLoadApkSuccess(List<ResolveInfo> moreApkData) {
        LogUtil.logd(this, TAG, "获取到的数据为:" + moreApkData.size());
        // Each successful load replaces the adapter, so the list shows the entries of the latest
        // load.
        adapter = new BootProgramAdapter(mContext, moreApkData, this);
        bootProgram.setAdapter(adapter);
    }

    @Override
    public void onBootProgrmListener(View view, int position, ResolveInfo info) {
        resolveInfo=info;
    }

    /**
     * Returns null if no list item has been tapped yet.
     */
    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }
}
