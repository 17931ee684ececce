/*
 * Dialog hosting a vertical RecyclerView whose layout and adapter come from the caller.
 * setLayoutId and setContentAdapter must run before the first show, because onCreate inflates
 * getLayoutId and init attaches the adapter. The layout must contain a RecyclerView with id
 * mContent.
 */
package com.cyratra.settings.routine.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cyratra.music.R;

public class PowerAutoPlayDialog extends BaseDialog {

    RecyclerView mContentRecycle;
    /**
     * Stays 0 until setLayoutId is called.
     */
    private int mLayoutId;
    private RecyclerView.Adapter mAdapter;

    public PowerAutoPlayDialog(Context context) {
        super(context, R.style.MyDialog1);
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    public void setLayoutId(int mLayoutId) {
        Log.e(TAG, "setLayoutId: mLayoutId = " + mLayoutId);
        this.mLayoutId = mLayoutId;
    }
    @Override
    protected void init() {
        mContentRecycle = findViewById(R.id.mContent);
        mContentRecycle.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mContentRecycle.setAdapter(mAdapter);
    }

    public void setContentAdapter(RecyclerView.Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
