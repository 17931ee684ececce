/*
 * Shows a modal notice with a title, a hint text and cancel and confirm buttons, and both buttons
 * report to one click listener handed in by the caller. The layout is inflated in onCreate, so
 * showDialog calls show first and only then fills the title and hint. The back key, outside taps,
 * action modes and search requests are all blocked, so the dialog closes only through what the
 * caller's listener does.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.SearchEvent;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

public class AreaLockDialog extends Dialog{
    private Context mContext;
    private TextView lockHint,cancel,confirm,titleTv;
    private View.OnClickListener listener;

    public AreaLockDialog(Context context,View.OnClickListener listener) {
        this(context, R.style.MyDialog1,listener);
    }

    public AreaLockDialog(Context context, int themeResId,View.OnClickListener listener) {
        super(context, themeResId);
        mContext=context;
        this.listener=listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_lock_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        lockHint= (TextView) findViewById(R.id.setting_lock_tv);
        cancel= (TextView) findViewById(R.id.setting_lock_cancel);
        confirm= (TextView) findViewById(R.id.setting_lock_confirm);
        titleTv= (TextView) findViewById(R.id.setting_lock_name);
        // With a null listener the two buttons get no click handler at all.
        if (listener!=null) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is swallowed: breaking out of the switch reaches return true, so the event is
            // consumed and the dialog stays open.
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode,event);
        }
        return true;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    public void showDialog(String name, String hint) {
        show();
        titleTv.setText(name);
        lockHint.setText(hint);
    }
}
