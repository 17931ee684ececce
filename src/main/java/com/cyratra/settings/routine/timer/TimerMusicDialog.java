/*
 * Step of the play-timer flow that shows a PowerAutoPlayAdapter list of music choices in a
 * vertical RecyclerView. The next button reports stage 2 to the bottom-button listener, and cancel
 * reports onCancel.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.settings.routine.adapter.PowerAutoPlayAdapter;
import com.cyratra.settings.routine.view.BaseDialog;

public class TimerMusicDialog extends BaseDialog {
    private PowerAutoPlayAdapter mAdapter;
    RecyclerView mContentRecycle;

    public TimerMusicDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.timer_music_picker_dialog_layout;
    }

    @Override
    protected void init() {
        mContentRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Attaches whatever mAdapter holds at this point, so setAdapter has to be called before
        // init runs.
        mContentRecycle.setAdapter(mAdapter);
    }

    public void setAdapter(PowerAutoPlayAdapter adapter) {
        mAdapter = adapter;
        adapter.setClickedId(101);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bottom:
                // There is no null check here, so a listener must be set before a bottom button is
                // clicked.
                onBottomButtonListener.onCancel();
                break;
            case R.id.next_bottom:
                onBottomButtonListener.onNext(2);
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show(1000);
    }
}
